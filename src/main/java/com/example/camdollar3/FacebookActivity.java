/*
 * Signs in through one FacebookService and posts the picture file's bytes to the wall. getID
 * dereferences the service, so setConnection must run before it. postToWall makes and signs in its
 * own service when none is signed in, so it can be called alone.
 */
package com.example.camdollar3;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookService;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Signs the user in to Facebook, shows who is signed in and posts the picture that Intent2 wrote
 * to test00x.jpg on the user's wall.
 */
public class FacebookActivity extends Activity {
	FacebookService facebook;
	String userId, userName;

	public void setConnection() {
		facebook = new FacebookService();
	}

	// Either view may be null: Intent2 hands fields that it never looks up.
	public void getID(TextView txtUserName, ProgressBar pbLogin) {
		if (!facebook.isSignedIn()) {
			facebook.signIn();
		}
		userId = facebook.getUserId();
		userName = facebook.getUserName();
		if (txtUserName != null) {
			txtUserName.setText(userName);
		}
		if (pbLogin != null) {
			pbLogin.setVisibility(View.GONE);
		}
	}

	public void postToWall() {
		// The null test covers a call before any setConnection, and the second test covers a
		// service that is not signed in; getID then signs in without touching any view.
		if (facebook == null || !facebook.isSignedIn()) {
			setConnection();
			getID(null, null);
		}
		try {
			FileInputStream in = new FileInputStream("/sdcard/yourdollar/test00x.jpg");
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			// Reads in 8192-byte chunks until read returns -1; a 20,000-byte file takes reads of
			// 8192, 8192 and 3616 bytes.
			while ((n = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			facebook.postPhoto(bytes.toByteArray());
			Toast.makeText(this, "The picture is posted on your wall", Toast.LENGTH_LONG).show();
		} catch (IOException e) {
			// A missing or unreadable file ends here: nothing is posted and no toast shows.
			e.printStackTrace();
		}
	}
}
