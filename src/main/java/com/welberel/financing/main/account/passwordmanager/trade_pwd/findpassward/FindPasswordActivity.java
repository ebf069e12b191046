/*
 * Trade-password recovery screen that collects two photos: a card photo from the in-app camera
 * screen and a hand-held photo from the system camera. Each tile opens a popup whose confirm
 * button starts the matching capture. onActivityResult shows a 400x400 preview rotated 90 degrees
 * and records the file in the static uploadFiles array. Submit checks that both files exist and
 * passes them to FindPasswordInteractor, whose success callback either deletes the files and opens
 * the success screen or shows the server message in a dialog. Photo state lives in static fields,
 * so it outlasts this activity until cleared.
 */
package com.welberel.financing.main.account.passwordmanager.trade_pwd.findpassward;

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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.cache.CacheStorage;
import com.welberel.financing.common_activity.SuccessOtherActivity;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.global.utils.MyToast;
import com.welberel.financing.view.CommonTitleLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPasswordActivity extends AppActivity implements View.OnClickListener,
        FindPasswordView {
    /**
     * These request codes are also the type values that createImageFile accepts.
     */
    public static final int SELECT_PIC_BY_TACK_PHOTO = 1;//系统相机标示码
    public static final int SELECT_PIC_BY_DEFINPHOTO = 2;//自定义拍照标示码
    @InjectView(R.id.ll_zhmm_paishe)
    RelativeLayout ll_zhmm_paishe; // 拍摄抓取
    @InjectView(R.id.re_card)
    ImageView re_card; // 拍摄证照背景
    @InjectView(R.id.re_xiangji)
    ImageView re_xiangji; // 手持照背景
    @InjectView(R.id.re_card_in)
    RelativeLayout re_card_in; // 拍摄背景
    @InjectView(R.id.re_xiangji_in)
    RelativeLayout re_xiangji_in; // 快速拍摄背景
    @InjectView(R.id.ll_zhmm_shouchi)
    RelativeLayout ll_zhmm_shouchi; // 手持照
    @InjectView(R.id.bt_find_password_commit)
    TextView bt_find_password_commit;//提交
    /**
     * Set by the capture screen before it finishes and cleared by clearAllOldImg.
     */
    public static byte[] returnData = null; //自定义拍照保存数据
    /**
     * Set when the system camera is launched. onActivityResult rebuilds the file name from it, and
     * 0 means no system capture has started in this process.
     */
    static long captureTime = 0L; //系统拍照返回图片的时间
    static byte[] photoData; // 手持照
    /**
     * Index 0 holds the hand-held photo from the system camera; index 1 holds the card photo
     * written by DefinPhotoActivity_bak.
     */
    static File[] uploadFiles = new File[2]; // 提交需要的文件
    static byte[] savedPhotoBytes;
    public FindPasswordActivity instance;
    FindPasswordInteractor interactor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpassword);
        this.instance = this;
        // Injection must come before bindClickListeners, because the listeners are set on the
        // injected fields, which are null until then.
        ButterKnife.inject(this);
        initTitleBar();
        interactor = new FindPasswordInteractor(this, this);
        bindClickListeners();
    }


    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        super.onPanelClosed(featureId, menu);
    }

    protected void initTitleBar() {
        CommonTitleLayout titleHelper = (CommonTitleLayout) findViewById(R.id.common_title);
        setupTitle(titleHelper, "找回交易密码");
    }

    void bindClickListeners() {
        bt_find_password_commit.setOnClickListener(this);
        ll_zhmm_paishe.setOnClickListener(this);
        ll_zhmm_shouchi.setOnClickListener(this);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.ll_zhmm_paishe://拍照
                new PopupWindowsUtil(this, ll_zhmm_paishe, "拍摄");
                break;
            case R.id.ll_zhmm_shouchi://手持
                new PopupWindowsUtil(this, ll_zhmm_shouchi, "手持");
                break;
            case R.id.bt_find_password_commit://提交
                // The request is sent only when both photo files exist on disk; otherwise a toast
                // is shown and nothing is sent.
                if (checkUploadFiles()) {
                    interactor.uploadPhotos(uploadFiles);
                } else {
                    MyToast.showToast(this, "照片资料不完整");
                }
                break;
        }
    }

    @Override
    public void findTradePasswordViewSucess(JSONObject json) {
        if (json != null) {
            try {
                // A state of 10000 takes the success path; any other state shows the server's
                // message in a dialog. A null json does nothing.
                int state = json.optInt("state");
                String message = json.optString("message");
                JSONObject obj = json.optJSONObject("data");
                // Falls back to an empty string when the response has no data object.
                String nowDate = obj != null ? obj.optString("nowDate") : ""; //申请时间
                if (state == 10000) {
                    // Deletes the files before leaving. The slots keep their File objects, but
                    // checkUploadFiles then fails because the files no longer exist.
                    clearAllOldImg();
                    Intent intent = new Intent(this,
                            SuccessOtherActivity.class);
                    intent.putExtra("type", "findPwd");
                    intent.putExtra("applyTime", nowDate);
                    startActivity(intent);
                    finish();
                    //密码找回成功
                } else {
                    new MYAlertDialog(this,
                            4, "提示",
                            message, "", "确定").show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 检查上传的两张图片文件是否都已生成且存在
     */
    public boolean checkUploadFiles() {
        // The null checks run first, so exists() is never called on an empty slot. A recorded file
        // that has since been deleted also fails.
        if (uploadFiles[0] == null || uploadFiles[1] == null ||
                !uploadFiles[0].exists() ||
                !uploadFiles[1].exists()) {
            return false;
        }
        return true;
    }


    /**
     * 清除上次拍摄生成的文件
     */
    public void clearAllOldImg() {
        if (uploadFiles != null) {
            for (File varFile : uploadFiles) {
                if (varFile != null) {
                    try {
                        varFile.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // With returnData cleared, a later capture result that stores nothing shows the card
        // placeholder instead of an old photo.
        if (returnData != null) {
            returnData = null;
        }
    }


    //使用自定义拍照功能
    private void openDefinPhotoActivity() {
        String releaseVersion;
        if (Build.VERSION.RELEASE == null) {
            releaseVersion = "5.00"; // 防止为空
        } else {
            releaseVersion = Build.VERSION.RELEASE;
        }
        // Keeps the first three characters of the release string, so "4.4.2" becomes "4.4". A null
        // release was replaced by the fallback above.
        if (!TextUtils.isEmpty(releaseVersion) && releaseVersion.length() > 3) {
            releaseVersion = releaseVersion.substring(0, 3); // 保留前三位
        }
        try {
            // A value that cannot be parsed is only printed; it does not stop the launch.
            Double.parseDouble(releaseVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 获取内存存储状态
        String state = Environment.getExternalStorageState();
        //状态mounted代表SD存在
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            Intent photoIntent = new Intent(this, DefinPhotoActivity_bak.class);
            startActivityForResult(photoIntent, SELECT_PIC_BY_DEFINPHOTO);
        } else {
            Toast.makeText(getApplicationContext(), "内存卡不存在",
                    Toast.LENGTH_LONG).show();
        }
    }
    /**
     * 大照片,手机相机拍照
     */
    private void openSystemCamera() {
        // 获取内存存储状态
        String state = Environment.getExternalStorageState();
        //状态mounted代表SD存在
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // The camera app writes the full image to the file from createImageFile, which also
            // stamps captureTime. onActivityResult rebuilds that path from captureTime, so the two
            // must stay in step.
            Intent openCameraIntent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            //输出图片文件  SELECT_PIC_BY_TACK_PHOTO 拍照
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(createImageFile(SELECT_PIC_BY_TACK_PHOTO)));
            startActivityForResult(openCameraIntent, SELECT_PIC_BY_TACK_PHOTO);
        } else {
            Toast.makeText(getApplicationContext(), "内存卡不存在",
                    Toast.LENGTH_LONG).show();
        }
    }


    // 通过Uri传递图像信息以供Intent使用
    private File createImageFile(int type) {
        File files = null;
        // Type 1 gives a name from the current millisecond time and records that time. Type 2 and
        // any other value use fixed names, so a later call reuses the same file.
        if (type == SELECT_PIC_BY_TACK_PHOTO) { // 系统拍照，记录拍照时间
            captureTime = System.currentTimeMillis();
            files = new File(CacheStorage.getCacheDirectory(context), ""
                    + captureTime + ".jpg");
        } else if (type == SELECT_PIC_BY_DEFINPHOTO) { // 自定义拍照
            files = new File(CacheStorage.getCacheDirectory(context),
                    "picN2.jpg");
        } else {
            files = new File(CacheStorage.getCacheDirectory(context),
                    "picN.jpg");
        }
        return files;
    }

    /**
     * 处理系统拍照及自定义拍照返回的图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked. If the expected file is missing, the FileNotFoundException
        // branch brings back the placeholder.
        if (requestCode == SELECT_PIC_BY_TACK_PHOTO) {
            Bitmap bitMap = null;
            File imgF = null;
            // A captureTime of 0 means no system capture was started, so the placeholder stays.
            if (captureTime == 0) {
                re_xiangji_in.setVisibility(View.VISIBLE);
                re_xiangji.setVisibility(View.GONE);
                return;
            }
            imgF = new File(CacheStorage.getCacheDirectory(context), ""
                    + captureTime + ".jpg");
            try {
                bitMap = MediaStore.Images.Media.getBitmap(getContentResolver(),
                        Uri.fromFile(imgF));
                // Slot 0 gets the full-size file before scaling. An IOException after this point
                // leaves the slot set.
                FindPasswordActivity.uploadFiles[0] = imgF;
                // The image is squeezed to 400x400 whatever its aspect ratio, then rotated 90
                // degrees for display.
                bitMap = getBitmap(bitMap, 400, 400);//设置缩放图片尺寸
                bitMap = rotateBitmap(90, bitMap);

                re_xiangji_in.setVisibility(View.GONE);
                re_xiangji.setVisibility(View.VISIBLE);
                re_xiangji.setImageBitmap(bitMap);
            } catch (FileNotFoundException e) {
                re_xiangji_in.setVisibility(View.VISIBLE);
                re_xiangji.setVisibility(View.GONE);
                e.printStackTrace();
                return;
            } catch (IOException e) {
                e.printStackTrace();
            }
            // photoData becomes the 400x400 preview as JPEG at quality 50, or an empty array when
            // no bitmap was loaded.
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                if (bitMap != null) {
                    bitMap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                }
                photoData = baos.toByteArray();
                baos.flush();
                baos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (requestCode == SELECT_PIC_BY_DEFINPHOTO) {
            // The card photo arrives through the static returnData, not the Intent. Null means no
            // card photo has been stored since the last clear.
            byte[] tore = FindPasswordActivity.returnData;
            if (tore != null) {
                re_card_in.setVisibility(View.GONE);
                Bitmap bitmapT = BitmapFactory.decodeByteArray(tore, 0, tore.length);
                Bitmap bitMaps_ = getBitmap(bitmapT, 400, 400);
                Bitmap finallBitmap = rotateBitmap(90, bitMaps_);
                re_card.setImageBitmap(finallBitmap);
            } else {
                re_card_in.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * @Title: rotateBitmap
     * @Description 照片角度调整
     */
    private static Bitmap rotateBitmap(int degree, Bitmap bitMap) {
        // Rotating by 90 swaps width and height, so the 400x400 input used here stays 400x400.
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        int width = bitMap.getWidth();
        int height = bitMap.getHeight();
        bitMap = Bitmap.createBitmap(bitMap, 0, 0, width, height, matrix, true);
        return bitMap;
    }


    /**
     * 缩放Bitmap到指定宽高
     *
     * @param bm
     * @param width
     * @param height
     */
    public static Bitmap getBitmap(Bitmap bm, int width, int height) {
        int blitWidth = bm.getWidth();
        int blitHeight = bm.getHeight();
        // 图片缩放比列
        float scaleWidth = ((float) width) / blitWidth;
        float scaleHeight = ((float) height) / blitHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bm, 0, 0, blitWidth, blitHeight, matrix, true);
    }


    /**
     * Full-screen popup shown from its own constructor. The text "拍摄" selects the card flow; any
     * other value selects the hand-held flow, which also shows an extra hint.
     */
    public class PopupWindowsUtil extends PopupWindow {
        public PopupWindowsUtil(final Activity activity, View parent, final String which) {
            View view = View.inflate(activity, R.layout.layout_define_photo, null);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setBackgroundDrawable(new BitmapDrawable());
            this.setContentView(view);
            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            this.update();
            TextView tv_ps = (TextView) view.findViewById(R.id.tv_ps);
            TextView tv_scrib = (TextView) view.findViewById(R.id.tv_scrib);
            RelativeLayout rel_se = (RelativeLayout) view.findViewById(R.id.rel_se);
            ImageView img_person = (ImageView) view.findViewById(R.id.img_person);
            if (which.equals("拍摄")) {      //第一张图片的设置
                img_person.setImageResource(R.drawable.img_define_photo_face);
            } else {
                img_person.setImageResource(R.drawable.img_define_photo_hand);
                tv_scrib.setText("请确保持件人\n五官及身份证相关信息清晰");
            }
            tv_ps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is dismissed before the capture screen is launched.
                    dismiss();
                    // 拍摄
                    if (which.equals("拍摄")) {
                        openDefinPhotoActivity();//跳转自定义拍照
                        //手持
                    } else {
                        openSystemCamera();
                    }
                }
            });
            // Tapping this area closes the popup without starting a capture.
            rel_se.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }


    @Override
    public void retry(String action, String url, String requestBody, String loadingFlag) {
        super.retry(action, url, requestBody, loadingFlag);
        // requestBody must be a JSON object string, and loadingFlag is parsed as a boolean. A parse failure is
        // logged and no request is sent.
        try {
            JSONObject json = new JSONObject(requestBody);
            boolean isHttp = Boolean.parseBoolean(loadingFlag);
            // isHttp is true only when loadingFlag reads "true", ignoring case; any other text
            // gives false.
            interactor.request(action, url, json, isHttp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
