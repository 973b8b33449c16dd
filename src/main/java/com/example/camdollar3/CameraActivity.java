/*
 * Shows a live camera preview beside a dollar image and saves a photo for the next screen.
 * onCreate sizes the dollar view and the preview frame from the screen width, and the capture
 * button calls takePicture on the Preview's camera. Only jpegCallback does any work: it writes the
 * JPEG bytes to a fixed file that Intent2 reads, then finishes and starts Intent2, or on failure
 * shows a toast and restarts the preview. The back button and the back key both finish and start
 * Launcher.
 */
package com.example.camdollar3;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.brateto.yourdollar.R;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraActivity extends Activity {
	Preview preview;
	Button buttonClick;
	ImageView dollarprev;
	FrameLayout prev;
	Button back; 
	private static final String TAG = "CameraDemo";
	int state=0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.main);
		
		AdView ad = (AdView)this.findViewById(R.id.ida);
		
		  AdRequest adRequest = new AdRequest();
		  ad.loadAd(adRequest);



	
		back=(Button)findViewById(R.id.backintent1);
	back.setOnClickListener(new Button.OnClickListener(){
		 public void onClick(View v) {  finish();
			Intent intentstart = new Intent(CameraActivity.this, Launcher.class);
			startActivity(intentstart);
		    
		 
		 
		 }});
	preview = new Preview(this);
	
	prev=(FrameLayout)findViewById(R.id.preview);
	prev.addView(preview);
	dollarprev=(ImageView)findViewById(R.id.dollarPreview);
	
	DisplayMetrics metrics = new DisplayMetrics();
	getWindowManager().getDefaultDisplay().getMetrics(metrics);
	
	int screenWidth=metrics.widthPixels;
	dollarprev.getLayoutParams().width=screenWidth;
	// The dollar area keeps a width-to-height ratio of 2.287 and the preview a ratio of 1.416, and
	// Intent2 uses the same numbers so its picture lines up with this screen. For a 480-pixel-wide
	// screen the height is round(209.88) = 210 and the preview width is round(297.36) = 297.
	int dollarHeight = Math.round(screenWidth / 2.287f);
	dollarprev.getLayoutParams().height=dollarHeight;
	
	 
	
 
	prev.getLayoutParams().height=dollarHeight;
	int prevWidth = Math.round(dollarHeight * 1.416f);
	prev.getLayoutParams().width=prevWidth;

	buttonClick=(Button)findViewById(R.id.buttonClick);
    buttonClick.setOnClickListener(
      new View.OnClickListener() {
       public void onClick(View v) {
    	   
        
    	 
    	// Taking a picture stops the camera preview, which is why the failure path in jpegCallback
    	// starts it again.
    	preview.camera.takePicture(shutterCallback, rawCallback, jpegCallback);
      
    	   
       
       } });
     
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	 
	    boolean processed = true;
	    // Returning true for the back key keeps the default back handling from also running; other
	    // keys go to the superclass.
	    if(keyCode == KeyEvent.KEYCODE_BACK)
	    {
	 
	    	finish();
			Intent intentstart = new Intent(CameraActivity.this, Launcher.class);
			startActivity(intentstart);
	 
	    }else{
	        processed = super.onKeyDown(keyCode, event);
	    }
	    return processed;
	}

		Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
			public void onShutter() {
			}
		};
		
		/** Handles data for raw picture */
		Camera.PictureCallback rawCallback = new Camera.PictureCallback() {
			public void onPictureTaken(byte[] data, Camera camera) {
			}
		};
		
		/** Handles data for jpeg picture */
		Camera.PictureCallback jpegCallback = new Camera.PictureCallback() {
			public void onPictureTaken(byte[] data, Camera camera) {
File DollarDir=new File("/sdcard/yourdollar/");
           // The mkdirs result is not checked; a missing directory shows up as the
           // FileNotFoundException below.
           DollarDir.mkdirs();   

				FileOutputStream outStream = null;
				boolean written = false;
				try { 
		// Write to SD Card
		outStream = new FileOutputStream("/sdcard/yourdollar/ydollar001.jpg");
		outStream.write(data);
		outStream.close();
		written = true;
				
			} catch (FileNotFoundException e) {
				e.printStackTrace();

			} catch (IOException e) {
				// FileNotFoundException is a subclass of IOException and is caught first, so this
				// handler only sees write or close failures, when outStream is already open.
				e.printStackTrace();
				try { outStream.close(); } catch (IOException e1) { }
				
			} finally {
				// Intent2 reads the file, so it starts only when the write succeeded; else the
				// preview starts again for another try.
				if (written) {
				// Finishing keeps this activity off the back stack; Intent2 starts it again when
				// the user goes back.
				CameraActivity.this.finish();
 
				Intent intentstart = new Intent(CameraActivity.this, Intent2.class);
				startActivity(intentstart);
				} else {
					Toast.makeText(CameraActivity.this, "The photo could not be saved! ", 3500).show();
					camera.startPreview();
				}
			}

		}
	};
	
	
}
