// Stand-in for the Facebook service, not the real one: it signs in one local account (an id and a
// name) and keeps in memory what is posted on that account's wall, so that a caller can read it
// back. It makes no network call.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public class FacebookService {
	private static final String USER_ID = "1";
	private static final String USER_NAME = "Local User";
	private static boolean signedIn;
	private static final List<byte[]> wall = new ArrayList<byte[]>();

	public boolean isSignedIn() {
		return signedIn;
	}

	public void signIn() {
		signedIn = true;
	}

	public String getUserId() {
		return signedIn ? USER_ID : null;
	}

	public String getUserName() {
		return signedIn ? USER_NAME : null;
	}

	public void postPhoto(byte[] photo) {
		if (!signedIn) {
			throw new IllegalStateException("No one is signed in");
		}
		wall.add(photo);
	}

	public List<byte[]> getWall() {
		return wall;
	}
}
