/*
 * Tests PostActivity's log-in and wall buttons against FacebookService. Its sign-in and wall are
 * static, so a new service made in the test sees what the activity's own service did.
 */
package com.example.camdollar3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.brateto.yourdollar.R;
import com.facebook.FacebookService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PostActivityTest {
	final File finalPicture = new File("/sdcard/yourdollar/test00x.jpg");

	@After
	public void removePicture() {
		finalPicture.delete();
	}

	@Test
	public void logInShowsTheNameAndHidesTheBar() {
		PostActivity post = Robolectric.buildActivity(PostActivity.class).setup().get();
		post.findViewById(R.id.btnLogin).performClick();
		// getUserName gives the name only once someone is signed in, so a match also proves the
		// click signed in.
		assertEquals(new FacebookService().getUserName(), ((TextView) post.findViewById(R.id.txtUserName)).getText().toString());
		assertEquals(View.GONE, post.findViewById(R.id.pbLogin).getVisibility());
	}

	@Test
	public void wallPostsThePicture() throws Exception {
		byte[] picture = {1, 2, 3, 4};
		// The folder may be missing, and FileOutputStream fails without it.
		finalPicture.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(finalPicture);
		out.write(picture);
		out.close();
		List<byte[]> wall = new FacebookService().getWall();
		PostActivity post = Robolectric.buildActivity(PostActivity.class).setup().get();
		post.findViewById(R.id.btnWall).performClick();
		// The newest post is the last entry; earlier tests may have left others.
		assertArrayEquals(picture, wall.get(wall.size() - 1));
	}
}
