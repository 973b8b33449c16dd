/*
 * Starts the app as a launcher tap would and renders its first screen to target/start.png;
 * LauncherTest reuses launch.
 */
package com.example.camdollar3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/** Starts the app in its host, as README says, and writes a picture of its first screen. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	/** Starts the activity of the manifest's launcher intent, the way Android does. */
	static Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Gives the intent of the manifest's MAIN/LAUNCHER activity, with its component set.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass throws ClassCastException if the named class is not an Activity.
		Class<? extends Activity> start = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(start, intent).setup().get();
	}

	@Test
	public void start() throws Exception {
		View screen = launch().getWindow().getDecorView();
		// The decor view has a size only after setup has laid it out; a zero size would make
		// createBitmap throw.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The path is relative to the working directory, and the target folder must exist.
		FileOutputStream out = new FileOutputStream("target/start.png");
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
