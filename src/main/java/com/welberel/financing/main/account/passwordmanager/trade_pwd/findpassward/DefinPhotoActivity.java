/*
 * Shows a full-screen preview from camera 0 and captures one photo, which it hands to
 * FindPasswordActivity through that class's static fields before finishing. The camera is opened,
 * sized, oriented and started when the preview surface is created, and released when the surface
 * is destroyed. A surface change starts auto-focus, and a successful focus takes a picture; the
 * photo button can also take one. Each picture goes through MyPictureCallback into saveToSDCard,
 * which writes a bitmap file to the cache directory, sets returnData, savedPhotoBytes and
 * uploadFiles[1], and closes the screen.
 */
package com.welberel.financing.main.account.passwordmanager.trade_pwd.findpassward;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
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
import java.io.OutputStream;
import java.util.List;

public class DefinPhotoActivity extends AppActivity implements View.OnClickListener{

    @InjectView(R.id.photo)
    Button photo;

    SurfaceView previewView;
    int previewWidth;
    int previewHeight;
    /**
     * Allocated by setSize, queued to the camera in surfaceCreated, and queued again after each
     * frame.
     */
    private byte[] previewBuffer;
    /**
     * Non-null only between surfaceCreated and surfaceDestroyed. onClick and surfaceChanged check
     * it before use.
     */
    private Camera camera = null;
    private Camera.Parameters cameraParameters = null;
    int screenWidth = -1;

    /** 拍照瞬间调用 */
    private Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {

        public void onShutter() {

        }
    };

    /** 拍摄的未压缩原数据的回调,可以为null */
    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {

        public void onPictureTaken(byte[] data, Camera callbackCamera) {
            try {
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * fileName names a file in the cache directory. photoFile is built from it in onCreate, and
     * saveToSDCard later replaces fileName with that file's absolute path.
     */
    String fileName = "file1.jpg";
    File photoFile = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_define_photo);
        ButterKnife.inject(this);
        initView();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;


        // saveToSDCard only checks whether this file exists.
        photoFile = new File(CacheStorage.getCacheDirectory(context), fileName);
    }


    protected void initView(){
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        previewView = (SurfaceView) findViewById(R.id.capture_preview);
        // Push buffers let the camera feed frames straight into the surface. The callback added
        // next drives the whole camera lifecycle.
        previewView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        previewView.getHolder().setKeepScreenOn(true);
        previewView.getHolder().addCallback(new SurfaceCallback());//为SurfaceView的句柄添加一个回调函数
        photo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (camera != null) {
            // Records the camera's actual preview size, replacing the view size that setSize
            // stored, then takes a picture with only the JPEG callback.
            previewWidth = camera.getParameters().getPreviewSize().width;
            previewHeight = camera.getParameters().getPreviewSize().height;
            camera.takePicture(null, null, new MyPictureCallback());
        }
    }

    /**
     * Decodes the JPEG bytes, stops the preview and publishes results through FindPasswordActivity
     * statics. savedPhotoBytes is set only when photoFile already exists, uploadFiles[1] only when
     * the bitmap file was written, and returnData always. The file is named by the current time in
     * milliseconds, e.g. 1234 gives 1234.jpg. The screen then finishes with result code 0 even if
     * the write failed.
     */
    public void saveToSDCard(byte[] data) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        camera.stopPreview();
        fileName = photoFile.getAbsolutePath();
        if (photoFile.exists()) {
            FindPasswordActivity.savedPhotoBytes = data;
        }

        try {
            long time = System.currentTimeMillis();
            File bitmapfile = new File(CacheStorage.getCacheDirectory(this), time + ".jpg");
            OutputStream outStream = new FileOutputStream(
                    bitmapfile);
            BufferedOutputStream bos = new BufferedOutputStream(outStream);

            bitmap.compress(Bitmap.CompressFormat.PNG, 80, bos);
            bos.flush();
            bos.close();
            FindPasswordActivity.uploadFiles[1] = bitmapfile;
        } catch (IOException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(this,FindPasswordActivity.class);
        FindPasswordActivity.returnData = data;
        setResult(0, intent);
        finish();
    }

    private final class SurfaceCallback implements SurfaceHolder.Callback {

        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                   int height) {
            // Each surface change starts an auto-focus. On success the parameters are cached, the
            // preview restarts and a picture is taken with no button press, which leads to
            // saveToSDCard and the end of the screen. Inside the callback, camera is the
            // callback's parameter.
            if (camera != null) {
                camera.autoFocus(new Camera.AutoFocusCallback() {

                    public void onAutoFocus(boolean success, Camera camera) {
                        if (success) {
                            cacheParameters();
                            if (camera != null) {
                                camera.startPreview();
                                camera.takePicture(shutterCallback, null, new MyPictureCallback());
                            }
                        }
                    }
                });
            }
        }

        public void surfaceCreated(SurfaceHolder holder) {
            // The order matters: configurePreviewSize allocates previewBuffer through setSize
            // before it is queued, and the display and orientation are set before startPreview.
            camera = Camera.open(0);
            configurePreviewSize();
            camera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {

                // With buffered callbacks each frame uses up the queued buffer, so queuing it
                // again here keeps frames arriving.
                public void onPreviewFrame(byte[] data, Camera camera) {
                    previewBuffer = data;
                    camera.addCallbackBuffer(previewBuffer);
                }
            });
            camera.addCallbackBuffer(previewBuffer);
            try {
                camera.setPreviewDisplay(previewView.getHolder());
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            applyCameraOrientation();
            Log.e("size is set", camera.getParameters().getPreviewSize().width
                    + "  " + camera.getParameters().getPreviewSize().height);
            camera.startPreview();
        }

        public void surfaceDestroyed(SurfaceHolder holder) {
            // Clearing the field makes later clicks and focus callbacks skip the camera.
            if (camera != null) {
                camera.release();
                camera = null;
            }
        }
    }


