/*
 * The preview starts on the first surfaceChanged, after surfaceCreated has set the camera. camera
 * is null again after surfaceDestroyed, so the public field holds a camera only while the surface
 * exists.
 */
package com.example.camdollar3;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * The camera's live picture: the camera opens when the surface is created and is released when
 * the surface goes.
 */
class Preview extends SurfaceView implements SurfaceHolder.Callback {
	SurfaceHolder mHolder;
	public Camera camera;

	Preview(Context context) {
		super(context);
		mHolder = getHolder();
		mHolder.addCallback(this);
		// Push buffers were needed for a camera preview before Android 3.0; later versions ignore
		// the type.
		mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	public void surfaceCreated(SurfaceHolder holder) {
		camera = Camera.open();
		try {
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		camera.startPreview();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		camera.stopPreview();
		camera.release();
		camera = null;
	}
}
