/*
 * Lets a user recover the trade password by uploading two photos: an ID-card photo (request code
 * 2, taken through DefinPhotoActivity_bak) and a hand-held photo (request code 1, taken with the
 * system camera). Each photo is started from a bottom popup opened by clicking its frame.
 * onActivityResult shows the previews and records the photo files in static fields, and the commit
 * button hands photoFiles to FindPasswordInteractor only when both files exist. The raw server
 * reply comes back through onRawResponse into interactor.handleResponse, and the interactor's
 * onRequestSuccess calls showResult. captureTime, cardImageBytes, cameraImageBytes and photoFiles
 * are static, so they outlive any single instance of this screen.
 */
package com.welberel.financing.main.account.passwordmanager.findpassward;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.cache.CacheStorage;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.global.utils.MyToast;
import com.welberel.financing.main.SuccessOtherActivity;
import com.welberel.financing.view.CommonTitleLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回交易密码
 */
public class FindPasswordActivity extends AppActivity implements View.OnClickListener,FindPasswordView {

    @InjectView(R.id.ll_zhmm_paishe)
    RelativeLayout ll_zhmm_paishe;
    @InjectView(R.id.re_card)
    ImageView re_card;
    @InjectView(R.id.re_xiangji)
    ImageView re_xiangji;
    @InjectView(R.id.re_card_in)
    RelativeLayout re_card_in;
    @InjectView(R.id.re_xiangji_in)
    RelativeLayout re_xiangji_in;
    @InjectView(R.id.ll_zhmm_shouchi)
    RelativeLayout ll_zhmm_shouchi;
    @InjectView(R.id.bt_find_password_commit)
    TextView bt_find_password_commit;

    // 拍照时间，用作照片文件名
    static long captureTime = 0;
    // 身份证照片
    public static byte[] cardImageBytes = null;
    // 占位byte[]
    static byte[] placeholderBytes;
    // 手持照片
    static byte[] cameraImageBytes;
    // 待上传的照片文件
    static File[] photoFiles = new File[2];

    /**
     * Created in onCreate with this activity as both the activity and the view it reports back to.
     */
    FindPasswordInteractor interactor;

