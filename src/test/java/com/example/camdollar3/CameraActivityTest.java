/*
 * Tests CameraActivity. open() builds the activity and plays the surface callbacks, so the
 * preview's camera is live, and a shadow camera hands back the bytes in JpegCamera.jpeg when a
 * picture is taken. Each test sets those bytes before open, and the capture file is deleted after
 * every test.
 */
package com.example.camdollar3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import com.brateto.yourdollar.R;
import com.google.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraActivityTest.JpegCamera.class)
public class CameraActivityTest {

	/** The camera as the host gives it, but handing over a real JPEG; like a device, it stops its preview to take it. */
	@Implements(Camera.class)
	public static class JpegCamera extends ShadowCamera {
		/**
		 * Static because Robolectric makes the shadow itself; the value carries over between
		 * tests, so each test that clicks capture sets it first.
		 */
		static byte[] jpeg;
		@RealObject Camera camera;

		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback picture) {
			// Stopping first lets failedWriteKeepsTheCameraForAnotherTry show that the activity
			// restarts the preview itself.
			stopPreview();
			picture.onPictureTaken(jpeg, camera);
		}
	}

	final File capture = new File("/sdcard/yourdollar/ydollar001.jpg");

	@After
	public void removeCapture() {
		capture.delete();
	}

	/** Opens the camera screen and does the host's part: the preview's surface is created and sized. */
	static CameraActivity open() {
		CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(camera.preview).getFakeSurfaceHolder();
		// Each callback gets created and then changed, the order a device uses; Preview ignores
		// the 446 by 315 size.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, 0, 446, 315);
		}
		return camera;
	}

	@Test
	public void openShowsThePreviewBesideTheBill() {
		CameraActivity camera = open();
		FrameLayout frame = (FrameLayout) camera.findViewById(R.id.preview);
		assertEquals(camera.preview, frame.getChildAt(0));
		assertTrue(shadowOf(camera.preview.camera).isPreviewing());
		int width = camera.getResources().getDisplayMetrics().widthPixels;
		assertEquals(width, camera.findViewById(R.id.dollarPreview).getLayoutParams().width);
		// The bill view is as wide as the screen and width/2.287 tall, rounded: a width of 480
		// gives 209.88, so 210.
		assertEquals(Math.round(width / 2.287f), camera.findViewById(R.id.dollarPreview).getLayoutParams().height);
		// The ad view keeps the request it was given, so non-null means loadAd was called.
		assertNotNull(((AdView) camera.findViewById(R.id.ida)).getRequest());
	}

	@Test
	public void captureWritesTheJpegAndOpensTheResult() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Compressing a blank 64 by 48 bitmap gives well-formed JPEG bytes.
		Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, bytes);
		JpegCamera.jpeg = bytes.toByteArray();
		CameraActivity camera = open();
		camera.findViewById(R.id.buttonClick).performClick();
		// The file holds exactly the camera's bytes, not a re-encoded picture.
		assertArrayEquals(JpegCamera.jpeg, Intent2Test.read(capture));
		assertEquals(Intent2.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
		assertTrue(camera.isFinishing());
	}

	@Test
	public void failedWriteKeepsTheCameraForAnotherTry() {
		JpegCamera.jpeg = new byte[] {1, 2, 3};
		// A directory at the capture's path makes writing the file fail, so the three bytes are
		// never written.
		capture.mkdirs();
		CameraActivity camera = open();
		camera.findViewById(R.id.buttonClick).performClick();
		assertNull(shadowOf(camera).getNextStartedActivity());
		assertFalse(camera.isFinishing());
		// takePicture stopped the preview, so previewing again means the activity restarted it.
		assertTrue(shadowOf(camera.preview.camera).isPreviewing());
		assertNotNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backButtonAndKeyOpenTheLauncher() {
		CameraActivity camera = open();
		camera.findViewById(R.id.backintent1).performClick();
		assertEquals(Launcher.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
		assertTrue(camera.isFinishing());

		// The first activity is finishing, so a fresh one is opened to test the key.
		camera = open();
		camera.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Launcher.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
		assertTrue(camera.isFinishing());
	}
}
