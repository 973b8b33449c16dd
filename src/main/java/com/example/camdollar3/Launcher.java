/*
 * All behaviour lives in the click listeners that onCreate sets. The layout must hold l_capture,
 * l_about and l_exit, or findViewById returns null and setting the listener throws.
 */
package com.example.camdollar3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.brateto.yourdollar.R;

/**
 * The start screen: Capture opens the camera, About tells what the app does and Exit closes it.
 */
public class Launcher extends Activity {
	Button capture, about, exit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.launcher);

		capture = (Button) findViewById(R.id.l_capture);
		capture.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// Finishing takes the launcher off the back stack, so leaving the camera screen
				// does not return to this instance.
				finish();
				Intent intentstart = new Intent(Launcher.this, CameraActivity.class);
				startActivity(intentstart);
			}
		});

		about = (Button) findViewById(R.id.l_about);
		about.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				AlertDialog.Builder alert = new AlertDialog.Builder(Launcher.this);
				alert.setTitle(R.string.app_name);
				alert.setMessage("Take a photo and see yourself as a grey portrait on a dollar bill, then save it or share it on Facebook.");
				// A null listener still lets OK close the dialog, because AlertDialog dismisses
				// itself on any button.
				alert.setPositiveButton("OK", null);
				alert.show();
			}
		});

		exit = (Button) findViewById(R.id.l_exit);
		exit.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// Only this activity finishes; the process is not stopped.
				finish();
			}
		});
	}
}