    public FindPasswordActivity self;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_transaction_password);
        self = this;
        // The order matters: inject can only find the views after setContentView has inflated the
        // layout, and bindClickListeners must follow inject or the fields would still be null.
        ButterKnife.inject(this);

        initTitleBar();
        interactor = new FindPasswordInteractor(this,this);
        bindClickListeners();

    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        super.onPanelClosed(featureId, menu);
    }

    protected void initTitleBar() {
        initTitle((CommonTitleLayout) findViewById(R.id.titleBar), "找回交易密码");
    }

    /**
     * 绑定操作事件
     */
    void bindClickListeners() {

        // All three clickable views share this activity as listener, and onClick tells them apart
        // by view id.
        bt_find_password_commit.setOnClickListener(this);
        ll_zhmm_paishe.setOnClickListener(this);
        ll_zhmm_shouchi.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_zhmm_paishe:
                // The popup shows itself from its constructor, so no reference is kept. The text
                // "拍摄" selects the ID-card flow; any other text selects the hand-held flow.
                new PopupWindowsUtil(this, this, ll_zhmm_paishe, "拍摄");
                break;
            case R.id.ll_zhmm_shouchi:
                new PopupWindowsUtil(this, this, ll_zhmm_shouchi, "手持");
                break;
            case R.id.bt_find_password_commit:
                // Submitting requires both photo slots to be set and both files to be on disk;
                // otherwise only a toast is shown.
                if(hasPhotos()){
                    interactor.submitResetRequest(photoFiles);
                }else{
                    MyToast.show(this, "照片资料不完整");
                }
                break;
        }
    }

    @Override
    public void showResult(JSONObject jsonObject){
        if(jsonObject!=null){
            try {
                int errorCode = jsonObject.optInt("state");
                String message = jsonObject.optString("message");
                JSONObject data = jsonObject.optJSONObject("data");
                String applyTime = data != null ? data.optString("nowDate") : "";
                if (errorCode == 10000) {
                    deletePhotos();
                    Intent intent = new Intent(FindPasswordActivity.this, SuccessOtherActivity.class);
                    intent.putExtra("type","findPwd");
                    intent.putExtra("applyTime",applyTime);
                    startActivity(intent);
                    finish();
                } else {
                    new MYAlertDialog(FindPasswordActivity.this, 4, "提示", message,
                            "", "确定").show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }

    /**
     * Returns true only when both slots are non-null and both files exist. Slots that still point
     * at files removed by deletePhotos therefore return false.
     */
    public boolean hasPhotos(){
        if(photoFiles[0]!=null && photoFiles[1]!=null){
            if(photoFiles[0].exists() && photoFiles[1].exists()){
                return true;
            }else{
                return false;
            }
        }else{
            return false;
        }
    }

    // 删除照片
    public void deletePhotos() {
        // Deletes each non-null file but leaves the array entries in place; hasPhotos then fails
        // on exists(). A failure on one file is logged and the loop continues with the next.
        if (photoFiles != null) {
            for (File file : photoFiles) {
                if (file != null) {
                    try {
                        file.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
        if (cardImageBytes != null) {
            cardImageBytes = null;
        }
    }

    final void openCardCamera() {
        String VersionRelease = "5.00";
        if (Build.VERSION.RELEASE == null) {
            VersionRelease = "5.00";
        } else {
            VersionRelease = Build.VERSION.RELEASE;
        }
        if (!TextUtils.isEmpty(VersionRelease) && VersionRelease.length() > 3) {
            VersionRelease = VersionRelease.substring(0, 3);
        }
        Double dVersionRelease = 5.00;
        try {
            dVersionRelease = Double.parseDouble(VersionRelease);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The card camera is only started when external storage is mounted. Its result arrives in
        // onActivityResult under request code 2.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent;


            intent = new Intent(FindPasswordActivity.this, DefinPhotoActivity_bak.class);
            startActivityForResult(intent, 2);

        } else {
            Toast.makeText(getApplicationContext(), "内存卡不存在", Toast.LENGTH_LONG).show();
        }

    }

    // 使用系统相机
    final void openSystemCamera() {
        // createPhotoFile(1) stamps captureTime as it builds the output path. onActivityResult
        // rebuilds the same name from captureTime, so no other type-1 file may be created before
        // the result returns.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent;

            intent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(createPhotoFile(1)));
            startActivityForResult(intent, 1);

        } else {
            Toast.makeText(getApplicationContext(), "内存卡不存在", Toast.LENGTH_LONG).show();
        }

    }

    // 创建照片文件
    private File createPhotoFile(int type) {
        // All files live in the CacheStorage cache directory. Type 1 is named after the current
        // time in milliseconds and also records that time in captureTime (for example
        // 1700000000000 gives "1700000000000.jpg"). Type 2 uses "picN2.jpg", and any other type
        // uses "picN.jpg".
        File file;
        if (type == 1) {
            captureTime = System.currentTimeMillis();
            file = new File(CacheStorage.getCacheDirectory(context),captureTime + ".jpg");
        } else if (type == 2) {
            file = new File(CacheStorage.getCacheDirectory(context),"picN2.jpg");
        } else {
            file = new File(CacheStorage.getCacheDirectory(context),"picN.jpg");
        }
        return file;
    }


    // 照相返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {

        // resultCode is not checked; the outcome is judged from the file on disk. When captureTime
        // is still 0, no capture path was ever created, so only the empty hand-held frame is
        // shown.
        if (requestCode == 1) {

            Bitmap bmm = null;
            // 照相返回结果，并且保存在数字格式的图片
            if (captureTime == 0) {
                // 手持照片框显示
                re_xiangji_in.setVisibility(View.VISIBLE);
                re_xiangji.setVisibility(View.GONE);

            } else {
                // Rebuilt from captureTime so it matches the path openSystemCamera passed as
                // EXTRA_OUTPUT.
                File f = new File(CacheStorage.getCacheDirectory(context), captureTime + ".jpg");
                try {
                    // If the file cannot be opened, for example because nothing was written to it,
                    // FileNotFoundException restores the empty frame and returns before photoFiles
                    // or cameraImageBytes change.
                    bmm = MediaStore.Images.Media.getBitmap(
                            getContentResolver(), Uri.fromFile(f));

                    // The original full-size file is stored for upload, while only the scaled and
                    // rotated copy is used for the preview.
                    photoFiles[0] = f;
                    bmm = scaleBitmap(bmm, 400, 400);
                    bmm = rotateBitmap(90, bmm);

                    // 手持照片框隐藏
                    re_xiangji_in.setVisibility(View.GONE);
                    re_xiangji.setVisibility(View.VISIBLE);
                    re_xiangji.setImageBitmap(bmm);
                } catch (FileNotFoundException fin) {
                    // 手持照片框显示
                    re_xiangji_in.setVisibility(View.VISIBLE);
                    re_xiangji.setVisibility(View.GONE);

                    fin.printStackTrace();
                    return;
                } catch (IOException e) {
                    // On another IOException bmm may still be null. Compression is then skipped,
                    // and cameraImageBytes becomes a zero-length array.
                    e.printStackTrace();
                }
                // 保存手持照片的数据
                ByteArrayOutputStream fos = null;
                try {
                    fos = new ByteArrayOutputStream();
                    /* 将Bitmap压缩成JPEG编码，质量为50% */
                    if (bmm != null) {
                        bmm.compress(Bitmap.CompressFormat.JPEG, 50, fos);// 压缩bitmap,然后把压缩后的数据存放到fos中
                    }
                    // Holds the preview bitmap as JPEG at quality 50, built from the 400x400
                    // rotated copy rather than the original file.
                    cameraImageBytes = fos.toByteArray();
                    fos.flush();
                    fos.close();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }
        // cardImageBytes is read here but only ever cleared in this class. When it is null, the
        // empty ID-card frame is shown again.
        if (requestCode == 2) {
            if (cardImageBytes != null) {
                // 身份证
                re_card_in.setVisibility(View.GONE);
                Bitmap bmm = null;
                // The bytes are decoded and then put through the same 400x400 scale and 90-degree
                // rotation used for the hand-held preview.
                bmm = BitmapFactory.decodeByteArray(cardImageBytes,0,cardImageBytes.length);
                bmm = scaleBitmap(bmm, 400, 400);
                bmm = rotateBitmap(90, bmm);
                re_card.setImageBitmap(bmm);
            } else {
                // 身份证照片框显示
                re_card_in.setVisibility(View.VISIBLE);
            }

        }

    }

    // 旋转图片
    private static Bitmap rotateBitmap(int rotate, Bitmap bmp2) {
        // Rotates around the origin; createBitmap then trims the result to its bounds, so width
        // and height swap for 90 degrees (400x300 becomes 300x400). The last argument turns on
        // filtering.
        Matrix matrix = new Matrix();
        float nrotate = rotate;
        matrix.postRotate(nrotate);
        bmp2 = Bitmap.createBitmap(bmp2, 0, 0, bmp2.getWidth(),
                bmp2.getHeight(), matrix, true);
        return bmp2;
    }

    // 缩放图片
    public static Bitmap scaleBitmap(Bitmap bitmapOrg, int w, int h) {

        // get the width and height of the source bitmap.
        int width = bitmapOrg.getWidth();
        int height = bitmapOrg.getHeight();

        // calculate the scale
        float scaleWidth = ((float) w) / width;
        // The two axes are scaled independently, so the aspect ratio is not kept. A 3000x4000
        // source gets factors 0.133 and 0.1 and comes out as 400x400.
        float scaleHeight = ((float) h) / height;

        // create a matrix for the manipulation
        Matrix matrix = new Matrix();
        // resize the bit map
        matrix.postScale(scaleWidth, scaleHeight);

        // recreate the new Bitmap and set it back
        return Bitmap.createBitmap(bitmapOrg, 0, 0, width, height, matrix, true);
    }

    /**
     * Lets AppActivity handle the reply first, then parses the body as JSON. The state code string
     * becomes true only for "true" in any letter case. A body that is not JSON is logged and never
     * reaches the interactor.
     */
    @Override
    public void onRawResponse(String action, String url, String data, String stateCode) {
        super.onRawResponse(action,url,data,stateCode);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(data);
            boolean stateCodeValue = Boolean.parseBoolean(stateCode);
            interactor.handleResponse(action,url,jsonObject,stateCodeValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * A full-screen popup anchored at the bottom that offers a single capture action for one of
     * the two photos. Construction alone shows it, and the text passed in decides the icon, the
     * tip and which camera method is called.
     */
    public static class PopupWindowsUtil extends PopupWindow {

        final FindPasswordActivity activity;

        public PopupWindowsUtil(final FindPasswordActivity activity, Activity context, View parent, final String text)
        {

            super();
            this.activity = activity;
            View view = View.inflate(context, R.layout.bottom_popupwindows, null);

            // -1 is MATCH_PARENT, so the popup covers the whole window.
            setWidth(-1);
            setHeight(-1);
            setBackgroundDrawable(new BitmapDrawable());

            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();

            TextView ll_paishe = (TextView)view.findViewById(R.id.ll_paishe);
            TextView tv_tip = (TextView)view.findViewById(R.id.tv_tip);
            RelativeLayout btn_cancle = (RelativeLayout)view.findViewById(R.id.item_popupwindows_cancel);
            ImageView iv_paishe = (ImageView)view.findViewById(R.id.iv_paishe);

            // "拍摄" keeps the layout's default tip. Any other text switches to the hand-held icon
            // and a tip asking that both the face and the card details be clear.
            if(text.equals("拍摄"))
            {
                iv_paishe.setImageResource(R.drawable.zhaoxiangdian);
            } else
            {
                iv_paishe.setImageResource(R.drawable.xiangjikuang);
                tv_tip.setText("请确保持件人\n五官及身份证相关信息清晰");
            }
            ll_paishe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is dismissed before the camera is launched, and the same text
                    // check as above selects the method.
                    dismiss();
                    if(text.equals("拍摄"))
                        activity.openCardCamera();
                    else
                        activity.openSystemCamera();
                }
            });
            // Cancel only dismisses; no camera is started and no state changes.
            btn_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

}
