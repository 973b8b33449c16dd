/*
 * Tests the start screen through StartApp.launch, which starts whatever activity the manifest
 * marks as the launcher, so the first test also proves that Launcher is that activity. Each button
 * is clicked, and its effect is checked through the shadow activity or the latest dialog.
 */
package com.example.camdollar3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Button;

import com.brateto.yourdollar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	@Test
	public void startShowsTheLauncher() throws Exception {
		Activity launcher = StartApp.launch();
		assertTrue(launcher instanceof Launcher);
		assertEquals("Capture", ((Button) launcher.findViewById(R.id.l_capture)).getText().toString());
		assertEquals("About", ((Button) launcher.findViewById(R.id.l_about)).getText().toString());
		assertEquals("Exit", ((Button) launcher.findViewById(R.id.l_exit)).getText().toString());
	}

	@Test
	public void captureOpensTheCamera() throws Exception {
		Activity launcher = StartApp.launch();
		launcher.findViewById(R.id.l_capture).performClick();
		// getNextStartedActivity returns the intent the activity started, without running that
		// activity.
		assertEquals(CameraActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void aboutTellsWhatTheAppDoes() throws Exception {
		StartApp.launch().findViewById(R.id.l_about).performClick();
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(about.isShowing());
		// The title comes from R.string.app_name, so this checks that string's value.
		assertEquals("Dollar Portrait", shadowOf(about).getTitle().toString());
		// Only one phrase is checked, so rewording the rest of the message keeps this passing.
		assertTrue(shadowOf(about).getMessage().toString().contains("dollar bill"));
	}

	@Test
	public void exitClosesTheApp() throws Exception {
		Activity launcher = StartApp.launch();
		launcher.findViewById(R.id.l_exit).performClick();
		assertTrue(launcher.isFinishing());
	}
}
