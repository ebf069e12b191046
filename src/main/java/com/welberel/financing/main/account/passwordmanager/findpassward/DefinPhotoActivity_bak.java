/*
 * Shows a camera preview and builds the photo from the latest preview frame instead of a still
 * capture. configureCamera picks the largest supported preview size, allocates one NV21 buffer for
 * it and starts the preview, and the camera keeps refilling that buffer. A button press encodes
 * the buffer as JPEG, and savePicture stores it in the cache directory and publishes it through
 * FindPasswordActivity's static fields before finishing. The camera is released on pause or when
 * the surface is destroyed, and reopened on resume if the surface is still valid.
 */
package com.welberel.financing.main.account.passwordmanager.findpassward;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.welberel.financing.R;
import com.welberel.financing.cache.CacheStorage;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class DefinPhotoActivity_bak extends Activity implements SurfaceHolder.Callback {

    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    Camera camera;
    int previewWidth;
    int previewHeight;
    Button photoButton;
    /**
     * The only buffer queued to the camera; the camera fills this same array on every frame, so it
     * holds the most recent preview frame.
     */
    byte[] previewBuffer;
    /**
     * Defaults kept when the camera reports no preview sizes.
     */
    int frameHeight = 1920;
    int frameWidth = 1080;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        surfaceView = (SurfaceView) findViewById(R.id.camera_surfaceview);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        photoButton = (Button) findViewById(R.id.photo);
        photoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled first so a second tap cannot start another save before finish; it is
                // never re-enabled.
                photoButton.setClickable(false);
                // Read back from the camera; after configureCamera these equal frameWidth and
                // frameHeight, so the crop rectangle covers the whole frame, e.g. 0,0 to
                // 1920,1080.
                previewWidth = camera.getParameters().getPreviewSize().width;
                previewHeight = camera.getParameters().getPreviewSize().height;
                // Encode the last preview frame as JPEG
                ByteArrayOutputStream bitmapStream = new ByteArrayOutputStream();
                YuvImage yuvImage = new YuvImage(previewBuffer, ImageFormat.NV21, frameWidth, frameHeight, null);
                try {
                    yuvImage.compressToJpeg(new Rect(0, 0, previewWidth, previewHeight), 80, bitmapStream);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // toByteArray never returns null, so the check always passes; a failed compression
                // leaves an empty array for savePicture.
                byte[] data = bitmapStream.toByteArray();
                if (data != null) {
                    savePicture(data);
                }
            }
        });
    }

    /**
     * Stops the preview, publishes the JPEG bytes unconditionally, then writes a PNG re-encoding
     * into a timestamp-named .jpg file. The file is stored in photoFiles slot 1 only if the write
     * succeeds.
     */
    public void savePicture(byte[] data) {
        Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length);
        camera.stopPreview();
        FindPasswordActivity.placeholderBytes = data;
        try {
            long fileTitle = System.currentTimeMillis();
            File photoFile = new File(CacheStorage.getCacheDirectory(this), fileTitle + ".jpg");
            FileOutputStream fos = new FileOutputStream(photoFile);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            bm.compress(Bitmap.CompressFormat.PNG, 70, bos);
            bos.flush();
            bos.close();
            FindPasswordActivity.photoFiles[1] = photoFile;

        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(this, FindPasswordActivity.class);
        FindPasswordActivity.cardImageBytes = data;
        setResult(0, intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            // Released on pause and nulled so onResume knows to reopen the camera.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the surface survived the pause the holder does not call surfaceCreated again, so it
        // is called directly; a new surface triggers it through the callback instead.
        if (camera == null && surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
            surfaceCreated(surfaceHolder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (null != camera) {
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // configureCamera must run before the buffer is queued, because it allocates
        // previewBuffer.
        camera = Camera.open(0);
        configureCamera();
        camera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                // Returns the same array to the queue; without this only one frame would be
                // delivered and the buffer would stop updating.
                camera.addCallbackBuffer(previewBuffer);
            }
        });
        camera.addCallbackBuffer(previewBuffer);
        try {
            camera.setPreviewDisplay(surfaceHolder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        setCameraOrientation();
        Log.e("size is set", camera.getParameters().getPreviewSize().width + "  " + camera.getParameters().getPreviewSize().height);
        camera.startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (null != camera) {
            // Focusing here only restarts the preview; a photo is taken only through the button.
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    if (success) {
                        if (null != camera) {
                            camera.startPreview();
                        }
                    }
                }
            });
        }

    }

    private void setCameraOrientation() {
        int rotation = getDisplayRotation();
        camera.setDisplayOrientation(rotation);
    }

    private void configureCamera() {
        try {
            // All settings go onto one Parameters object and are applied together by
            // setParameters.
            Camera.Parameters params = camera.getParameters();
            params.setPictureFormat(ImageFormat.JPEG);
            params.set("jpeg-quality", 100);
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            params.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
            if (null != params.getSupportedPreviewSizes()) {
                // Sizes are searched when there is at least one; otherwise the field
                // defaults stay.
                if (params.getSupportedPreviewSizes().size() > 0) {
                    int[] previewFrameHeights = new int[params.getSupportedPreviewSizes().size()];
                    int[] previewFrameWidths = new int[params.getSupportedPreviewSizes().size()];
                    for (int i = 0; i < params.getSupportedPreviewSizes().size(); i++) {
                        previewFrameHeights[i] = params.getSupportedPreviewSizes().get(i).height;
                        previewFrameWidths[i] = params.getSupportedPreviewSizes().get(i).width;
                    }
                    // Each array is sorted on its own, so the width-height pairs no longer line
                    // up, and the largest height may come from a different size than the largest
                    // width.
                    Arrays.sort(previewFrameHeights);
                    Arrays.sort(previewFrameWidths);
                    frameHeight = previewFrameHeights[previewFrameHeights.length - 1];
                    frameWidth = previewFrameWidths[previewFrameWidths.length - 1];
                    // Use the height of the supported size that has the largest width
                    for (int i = 0; i < previewFrameWidths.length; i++) {
                        if (frameWidth == params.getSupportedPreviewSizes().get(i).width) {
                            frameHeight = previewFrameWidths[i] = params.getSupportedPreviewSizes().get(i).height;
                            break;
                        }
                    }
                }
            }
            int currentPreviewWidth = params.getPreviewSize().width;
            int currentPreviewHeight = params.getPreviewSize().height;
            // Twice the pixel count covers one NV21 frame: 1920x1080 gives 4,147,200 bytes, and
            // the frame needs 3,110,400.
            previewBuffer = new byte[frameHeight * frameWidth * 2];
            int surfaceWidth = getWindowManager().getDefaultDisplay().getWidth();
            int surfaceHeight = getWindowManager().getDefaultDisplay().getHeight();
            // The view fills the whole display, with no matching to the preview's aspect ratio.
            ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
            layoutParams.height = surfaceHeight;
            layoutParams.width = surfaceWidth;
            surfaceView.setLayoutParams(layoutParams);
            // Applied after the buffer is sized, so the frames the camera delivers fit
            // previewBuffer.
            params.setPreviewSize(frameWidth, frameHeight);
            camera.setParameters(params);
            camera.setPreviewDisplay(surfaceHolder);
            // The preview starts here already; surfaceCreated sets the display and orientation and
            // then starts it again.
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private int getDisplayRotation() {
        int result = 0;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(0, cameraInfo);
        int displayDegree = 0;
        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        int displayRotation = display.getRotation();
        switch (displayRotation) {
            case Surface.ROTATION_0:
                displayDegree = 0;
                break;
            case Surface.ROTATION_90:
                displayDegree = 90;
                break;
            case Surface.ROTATION_180:
                displayDegree = 180;
                break;
            case Surface.ROTATION_270:
                displayDegree = 270;
                break;
        }
        // Example: a front camera with orientation 270 at ROTATION_0 gives 270, then (360 - 270) %
        // 360 = 90; a back camera with orientation 90 at ROTATION_270 gives (90 - 270 + 360) % 360
        // = 180.
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (cameraInfo.orientation + displayDegree) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {
            result = (cameraInfo.orientation - displayDegree + 360) % 360;
        }
        Log.d("orientationResult", "" + result);
        return result;
    }
}
