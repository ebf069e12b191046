/*
 * Shows a full-screen camera preview, and on a button press captures a photo, keeps its raw bytes
 * in a static Bundle, scales it to 300x400, writes it to file1.jpg in the cache base directory and
 * starts a PhotoUploadThread with that file. PreviewSurfaceCallback owns the camera's lifetime: it
 * opens the camera when the surface is created and releases it when the surface is destroyed.
 * onClick and savePhoto run only while the camera field is set in between.
 */
package com.welberel.financing.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.welberel.financing.R;
import com.welberel.financing.storage.CacheDirs;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DefinPhotoActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Static, so the latest capture's bytes, under key "bytes", outlive this activity instance,
	 * and each capture replaces them.
	 */
	static Bundle lastPhotoBundle = null;
	Button photoButton;
	private Camera camera = null;
	private Camera.Parameters cameraParams = null;

	@Override
	protected void bindViews() {
		photoButton = (Button) findViewById(R.id.photo);
	}

	@Override
	protected void setupLayout() {
		setContentView(R.layout.activity_qr_scan);
	}

	@Override
	protected void initData() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		SurfaceView surfaceView = ((SurfaceView) findViewById(R.id.capture_preview));
		// On older platform versions, a camera preview surface needs the push-buffers type; newer
		// versions ignore it.
		surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceView.getHolder().setKeepScreenOn(true);
		surfaceView.getHolder().addCallback(new PreviewSurfaceCallback());
	}

	@Override
	protected void bindListeners() {
		photoButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Does nothing without the preview surface; camera is null before surfaceCreated and after
		// surfaceDestroyed.
		if (camera != null) {
			camera.takePicture(null, null, new PictureTakenCallback());
		}
	}

	private final class PictureTakenCallback implements Camera.PictureCallback {

		@Override
		public void onPictureTaken(byte[] imgData, Camera camera) {
			try {
				// The Bundle is filled before saving, so the raw bytes are kept even if writing
				// the file throws.
				DefinPhotoActivity.lastPhotoBundle = new Bundle();
				DefinPhotoActivity.lastPhotoBundle.putByteArray("bytes", imgData);
				savePhoto(imgData);
				// The camera stops its preview after takePicture, so it is restarted here to allow
				// another shot.
				camera.startPreview();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Decodes the JPEG bytes, scales them to 300x400 with RetrievePasswordActivity.scaleBitmap,
	 * replaces any existing file1.jpg, writes it at JPEG quality 100, then starts the upload.
	 * Every capture overwrites the same file.
	 */
	public void savePhoto(byte[] data) {
		Bitmap bitmap = null;
		if (data != null) {
			bitmap = RetrievePasswordActivity.scaleBitmap(BitmapFactory.decodeByteArray(data, 0, data.length), 300, 400);
			camera.stopPreview();
		}
		File dir = CacheDirs.getBaseDir(currentActivity);

		File file1 = new File(dir, "file1.jpg");
		file1.getAbsolutePath();
		if (file1.exists()) {
			file1.delete();
		}
		try {
			file1.createNewFile();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			FileOutputStream outputStream = new FileOutputStream(file1);
			BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outputStream);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
			bufferedOutputStream.flush();
			bufferedOutputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The upload thread is started after the write attempt, whether or not the write
		// succeeded.
		new PhotoUploadThread(this, file1).start();
	}

	private final class PreviewSurfaceCallback implements SurfaceHolder.Callback {

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			try {
				// Camera.open() opens the first back-facing camera; any exception is only printed.
				camera = Camera.open();
				camera.setPreviewDisplay(holder);
				camera.setDisplayOrientation(getDisplayRotation(DefinPhotoActivity.this));
				camera.startPreview();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			if (camera != null) {
				cameraParams = camera.getParameters();
				cameraParams.setPictureFormat(ImageFormat.JPEG);
				cameraParams.setPreviewSize(300, 400);
				cameraParams.setPictureSize(300, 400);
				cameraParams.setJpegQuality(50);
			}
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			if (camera != null) {
				// Releasing here means the camera is held only while the preview surface exists.
				camera.release();
				camera = null;
			}
		}
	}

	// 方向变换
	public static int getDisplayRotation(Activity activity) {
		// Maps the display rotation to degrees for setDisplayOrientation. For example, ROTATION_0
		// gives 90 and ROTATION_270 gives 180; any other value falls through to 0.
		int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
		switch (rotation) {
		case Surface.ROTATION_0:
			return 90;
		case Surface.ROTATION_90:
			return 0;
		case Surface.ROTATION_180:
			return 270;
		case Surface.ROTATION_270:
			return 180;
		}
		return 0;
	}

	@Override
	protected void onActivityResultOk() {

	}

	@Override
	protected void onTitleRightClick() {

	}

}
