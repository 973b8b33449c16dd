/*
 * Tests Intent2, the result screen. Before each test an orange photo is written where a capture
 * goes and the activity is built, which composes the grey portrait, shows it and writes
 * test00x.jpg. Every file a test may write is deleted afterwards. The dialog tests click a button,
 * idle the main looper so posted work runs, and then check files, toasts and the shared wall.
 */
package com.example.camdollar3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.brateto.yourdollar.R;
import com.facebook.FacebookService;
import com.google.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Intent2Test {
	final File capture = new File("/sdcard/yourdollar/ydollar001.jpg");
	final File finalPicture = new File("/sdcard/yourdollar/test00x.jpg");
	final File saved = new File("/sdcard/yourdollar/my portrait.jpg");
	final File cancelled = new File("/sdcard/yourdollar/cancelled.jpg");
	Intent2 result;

	/** Does what a capture does: an orange photo in ydollar001.jpg, then the result screen opens. */
	@Before
	public void captureThenOpen() throws Exception {
		// FileOutputStream fails when the yourdollar folder is missing.
		capture.getParentFile().mkdirs();
		Bitmap photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
		// A strong colour makes greyAndTinted fail on the untouched photo: red minus blue is 230 -
		// 60 = 170.
		photo.eraseColor(Color.rgb(230, 200, 60));
		FileOutputStream out = new FileOutputStream(capture);
		photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		result = Robolectric.buildActivity(Intent2.class).setup().get();
	}

	@After
	public void removeFiles() {
		capture.delete();
		finalPicture.delete();
		saved.delete();
		cancelled.delete();
	}

	/**
	 * True for a grey with a slight warm cast: red exceeds blue by 6 to 29, and red and green
	 * differ by less than 12. For (140,135,120) the gaps are 20 and 5, so it is true.
	 */
	static boolean greyAndTinted(int pixel) {
		int red = Color.red(pixel), green = Color.green(pixel), blue = Color.blue(pixel);
		return red - blue > 5 && red - blue < 30 && Math.abs(red - green) < 12;
	}

	static byte[] read(File file) throws Exception {
		// Sizes the array from the file's length and fills it with a single read.
		byte[] bytes = new byte[(int) file.length()];
		FileInputStream in = new FileInputStream(file);
		in.read(bytes);
		in.close();
		return bytes;
	}

	@Test
	public void composePutsTheGreyPhotoUnderTheBill() {
		Bitmap shown = ((BitmapDrawable) ((ImageView) result.findViewById(R.id.captured)).getDrawable()).getBitmap();
		assertTrue(greyAndTinted(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)));

		Bitmap written = BitmapFactory.decodeFile(finalPicture.getPath());
		int width = result.getResources().getDisplayMetrics().widthPixels;
		assertEquals(width, written.getWidth());
		// The written picture has the bill's size: the screen width, by width/2.287 rounded.
		assertEquals(Math.round(width / 2.287f), written.getHeight());
		assertTrue(greyAndTinted(written.getPixel(width / 2, written.getHeight() / 2)));
		int bill = written.getPixel(1, 1);
		// The corner shows the bill rather than the grey photo: green exceeds blue there by more
		// than 50.
		assertTrue(Color.green(bill) - Color.blue(bill) > 50);
		assertNotNull(((AdView) result.findViewById(R.id.ida2)).getRequest());
	}

	@Test
	public void saveWritesTheNamedFileAndCancelWritesNothing() throws Exception {
		result.findViewById(R.id.savetoSD).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("my portrait");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Only widths are compared, since JPEG encoding changes pixel values.
		assertEquals(result.finalPic.getWidth(), BitmapFactory.decodeFile(saved.getPath()).getWidth());
		// Must match the activity's text exactly, trailing space included.
		assertEquals("Image saved succesfully! ", ShadowToast.getTextOfLatestToast());

		result.findViewById(R.id.savetoSD).performClick();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("cancelled");
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Cancel writes no file, even though a name was typed.
		assertFalse(cancelled.exists());
	}

	@Test
	public void failedSaveIsNotToldAsSuccess() {
		result.findViewById(R.id.savetoSD).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("no such folder/my portrait");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse("Image saved succesfully! ".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void shareOkPostsThePictureAndCancelPostsNothing() throws Exception {
		// The list is static and shared by every service, so this reference sees the activity's
		// posts. Counting first lets the test ignore posts left by earlier tests.
		List<byte[]> wall = new FacebookService().getWall();
		int posts = wall.size();
		result.findViewById(R.id.sharefb).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(posts, wall.size());

		result.findViewById(R.id.sharefb).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(posts + 1, wall.size());
		// The posted bytes are those of the written picture file, unchanged.
		assertArrayEquals(read(finalPicture), wall.get(posts));
	}

	@Test
	public void tappingTheBillHidesAndShowsTheButtons() {
		View bill = result.findViewById(R.id.dollarintent2);
		bill.performClick();
		// Each tap on the bill flips all three buttons together.
		for (int id : new int[] {R.id.savetoSD, R.id.sharefb, R.id.backintent2}) {
			assertEquals(View.INVISIBLE, result.findViewById(id).getVisibility());
		}
		bill.performClick();
		for (int id : new int[] {R.id.savetoSD, R.id.sharefb, R.id.backintent2}) {
			assertEquals(View.VISIBLE, result.findViewById(id).getVisibility());
		}
	}

	@Test
	public void backButtonAndKeyOpenTheCamera() throws Exception {
		result.findViewById(R.id.backintent2).performClick();
		assertEquals(CameraActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
		assertTrue(result.isFinishing());

		// The first activity is finishing, so a new capture and activity are made for the key
		// test.
		captureThenOpen();
		result.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(CameraActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
		assertTrue(result.isFinishing());
	}

	@Test
	public void createContrastKeepsMidGreyClampsChannelsAndKeepsAlpha() {
		Bitmap source = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
		source.setPixel(0, 0, Color.rgb(128, 128, 128));
		source.setPixel(1, 0, Color.argb(100, 250, 5, 128));
		// Mid grey stays 128. In the second pixel, red 250 clamps to 255 and green 5 clamps to 0,
		// while alpha 100 is kept.
		Bitmap contrast = Intent2.createContrast(source, 28);
		assertEquals(Color.rgb(128, 128, 128), contrast.getPixel(0, 0));
		int pushed = contrast.getPixel(1, 0);
		assertEquals(100, Color.alpha(pushed));
		assertEquals(255, Color.red(pushed));
		assertEquals(0, Color.green(pushed));
	}
}