    /** 拍摄的压缩原数据的回调,可以为null */
    private final class MyPictureCallback implements Camera.PictureCallback {

        /**
         * Restarts the preview first, then saves. A null data array is ignored, and an exception
         * from saving is only printed, so the screen stays open.
         */
        public void onPictureTaken(byte[] data, Camera camera) {
            camera.startPreview();
            if (data != null) {
                try {
                    saveToSDCard(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }


    /**
     * Resizes the preview view and allocates a callback buffer of two bytes per pixel of that
     * size, e.g. 1080 x 1920 gives 4,147,200 bytes.
     */
    public void setSize(int width, int height) {
        ViewGroup.LayoutParams layout = previewView.getLayoutParams();
        layout.height = height;
        layout.width = width;
        previewView.setLayoutParams(layout);
        previewWidth = width;
        previewHeight = height;
        previewBuffer = new byte[previewWidth * previewHeight * 2];
    }



    /**
     * 兼容设备设置显示方向（一般显示方向为九十度，所有这里根据实际显示方向来设置）
     */
    private void applyCameraOrientation() {
        int rotation;
        rotation = calculateDisplayOrientation();
        camera.setDisplayOrientation(rotation);
    }

    /**
     * Combines the sensor's mounting angle with the screen rotation for camera 0, the same id that
     * surfaceCreated opens. For a back camera it is (orientation - degrees + 360) % 360, e.g. 90
     * at ROTATION_0 gives 90. For a front camera the sum is mirrored as (360 - sum) % 360, e.g.
     * 270 at ROTATION_0 gives 270, then 90.
     */
    private int calculateDisplayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(0, info);
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        // An unknown rotation value keeps 0 degrees.
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        int result;
        // 前置
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else { // back-facing
            result = (info.orientation - degrees + 360) % 360;
        }
        Log.d("orientationResult", result + "");
        return result;
    }

    /** 配置预览尺寸 */
    private void configurePreviewSize() {
        Camera.Parameters parameters = camera.getParameters();
        List<Size> sizes = parameters.getSupportedPreviewSizes();
        // Supported sizes are only logged here; the choice below does not depend on them beyond
        // the first entry.
        for (Size s: sizes) {
            Log.e("previewSize","width:" + s.width + " height " + s.height);
        }

        // Takes the first supported size and shows it in portrait, so width and height swap.
        // Height is selected.width * screenWidth / selected.height, e.g. 1920 x 1080 on a
        // 1080-wide screen gives 1920. The camera gets the selected size for preview, and for
        // picture when it is a supported picture size, else the first supported picture size.
        Size selected = sizes.get(0);
        int dpWidth = getWindowManager().getDefaultDisplay().getWidth();
        int dpHeight = (selected.width * dpWidth) / selected.height;
        setSize(dpWidth,dpHeight);
        parameters.setPreviewSize(selected.width, selected.height);
        Size picture = parameters.getSupportedPictureSizes().get(0);
        for (Size p : parameters.getSupportedPictureSizes()) {
            if (p.width == selected.width && p.height == selected.height) {
                picture = p;
            }
        }
        parameters.setPictureSize(picture.width, picture.height);
        camera.setParameters(parameters);
    }

    /** 缓存系统参数 */
    private void cacheParameters() {
        cameraParameters = camera.getParameters();
    }


}
