/*
 * Shows a full-screen preview from camera 0 and captures one photo, either when the button is
 * pressed or after a successful autofocus that follows a surface change. The surface callback
 * opens the camera, sizes the preview from the first supported size, queues a reusable frame
 * buffer and starts the preview. The capture callback hands the JPEG bytes to savePicture, which
 * writes them to the cache directory and passes both the bytes and the file to
 * FindPasswordActivity through its static fields before finishing. Every callback shares the
 * camera field, which is null before the surface exists and after it is destroyed.
 */
package com.welberel.financing.main.account.passwordmanager.findpassward;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.cache.CacheStorage;
import com.welberel.financing.global.AppActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class DefinPhotoActivity extends AppActivity implements View.OnClickListener {
    @InjectView(R.id.photo) Button photo;
    Camera camera = null;
    private Camera.Parameters cameraParameters = null;
    SurfaceView surfaceView;
    int previewWidth;
    int previewHeight;
    /**
     * Stays -1 until onCreate reads the display width in pixels.
     */
    int screenWidth = -1;
    Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
        @Override
        public void onShutter() {

        }
    };

    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            try {
                DefinPhotoActivity.this.camera.startPreview();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * chooseSupportedPreviewSize sizes this to twice the pixel count of the preview size, which is
     * room for one NV21 frame at 1.5 bytes per pixel; the preview callback then swaps in each
     * delivered frame.
     */
    byte[] previewBuffer;

    String fileName = "file1.jpg";
    File file = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        ButterKnife.inject(this);
        initViews();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        // The file must be set here, before any capture, because savePicture dereferences it.
        file = new File(CacheStorage.getCacheDirectory(context), fileName);
    }

    protected void initViews() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        surfaceView = (SurfaceView) findViewById(R.id.camera_surfaceview);
        surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceView.getHolder().setKeepScreenOn(true);
        // The camera is opened only through this callback, so onClick finds camera null until the
        // surface exists.
        surfaceView.getHolder().addCallback(new SurfaceCallback());
        photo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Presses before surfaceCreated or after surfaceDestroyed do nothing.
        if (camera != null) {
            previewWidth = camera.getParameters().getPreviewSize().width;
            previewHeight = camera.getParameters().getPreviewSize().height;
            // Only the JPEG callback is passed, so MyPictureCallback receives compressed JPEG
            // bytes, not raw frames.
            camera.takePicture(null, null, new MyPictureCallback());
        }
    }

    /**
     * Stops the preview so the screen holds the captured image, then decodes the JPEG and
     * re-encodes it into a new file in the cache directory. If decoding gives a null bitmap,
     * compress throws a NullPointerException that the IOException handler does not catch, so the
     * activity does not finish and MyPictureCallback logs the error.
     */
    public void savePicture(byte[] data) {
        Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length);
        camera.stopPreview();
        fileName = file.getAbsolutePath();
        if (file.exists()) {
            // Set only when the file prepared in onCreate already exists.
            FindPasswordActivity.placeholderBytes = data;
        }
        try {
            long fileTitle = System.currentTimeMillis();
            // A millisecond timestamp name such as 1234567890123.jpg gives each capture its own
            // file, so earlier captures are not overwritten.
            File photoFile = new File(CacheStorage.getCacheDirectory(this), fileTitle + ".jpg");
            FileOutputStream fos = new FileOutputStream(photoFile);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            bm.compress(Bitmap.CompressFormat.PNG, 80, bos);
            bos.flush();
            bos.close();
            // Reached only when the write succeeded; otherwise slot 1 keeps its previous value.
            FindPasswordActivity.photoFiles[1] = photoFile;

        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(this, FindPasswordActivity.class);
        // Set whether or not the file write failed; the result intent carries no extras, so the
        // caller has to read these static fields.
        FindPasswordActivity.cardImageBytes = data;
        setResult(0, intent);
        finish();
    }


    private final class MyPictureCallback implements Camera.PictureCallback {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // The camera stops the preview after takePicture, so it is restarted here; savePicture
            // then stops it again.
            camera.startPreview();
            if (data != null) {
                try {
                    savePicture(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sizes the SurfaceView in pixels and records those dimensions. The buffer allocated here
     * matches the view, not the camera, so chooseSupportedPreviewSize replaces it right
     * afterwards.
     */
    public void setPreviewSize(int width, int height) {
        ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        surfaceView.setLayoutParams(layoutParams);

        previewWidth = width;
        previewHeight = height;
        previewBuffer = new byte[previewWidth * previewHeight * 2];
    }

    private final class SurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Order matters: the preview size and buffer are set before the buffer is queued, and
            // the display and orientation are set before startPreview.
            camera = Camera.open(0);
            chooseSupportedPreviewSize();
            camera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    // Frames arrive in queued buffers, and with an empty queue the camera drops
                    // frames, so each frame's array is kept and queued again.
                    previewBuffer = data;
                    camera.addCallbackBuffer(previewBuffer);
                }
            });
            camera.addCallbackBuffer(previewBuffer);
            try {
                camera.setPreviewDisplay(surfaceView.getHolder());
            } catch (IOException e) {
                e.printStackTrace();
            }
            setCameraOrientation();
            Log.e("size is set", camera.getParameters().getPreviewSize().width + "  " + camera.getParameters().getPreviewSize().height);
            camera.startPreview();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Runs after surfaceCreated and on every later size or format change, so each change
            // starts a new focus-and-capture attempt; a failed focus takes no picture.
            if (null != camera) {
                // Once focusing succeeds, the picture is taken automatically
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        if (success) {
                            cacheParameters();
                            if (null != camera) {
                                camera.startPreview();
                                camera.takePicture(shutterCallback, null, new MyPictureCallback());
                            }
                        }
                    }
                });
            }

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (null != camera) {
                // Nulled after release so onClick and surfaceChanged skip the camera.
                camera.release();
                camera = null;
            }
        }
    }

    final void setCameraOrientation() {
        int rotation = getDisplayRotation();
        camera.setDisplayOrientation(rotation);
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
        // Example: a back camera with orientation 90 on a display at ROTATION_90 gives (90 - 90 +
        // 360) % 360 = 0. A front camera with orientation 270 at ROTATION_90 gives (270 + 90) %
        // 360 = 0, and then (360 - 0) % 360 = 0.
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (cameraInfo.orientation + displayDegree) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {
            result = (cameraInfo.orientation - displayDegree + 360) % 360;
        }
        Log.d("orientationResult", "" + result);
        return result;
    }

    final void chooseSupportedPreviewSize() {
        Camera.Parameters params = camera.getParameters();
        List<Camera.Size> supportedSizes = params.getSupportedPreviewSizes();
        for (Camera.Size size : supportedSizes) {
            Log.e("previewSize", "width:" + size.width + " " + "height" + " " + size.height);
        }
        // Only the first supported size is used: the camera gets it, the view its aspect ratio.
        Camera.Size size = supportedSizes.get(0);
        int windowWidth = getWindowManager().getDefaultDisplay().getWidth();
        // The height is scaled by the size's width-to-height ratio for a portrait view. Example: a
        // display width of 1080 and a size of 1920x1080 give 1080 * 1920 / 1080 = 1920.
        int windowHeight = windowWidth * size.width / size.height;
        params.setPreviewSize(size.width, size.height);
        // The first picture size is taken without matching it to the preview's aspect ratio.
        Camera.Size pictureSize = params.getSupportedPictureSizes().get(0);
        params.setPictureSize(pictureSize.width, pictureSize.height);
        setPreviewSize(windowWidth, windowHeight);
        // Must come after setPreviewSize, which allocates a buffer sized to the view; for
        // 1920x1080 this gives 4,147,200 bytes.
        previewBuffer = new byte[size.width * size.height * 2];
        camera.setParameters(params);
    }

    final void cacheParameters() {
        cameraParameters = camera.getParameters();
    }
}
