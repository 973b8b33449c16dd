// Stand-in for the ad service, not the real ad library: a view that a layout can hold and that
// takes the ad request it is given. It shows no ad and makes no network call.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private AdRequest request;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest adRequest) {
		request = adRequest;
	}

	/**
	 * Unlike the ad library's AdView, this exposes the last request passed to loadAd.
	 */
	public AdRequest getRequest() {
		return request;
	}
}
