/*
 * Builds the dollar picture from the photo CameraActivity saved and offers ways to keep or share
 * it. onCreate decodes that fixed file and runs one chain of contrast, desaturation and tint
 * twice: once for the captured preview view, and once for finalPic, where the photo sits centred
 * under the dollar artwork. finalPic is written at once to a fixed file and kept in its field so
 * the save dialog can write it again under a typed name. Tapping the dollar hides or shows the
 * three buttons, and the back button and key return to CameraActivity.
 */
package com.example.camdollar3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brateto.yourdollar.R;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Intent2 extends FacebookActivity {
	ImageView dollar;
	ImageView captured;
	Bitmap finalPic;
	String pathWhenSave;
	Canvas finalCanvas;
	Button back,savetoSD,shareonfb,logout;
	int hiddenState = 0;
	 
	ProgressBar pbLogin;
	TextView txtUserName;
    Bitmap mback;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.intenttwo);
		
		captured = (ImageView) findViewById(R.id.captured);
		dollar = (ImageView) findViewById(R.id.dollarintent2);
		AdView ad = (AdView)this.findViewById(R.id.ida2);
		
		  AdRequest adRequest = new AdRequest();
		  ad.loadAd(adRequest);

       
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		int screenWidth=metrics.widthPixels;
		dollar.getLayoutParams().width=screenWidth;
		int dollarHeight = Math.round(screenWidth / 2.287f);
		dollar.getLayoutParams().height=dollarHeight;
		captured.getLayoutParams().height = dollarHeight;
		captured.getLayoutParams().width = Math.round(dollarHeight * 1.416f);
		Bitmap dollarBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.dolcsi_alap);
		String myJpgPath = "/sdcard/yourdollar/ydollar001.jpg";

		 
			 BitmapFactory.Options options = new BitmapFactory.Options();
				// A sample size of 2 decodes at half width and half height, a quarter of the
				// pixels, which keeps the memory taken by the full camera JPEG down before
				// scaling.
				options.inSampleSize=2;
			 Bitmap bm = BitmapFactory.decodeFile(myJpgPath, options);
			 
			 // Scaled to the same size given to the captured view, for example 297 by 210 on a
			 // 480-pixel-wide screen.
			 Bitmap scaledBM = Bitmap.createScaledBitmap(bm, Math.round(dollarHeight*1.416f), dollarHeight, true);
			  Bitmap contrastBM = createContrast(scaledBM, 28);
			 // Drawing through a matrix with saturation 0 turns each pixel grey; the result goes
			 // into a new RGB_565 bitmap of the same size.
			 Bitmap grayscaleBitmap = Bitmap.createBitmap(contrastBM.getWidth(), contrastBM.getHeight(), Bitmap.Config.RGB_565);
      		Canvas c = new Canvas(grayscaleBitmap);
      		Paint p = new Paint();
      		ColorMatrix cm = new ColorMatrix();
      		cm.setSaturation(0);
      		ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
      		p.setColorFilter(filter);
      		c.drawBitmap(contrastBM, 0, 0, p);
      		
      		
      		
      		
      		Paint tintPaint = new Paint(Color.argb(63, 185, 181, 167));
      		int color =Color.argb(63, 185, 181, 167);
      		// LightingColorFilter multiplies R, G and B by 185/255, 181/255 and 167/255 and adds
      		// the colour 1, which is 1 on the blue channel only; the alpha of the multiply colour
      		// is ignored. A grey of 200 becomes about 145, 142 and 132.
      		ColorFilter tintFilter = new LightingColorFilter(color, 1);
      		tintPaint.setColorFilter(tintFilter);
      		// The canvas c draws into grayscaleBitmap, so this redraws the grey image over itself
      		// through the tint and leaves the result in the same bitmap.
      		c.drawBitmap(grayscaleBitmap, 0, 0, tintPaint);
      		captured.setImageBitmap(grayscaleBitmap);
      		 
      		DisplayMetrics exportMetrics = new DisplayMetrics();
      		getWindowManager().getDefaultDisplay().getMetrics(exportMetrics);
      		
      		int exportWidth=exportMetrics.widthPixels;
      		 float widthRatio = 2.287f;
      		// These repeat the screen-width and 2.287 ratio sums from above, so exportWidth equals
      		// screenWidth and exportHeight equals dollarHeight.
      		int exportHeight = Math.round(exportWidth / widthRatio);
    		Bitmap scaledDollar = Bitmap.createScaledBitmap(dollarBitmap, exportWidth, exportHeight, true);
     		float previewRatio = 1.416f;
    		int photoWidth = Math.round(exportHeight* previewRatio);
            
    		
    		//resize photo byte
    		Bitmap scaledPhoto = Bitmap.createScaledBitmap(bm, photoWidth, exportHeight, true);

    		 Bitmap contrastPhoto = createContrast(scaledPhoto, 28);
			 Bitmap grayscalePhotoM = Bitmap.createBitmap(contrastPhoto.getWidth(), contrastPhoto.getHeight(), Bitmap.Config.RGB_565);
     		Canvas c2 = new Canvas(grayscalePhotoM);
      		Paint p2 = new Paint();
      		ColorMatrix cm2 = new ColorMatrix();
      		cm2.setSaturation(0);
      		ColorMatrixColorFilter filter2 = new ColorMatrixColorFilter(cm2);
      		p2.setColorFilter(filter2);
      		c2.drawBitmap(contrastPhoto, 0, 0, p2);
      		
      Paint tintPaint2 = new Paint(Color.argb(63, 185, 181, 167));
    		 int color2 =Color.argb(63, 185, 181, 167);
      		ColorFilter tintFilter2 = new LightingColorFilter(color2, 1);
      		tintPaint2.setColorFilter(tintFilter2);
      		c2.drawBitmap(grayscalePhotoM, 0, 0, tintPaint2);
      		//FINAL PICTURE
      		float pushLeft=((float)screenWidth-photoWidth)/2.0f;
      		finalPic=Bitmap.createBitmap(exportWidth,exportHeight, Bitmap.Config.ARGB_8888);
      		 finalCanvas=new Canvas(finalPic);
      		
      		finalCanvas.drawBitmap(grayscalePhotoM,pushLeft,0,null);
		    // The dollar artwork is drawn second, so it lies on top of the photo wherever the two
		    // overlap.
		    finalCanvas.drawBitmap(scaledDollar,0,0,null);
		    //writeout saved image
		    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		    finalPic.compress(Bitmap.CompressFormat.JPEG, 40,bytes);
		    File f = new File("/sdcard/yourdollar/test00x.jpg");
		    try {
				// createNewFile returns false when the file exists, and FileOutputStream truncates
				// it anyway, so each run overwrites test00x.jpg. Errors are only logged and the
				// screen still finishes setting up.
				f.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		    try {
		    FileOutputStream fo;
				fo = new FileOutputStream(f);
		 
			    fo.write(bytes.toByteArray());
			    fo.close();
			 
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		savetoSD = (Button) findViewById(R.id.savetoSD);
		savetoSD.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				AlertDialog.Builder alert = new AlertDialog.Builder(
						Intent2.this);
				alert.setTitle("Save image to SD card");
				alert.setMessage("Your image will be saved to /sdcard/yourdollar/ . Please enter the name!");
				// Set an EditText view to get user input

				final EditText input = new EditText(Intent2.this);
				alert.setView(input);

				alert.setPositiveButton("Save",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// The typed text is used as the file name as it stands, with .jpg
								// appended, inside /sdcard/yourdollar/; a file already there with
								// that name is overwritten.
								pathWhenSave = input.getText().toString();
								pathWhenSave = "/sdcard/yourdollar/"
										+ pathWhenSave + ".jpg";
								ByteArrayOutputStream bytes = new ByteArrayOutputStream();
								// Compressed again on each save from the finalPic field, which
								// onCreate filled before this listener could run.
								finalPic.compress(
										Bitmap.CompressFormat.JPEG,
										40, bytes);
						File f = new File(pathWhenSave);
						try {
							f.createNewFile();
						} catch (IOException e) {
							e.printStackTrace();
						}

						FileOutputStream fo;
						boolean saved = false;
						try {
							fo = new FileOutputStream(f);

							fo.write(bytes.toByteArray());
							fo.close();
							saved = true;

						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						} finally {
							// Placed in finally so a toast appears on every path; saved is set
							// only after write and close both return.
							Toast
									.makeText(
											Intent2.this,
											saved ? "Image saved succesfully! " : "Image could not be saved! ",
											3500).show();
						}
					}
				});

				alert.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						});

				alert.show();

			}
		});
		
		   
		
		
		back = (Button) findViewById(R.id.backintent2);
		back.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				 finish();
					Intent intentstart = new Intent(Intent2.this, CameraActivity.class);
					startActivity(intentstart);
			    
			 
			}	
		});
		
		shareonfb = (Button) findViewById(R.id.sharefb);
		shareonfb.setOnClickListener(new Button.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
	/*Facebook*/AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(Intent2.this);
	  myAlertDialog.setTitle("Share on Facebook");
	  myAlertDialog.setMessage("This picture will be posted on your wall. Do you want to continue?");
	  myAlertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	   public void onClick(DialogInterface arg0, int arg1) {
		    
		   // Runs the inherited FacebookActivity calls that PostActivity splits over two buttons
		   // in one click: setConnection, getID with this class's txtUserName and pbLogin fields,
		   // then postToWall.
		   setConnection();
		   getID(txtUserName, pbLogin);
		   postToWall();
           
	   }   });
	     
	  myAlertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	   public void onClick(DialogInterface arg0, int arg1) {
	   }
	  });
	  myAlertDialog.show();
			}});
		dollar.setOnClickListener(new ImageView.OnClickListener() {
			public void onClick(View v) {
				// hiddenState is 0 while the buttons show and 1 while they are hidden, so each tap
				// flips both the visibility and the flag.
				if (hiddenState == 0) {
					savetoSD.setVisibility(savetoSD.INVISIBLE);
					back.setVisibility(back.INVISIBLE);
					shareonfb.setVisibility(shareonfb.INVISIBLE);
					hiddenState = 1;
				} else {
					savetoSD.setVisibility(savetoSD.VISIBLE);
					back.setVisibility(back.VISIBLE);
					shareonfb.setVisibility(shareonfb.VISIBLE);
					hiddenState = 0;

				}}});

	}

	/**
	 * Stretches each colour channel away from mid-grey by the factor ((100 + value) / 100)^2,
	 * clamping to 0..255 and keeping alpha, into a new bitmap of the same size and config; it
	 * reads and writes one pixel at a time, column by column. With value 28 the factor is 1.6384,
	 * so a channel of 200 becomes 246 and one of 50 becomes 0.
	 */
	public static Bitmap createContrast(Bitmap src, double value) {
		// image size
		int width  = src.getWidth();
		int height = src.getHeight();
		// create output bitmap
		Bitmap bmOut = Bitmap.createBitmap(width, height, src.getConfig());
		// color information
		int A, R, G, B;
		int pixel;
		// get contrast value
		double contrast = Math.pow((100 + value) / 100, 2);

		// scan through all pixels
		for(int x = 0; x < width; ++x) {
		for(int y = 0; y < height; ++y) {
		// get pixel color
		pixel = src.getPixel(x, y);
		A = Color.alpha(pixel);
		// apply filter contrast for every channel R, G, B
		R = Color.red(pixel);
		// The channel is moved to the range 0..1, shifted so 0.5 is the centre, scaled, and
		// shifted back; the int cast truncates, and the checks below clamp anything outside
		// 0..255.
		R = (int)(((((R / 255.0) - 0.5) * contrast) + 0.5) * 255.0);
		if(R < 0) { R = 0; }
		else if(R > 255) { R = 255; }

		G = Color.green(pixel);
		G = (int)(((((G / 255.0) - 0.5) * contrast) + 0.5) * 255.0);
		if(G < 0) { G = 0; }
		else if(G > 255) { G = 255; }

		B = Color.blue(pixel);
		B = (int)(((((B / 255.0) - 0.5) * contrast) + 0.5) * 255.0);
		if(B < 0) { B = 0; }
		else if(B > 255) { B = 255; }

		// set new pixel color to output image
		bmOut.setPixel(x, y, Color.argb(A, R, G, B));
		}
		}

		// return final image
		return bmOut;
		}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	 
	    boolean processed = true;
	    // Back finishes this screen and reopens CameraActivity, returning true so the default back
	    // handling does not run.
	    if(keyCode == KeyEvent.KEYCODE_BACK)
	    {
	 
	    	finish();
			Intent intentstart = new Intent(Intent2.this, CameraActivity.class);
			startActivity(intentstart);
	 
	    }else{
	        processed = super.onKeyDown(keyCode, event);
	    }
	    return processed;
	}
	
}
