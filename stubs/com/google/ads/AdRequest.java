// Stand-in for the ad service, not the real ad library: a request that AdView.loadAd takes.
package com.google.ads;

/**
 * Empty here; the ad library's AdRequest carries options such as keywords.
 */
public class AdRequest {
}
