/*
 * Full-screen camera capture screen for the card photo. When the preview surface is created it
 * opens camera 0, picks the largest supported preview size, sizes one reusable frame buffer and
 * starts the preview. The frame callback hands that same buffer straight back to the camera.
 * Pressing the button encodes the buffer's current contents as JPEG, scales the image to the
 * screen size, writes it to a timestamped cache file, stores the bytes and the file in
 * FindPasswordActivity's static fields, and finishes. The camera is released on pause or when the
 * surface is destroyed, and it is reopened on resume if the surface is still valid.
 */
package com.welberel.financing.main.account.passwordmanager.trade_pwd.findpassward;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.welberel.financing.R;
import com.welberel.financing.cache.CacheStorage;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.global.utils.DebugUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * @Description: 自定义拍照Activity
 */
public class DefinPhotoActivity_bak extends Activity implements
        SurfaceHolder.Callback {

    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    Camera camera;
    /**
     * Read from the camera's active preview size at click time; they bound the area of the frame
     * that is encoded to JPEG.
     */
    int previewWidth;
    int previewHeight;
    /**
     * These values set the buffer size, the preview size requested from the camera and the
     * YuvImage dimensions, so all three must stay in step.
     */
    int maxPreviewHeight = 1920;
    int maxPreviewWidth = 1080;
    /**
     * @Fields previewBuffer : 预览帧缓存
     */
    private byte[] previewBuffer;
    Button photoButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_define_photo);
        surfaceView = (SurfaceView) findViewById(R.id.capture_preview);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        photoButton = (Button) findViewById(R.id.photo);
        photoButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Disabled before capturing so a second tap cannot start another save while this
                // one finishes the activity; nothing enables it again.
                photoButton.setClickable(false);
                previewWidth = camera.getParameters().getPreviewSize().width;
                previewHeight = camera.getParameters().getPreviewSize().height;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Wraps the shared preview buffer as an NV21 frame of the chosen maximum size. The
                // buffer holds the last frame the camera wrote, because the frame callback never
                // copies it.
                YuvImage image = new YuvImage(
                        previewBuffer,
                        ImageFormat.NV21,
                        maxPreviewWidth,
                        maxPreviewHeight,
                        null);
                // Quality is 40 on a 0–100 scale. An exception is only printed, and the code goes
                // on with whatever baos holds.
                try {
                    // 按预览尺寸压缩为JPEG
                    image.compressToJpeg(new Rect(0, 0, previewWidth,
                            previewHeight), 40, baos);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                byte[] tmp = baos.toByteArray();
                DebugUtil.logError("len:" + tmp.length);
                if (tmp != null) {
                    try {
                        saveToSDCard(tmp);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * @Title: saveToSDCard
     * @Description 图片保存
     */
    public void saveToSDCard(byte[] data) throws IOException {
        // The JPEG is decoded before the preview stops. The preview is halted because the activity
        // finishes at the end of this method.
        Bitmap bitmapSource = BitmapFactory.decodeByteArray(data, 0, data.length);
        camera.stopPreview();
        // The raw JPEG bytes go to FindPasswordActivity through a static field; returnData below
        // is given the same array.
        FindPasswordActivity.savedPhotoBytes = data;
        // ThumbnailUtils scales and center-crops the decoded image to exactly the screen's width
        // and height.
        Bitmap bitmap = ThumbnailUtils.extractThumbnail(bitmapSource, CommonUtil.getScreenWidth(this), CommonUtil.getScreenHeight(this));

        try {
            long timeStamp = System.currentTimeMillis();
            // The file name is the current time in milliseconds plus ".jpg", so each capture gets
            // a new file in the cache directory.
            File files = new File(CacheStorage.getCacheDirectory(this), ""
                    + timeStamp + ".jpg");
            FileOutputStream output = new FileOutputStream(files);
            BufferedOutputStream bos = new BufferedOutputStream(output);
            // Writes PNG-encoded bytes into the .jpg-named file; PNG is lossless, so the quality
            // value 85 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 85, bos);
            bos.flush();
            bos.close();
            // Slot 1 is the card photo, and the submit check needs both slots. The slot is set
            // only after the file is written and closed, so an IOException leaves it as it was.
            FindPasswordActivity.uploadFiles[1] = files;
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(this, FindPasswordActivity.class);
        FindPasswordActivity.returnData = data;
        // Result code 0 equals RESULT_CANCELED. FindPasswordActivity ignores the code and reads
        // returnData, so the static fields carry the result.
        setResult(0, intent);
        finish();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder arg0) {
        // Nulling camera lets onResume and surfaceChanged tell that no camera is open.
        if (camera != null) {
            camera.release();
            camera = null;
        }

    }

    @Override
    public void surfaceCreated(SurfaceHolder arg0) {
        // configureCamera must run before the buffer is queued, because it allocates
        // previewBuffer.
        camera = Camera.open(0);
        configureCamera();
        // With buffer callbacks the camera fills only queued buffers. Queuing the same array again
        // after each frame keeps the preview running into the one buffer that the capture button
        // reads.
        camera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                camera.addCallbackBuffer(previewBuffer);
            }
        });
        camera.addCallbackBuffer(previewBuffer);
        try {
            camera.setPreviewDisplay(surfaceHolder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        applyDisplayOrientation();
        Log.e("size is set", "" + camera.getParameters().getPreviewSize().width + "  " + camera.getParameters().getPreviewSize().height);
        // configureCamera has already started the preview; this call comes after the display
        // orientation has been applied.
        camera.startPreview();

    }

    @Override
    public void surfaceChanged(SurfaceHolder arg0, int format, int width,
                               int height) {
        // Each surface change triggers one autofocus. The preview is restarted only when focusing
        // succeeds; a failed focus leaves it as it was.
        if (camera != null) {
            camera.autoFocus(new Camera.AutoFocusCallback() {

                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    if (success && camera != null) {
                        camera.startPreview();
                    }

                }
            });
        }
    }

    private void applyDisplayOrientation() {
        int orientationResult = getDisplayOrientation();
        camera.setDisplayOrientation(orientationResult);
    }

    private void configureCamera() {
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPictureFormat(ImageFormat.JPEG);
            parameters.set("jpeg-quality", 100);// 设置照片质量
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
            List<Camera.Size> sizi = parameters.getSupportedPreviewSizes();

            // len is the last index. Any supported size replaces the defaults; with zero sizes
            // the 1920x1080 defaults stay.
            int len = sizi != null ? sizi.size() - 1 : 0;
            len = len < 0 ? 0 : len;
            // 取支持的最大预览尺寸
            if (sizi != null && !sizi.isEmpty()) {
                int length = sizi.size();
                int[] t = new int[length];
                int[] u = new int[length];
                for (int i = 0; i < length; i++) {
                    t[i] = sizi.get(i).height;
                    u[i] = sizi.get(i).width;
                }
                Arrays.sort(t);
                Arrays.sort(u);
                maxPreviewHeight = t[length - 1];
                maxPreviewWidth = u[length - 1];
                // The height is replaced by that of the first size with the largest width. For
                // example, sizes 1280x720, 1440x1080 and 1920x1080 give width 1920 and height
                // 1080.
                for (int i = 0; i < length; i++) {
                    int io = sizi.get(i).width;
                    if (maxPreviewWidth == io) {
                        maxPreviewHeight = sizi.get(i).height;
                        break;
                    }
                }
            }
            int width = parameters.getPreviewSize().width;
            int height = parameters.getPreviewSize().height;
            // Allocates width x height x 2 bytes, while an NV21 frame needs width x height x 3/2.
            // For 1920x1080 that is 4147200 bytes allocated against 3110400 used.
            previewBuffer = new byte[maxPreviewHeight * maxPreviewWidth * 2];
            // 获取屏幕HEIGHT与WIDTH
            int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
            int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
            // 调整预览窗口对象的HEIGHT与WIDTH
            ViewGroup.LayoutParams params = surfaceView.getLayoutParams();

            // The preview view is stretched to the full screen size whatever the preview's aspect
            // ratio.
            params.height = screenHeight;
            params.width = screenWidth;
            // 设置预览窗口的大小
            surfaceView.setLayoutParams(params);
            // Only IOException is caught in this method; any other exception from the camera calls
            // reaches surfaceCreated.
            parameters.setPreviewSize(maxPreviewWidth, maxPreviewHeight);
            camera.setParameters(parameters);
            camera.setPreviewDisplay(surfaceHolder); // 通过 surfaceview显示取景画面
            camera.startPreview();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * @Title: getDisplayOrientation
     * @Description 根据手机当前角度设置角度
     */
    private int getDisplayOrientation() {
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        Camera.getCameraInfo(0, info);
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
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

        int result = 0;

        // The front camera's angle is negated to undo its mirror. For orientation 270 at rotation
        // 90: (270+90)%360 = 0, then (360-0)%360 = 0. For a back camera with orientation 90 at
        // rotation 0: (90-0+360)%360 = 90.
        if (info.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        Log.d("orientationResult", result + "");
        return result;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The preview is stopped before release; onResume reopens the camera through
        // surfaceCreated.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the surface survived the pause, the holder does not call surfaceCreated again, so
        // it is called directly. The null check keeps a camera that is already open from being
        // opened a second time.
        if (camera == null && surfaceHolder.getSurface() != null
                && surfaceHolder.getSurface().isValid()) {
            surfaceCreated(surfaceHolder);
        }
    }

}
