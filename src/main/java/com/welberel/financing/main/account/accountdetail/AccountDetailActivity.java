/*
 * Shows the signed-in user's profile from an AccountInfo intent extra, with the ID card and phone
 * masked, and lets the user change the head image, edit the address, open bank card binding or log
 * out. A head image change starts in the PopupWindows sheet. Below API 21 it goes through the
 * camera or picker and then a crop that returns a bitmap (request codes 1, 2, 3); from API 21 it
 * goes through the camera or gallery and then a crop written to a file (17, 34, 51). Both routes
 * end in uploadHeadImg, which hands the file to AccountDetailInteractor. The interactor gets this
 * activity as its AcountDetailView, and setUploadHeadImgSuccess and setModifyHead refresh img_head
 * from a returned path.
 */
package com.welberel.financing.main.account.accountdetail;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.welberel.financing.R;
import com.welberel.financing.cache.CacheStorage;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.AccountInfo;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.global.utils.DebugUtil;
import com.welberel.financing.global.utils.ImageUtil;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.global.utils.MyToast;
import com.welberel.financing.global.utils.UriUtils;
import com.welberel.financing.main.account.achievement.AddressEditActivity;
import com.welberel.financing.main.account.recharge.BoundBankCardActivity;
import com.welberel.financing.main.home.MainNoLoginActivity;
import com.welberel.financing.view.CommonTitleLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息
 */

public class AccountDetailActivity extends AppActivity implements View.OnClickListener, AcountDetailView {
    @InjectView(R.id.rel_image_head)
    RelativeLayout rel_image_head;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_id_card)
    TextView tv_id_card;
    @InjectView(R.id.tv_mobile)
    TextView tv_mobile;
    @InjectView(R.id.tv_address)
    TextView tv_address;
    @InjectView(R.id.ll_account_info)
    LinearLayout ll_account_info;
    @InjectView(R.id.img_head)
    ImageView img_head;
    @InjectView(R.id.ll_account_name)
    LinearLayout ll_account_name;
    @InjectView(R.id.ll_account_card)
    LinearLayout ll_account_card;
    @InjectView(R.id.ll_address)
    LinearLayout ll_address;
    @InjectView(R.id.ll_account_phone)
    LinearLayout ll_account_phone;
    @InjectView(R.id.tv_exit_login)
    TextView tv_exit_login;

    /**
     * Masked ID text built in initData; it is set only when the raw ID has at least 15 characters.
     */
    String maskedIdCard;
    /**
     * Request codes for the pre-API-21 camera and picker flows; 3, used by startCrop, is the
     * matching crop code, and all three are handled in handleLegacyResult.
     */
    public static final int SELECT_PIC_BY_TACK_PHOTO = 1;
    public static final int SELECT_PIC_BY_PICK_PHOTO = 2;
    //调取系统相机
    private static final int REQUEST_CODE_PHOTO_CAMERA = 17;
    //调取系统相册
    private static final int REQUEST_CODE_PHOTO_ALBUM = 34;
    //照片裁剪
    private static final int REQUEST_CODE_PHOTO_CROP = 51;
    //相机及读写权限申请
    private static final int REQUEST_CODE_CAMERA_PERMISSION = 68;

    /**
     * Pre-API-21 photo URI, either the camera output file or the picked image, later passed to
     * startCrop.
     */
    private Uri tempPhotoUri;
    /**
     * API 21+ camera output URI: a file URI below API 24 and a FileProvider URI from 24. It is
     * read back when the camera returns, to feed cropPhoto.
     */
    private Uri cameraUri;
    /**
     * Output target of cropPhoto; its URI permissions are revoked after the crop result is
     * handled.
     */
    private Uri cropUri;
    /**
     * Static paths of the last crop file and camera file. createCropImageFile and
     * createOriImageFile set them, and they are also saved to and restored from the instance
     * state.
     */
    private static String cropImagePath;
    private static String oriImagePath;
    /**
     * Created at the end of onCreate, so the click handlers and results that use it run only after
     * creation has finished.
     */
    AccountDetailInteractor interactor;
    private String brand;
    String mobile;

    public AccountDetailActivity() {
        brand = Build.BRAND;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera and crop apps run in another activity, so this one can be destroyed
        // meanwhile. Restoring these values lets onActivityResult still find cameraUri,
        // oriImagePath and cropImagePath. The keys must match those in onSaveInstanceState.
        if (savedInstanceState != null) {
            cropImagePath = savedInstanceState.getString("cropImagePath");
            oriImagePath = savedInstanceState.getString("oriImagePath");
            tempPhotoUri = savedInstanceState.getParcelable("tempPhotoUri");
            cameraUri = savedInstanceState.getParcelable("cameraUri");
            cropUri = savedInstanceState.getParcelable("cropUri");
        }
        setContentView(R.layout.activity_account_detail);
        // Must run after setContentView so the @InjectView fields resolve against this layout, and
        // before initData, which writes to them.
        ButterKnife.inject(this);
        initData();
        setListeners();
        interactor = new AccountDetailInteractor(this, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cropImagePath", cropImagePath);
        outState.putString("oriImagePath", oriImagePath);
        outState.putParcelable("tempPhotoUri", tempPhotoUri);
        outState.putParcelable("cameraUri", cameraUri);
        outState.putParcelable("cropUri", cropUri);
    }

    /**
     * Fills the rows from the AccountInfo extra; without that extra the whole info block is hidden
     * and none of the text views are filled.
     */
    protected void initData() {
        CommonTitleLayout commonTitleLayout = (CommonTitleLayout) findViewById(R.id.common_title);
        commonTitleLayout.setLineVisiable(false);
        setupTitle(commonTitleLayout, "个人信息");
        AccountInfo accountInfo = getIntent().getParcelableExtra("accountInfo");
        if (accountInfo != null) {
            // Masking keeps the first 6 and the last 4 characters. An 18-character ID becomes 6 +
            // six stars + 4 = 16 characters, and a 15-character one keeps positions 0-5 and 11-14.
            // Shorter or empty IDs get the placeholder and leave the view disabled.
            if (!TextUtils.isEmpty(accountInfo.getIdCard()) && accountInfo.getIdCard().length() >= 15) {
                maskedIdCard = accountInfo.getIdCard().substring(0, 6) + "******" + accountInfo.getIdCard().substring(accountInfo.getIdCard().length() - 4);
                tv_id_card.setText(maskedIdCard);
                setDetailInfo(tv_id_card, true, maskedIdCard, "");
            } else {
                setDetailInfo(tv_id_card, false, "", "未认证");
            }
            mobile = accountInfo.getPhone();
            // Only 11-character phones are masked, as the first 3, four stars, then the last 4.
            // For any other phone tv_mobile is not set and keeps its layout text.
            if (!TextUtils.isEmpty(mobile) && mobile.length() == 11) {
                mobile = mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
                tv_mobile.setText(mobile);
            }
            // Name and address each show their value when non-empty and a placeholder otherwise;
            // the enabled state set here is what onClick checks later.
            setDetailInfo(tv_name, !TextUtils.isEmpty(accountInfo.getName()), accountInfo.getName(), "未认证");
            setDetailInfo(tv_address, !TextUtils.isEmpty(accountInfo.getAddress()), accountInfo.getAddress(), "填写");
            if (!TextUtils.isEmpty(accountInfo.getImgPath())) {
                Glide.with(this)
                        .load(accountInfo.getImgPath())
                        .error(R.drawable.head_logo)
                        .into(img_head);
            }
        } else {
            ll_account_info.setVisibility(View.GONE);
        }
    }

    /**
     * Shows clickStr in one color when enableClick is true, or notClickStr in another when it is
     * false, and copies the flag into isEnabled. The name and ID card rows read that flag back in
     * onClick: a disabled view means the value is missing, and tapping the row then opens bank
     * card binding.
     */
    public void setDetailInfo(TextView textView, boolean enableClick, String clickStr, String notClickStr) {
        if (enableClick) {
            textView.setText(clickStr);
            textView.setTextColor(getResources().getColor(R.color.text_color_585858));
        } else {
            textView.setText(notClickStr);
            textView.setTextColor(getResources().getColor(R.color.text_color_268cff));
        }
        textView.setEnabled(enableClick);
    }

    /**
     * ll_account_phone gets no listener, so tapping the phone row does nothing.
     */
    void setListeners() {
        tv_exit_login.setOnClickListener(this);
        rel_image_head.setOnClickListener(this);
        ll_account_name.setOnClickListener(this);
        ll_account_card.setOnClickListener(this);
        ll_address.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rel_image_head:
                //检查相机及读写权限
                checkCameraPermission();
                // The permission check just before does not block. The popup is shown whether
                // permission is granted, being requested or being explained.
                new PopupWindows(this, img_head);
                break;
            case R.id.ll_account_name:
                if (!tv_name.isEnabled()) {
                    //姓名未认证时进入银行卡绑定页面
                    toActivity(BoundBankCardActivity.class, false);
                }
                break;
            case R.id.ll_account_card:
                if (!tv_id_card.isEnabled()) {
                    //身份证未认证时进入银行卡绑定页面
                    toActivity(BoundBankCardActivity.class, false);
                }
                break;
            case R.id.ll_address:
                intent = new Intent(this, AddressEditActivity.class);
                intent.putExtra("type", 2);
                // The address comes back through onActivityResult, which reads an address extra
                // from any returned Intent without checking for request code 100.
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_exit_login:
                new MYAlertDialog(this, 8, "提示", "您确定要退出？", "取消", "退出") {
                    @Override
                    public void onConfirm() {
                        // Order on confirm: the interactor's logout, then AppActivity's logout,
                        // then the stored cardId and rate entries are cleared before moving to the
                        // logged-out screen.
                        super.onConfirm();
                        interactor.logout();
                        logout();
                        Preference.getInstance().removeAndResetUser("cardId");
                        Preference.getInstance().removeAndResetUser("rate");
                        //退出登录后跳转到未登录页面
                        toActivity(MainNoLoginActivity.class, true);
                    }
                }.show();
                break;
        }
    }

    @Override
    public void setUploadHeadImgSuccess(JSONObject result) {
        // The upload result nests the image path under data.path; a missing data object or an
        // empty path leaves the current image in place.
        if (result != null) {
            JSONObject data = result.optJSONObject("data");
            String path = data != null ? data.optString("path", "") : "";
            if (!TextUtils.isEmpty(path)) {
                DebugUtil.logError("head img has been uploaded!");
                //上传成功刷新图片
                Glide.with(this)
                        .load(path)
                        .into(img_head);
            }
        }
    }

    @Override
    public void setModifyHead(JSONObject result) {
        // Unlike the upload callback, this reads path from the top level of the result, and it
        // falls back to the default head drawable if loading fails.
        String path = result.optString("path");
        if (!TextUtils.isEmpty(path)) {
            Glide.with(this)
                    .load(path)
                    .error(R.drawable.head_logo)
                    .into(img_head);
        }
    }

    /**
     * Asks the interactor to switch to the default head image; setModifyHead handles the resulting
     * path.
     */
    private void modifyHead() {
        interactor.modifyDefaultHead();
    }

    private void takePhoto() {
        // Below API 21 the camera writes to head.jpg in the cache directory, replacing the
        // previous capture, and only when external storage is mounted. Newer versions use
        // openCamera, with its timestamped file and request code 17.
        if (Build.VERSION.SDK_INT < 21) {
            // 判断是否挂载了SD卡
            String storageState = Environment.getExternalStorageState();
            if (storageState.equals(Environment.MEDIA_MOUNTED)) {
                Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // 指定调用相机拍照后照片的储存路径
                File photo = new File(CacheStorage.getCacheDirectory(this), "head.jpg");
                tempPhotoUri = Uri.fromFile(photo);
                takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempPhotoUri);
                startActivityForResult(takeIntent, SELECT_PIC_BY_TACK_PHOTO);
            } else {
                Toast.makeText(this, "内存卡不存在", Toast.LENGTH_LONG).show();
            }
        } else {
            openCamera();

        }
    }

    private void pickPhoto() {
        // Below API 21 the pick returns under SELECT_PIC_BY_PICK_PHOTO and is cropped by
        // startCrop; otherwise openGallery returns under REQUEST_CODE_PHOTO_ALBUM and the image
        // goes to cropPhoto.
        if (Build.VERSION.SDK_INT < 21) {
            Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(pickIntent, SELECT_PIC_BY_PICK_PHOTO);
        } else {
            openGallery();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results reach the photo handling. The SDK branch here matches the one
        // used at launch, since the two flows use different request codes.
        if (resultCode == RESULT_OK) {
            if (Build.VERSION.SDK_INT < 21) {
                handleLegacyResult(requestCode, data);
            } else {
                switch (requestCode) {
                    case REQUEST_CODE_PHOTO_ALBUM:
                        if (data != null) {
                            Uri pic_uri = data.getData();
                            // From API 24 the picked URI is resolved to a file path and wrapped
                            // again through the FileProvider authority packageName + ".provider"
                            // before cropping. An unresolved path shows a toast and returns, which
                            // also skips the super call and the address handling below.
                            if (Build.VERSION.SDK_INT >= 24) {
                                String pathFile = UriUtils.getPath(this, pic_uri);
                                if (TextUtils.isEmpty(pathFile)) {
                                    MyToast.showToast(this, "图片获取失败，请检查app存储权限是否设置正确");
                                    return;
                                }
                                File cropFile = new File(pathFile);
                                Uri cropUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", cropFile);
                                pic_uri = cropUri;
                            }
                            cropPhoto(pic_uri);
                        }
                        break;
                    case REQUEST_CODE_PHOTO_CAMERA:
                        // scanFile makes the new camera file visible to the media store. The crop
                        // then reads that file through cameraUri, which must have survived any
                        // recreation through the saved state.
                        scanFile(oriImagePath);
                        cropPhoto(cameraUri);
                        break;
                    case REQUEST_CODE_PHOTO_CROP:
                        File cropFile = new File(cropImagePath);
                        // Glide's downloadOnly delivers the crop file through its cache as a File
                        // on the callback, and the upload happens there; a null resource uploads
                        // nothing.
                        Glide.with(this).load(cropFile).downloadOnly(new SimpleTarget<File>() {
                            @Override
                            public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                                if (resource != null) {
                                    DebugUtil.logError(resource.getAbsolutePath());
                                    uploadHeadImg(resource);
                                }
                            }
                        });

                        revokeUriPermission(cropUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                        break;
                }
            }
        }
        // Runs for every result, successful or not: any returned Intent with a non-empty address
        // extra updates tv_address, whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String addressStr = data.getStringExtra("address");
            if (!TextUtils.isEmpty(addressStr)) {
                tv_address.setText(addressStr);
            }
        }
    }

    private void handleLegacyResult(int requestCode, Intent data) {
        // Request codes 1 and 2 both lead to startCrop. Its bitmap result arrives as request code
        // 3, where it is saved to a cache file, shown and uploaded.
        if (requestCode == SELECT_PIC_BY_PICK_PHOTO) {
            if (data == null) {
                Toast.makeText(this, "照片选取异常，请尝试拍照。", Toast.LENGTH_LONG).show();
                return;
            }
            tempPhotoUri = data.getData();
            if (tempPhotoUri == null) {
                Toast.makeText(this, "照片选取异常，请尝试拍照。", Toast.LENGTH_LONG).show();
                return;
            }
            startCrop(tempPhotoUri);

        }
        if (requestCode == SELECT_PIC_BY_TACK_PHOTO) {
            // tempPhotoUri is set before the camera starts and is restored from the saved state,
            // so it is null only if neither of those happened.
            if (tempPhotoUri == null) {
                Toast.makeText(this, "照片获取异常，请尝试从相册选取图片。", Toast.LENGTH_LONG).show();
                return;
            }
            startCrop(tempPhotoUri);
        }
        if (requestCode == 3) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                Bitmap bitmap = extras.getParcelable("data");
                // The file name joins hy, the month, day, 12-hour hour, minute and second, and
                // .jpg. An existing file with that name is deleted and created again.
                String name = "hy" + new SimpleDateFormat("MMddhhmmss").format(new Date()) + ".jpg";
                File file = new File(CacheStorage.getCacheDirectory(context), name);
                if (file.exists()) {
                    file.delete();
                }
                try {
                    file.createNewFile();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                try {
                    assert bitmap != null;
                    // JPEG quality 100 keeps the 300x300 crop at full quality; the written file is
                    // then decoded again to fill img_head.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(file));
                    img_head.setImageBitmap(ImageUtil.loadBitmap(file.getAbsolutePath()));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // The bitmap is recycled after it has been compressed and displayed; the file, not
                // the bitmap, is what gets uploaded.
                bitmap.recycle();
                uploadHeadImg(file);
            }
        }
    }

    /**
     * 上传头像
     */
    public void uploadHeadImg(File file) {
        // Wraps the single file in an array because the interactor's upload takes a File[].
        File[] files = new File[]{file};
        interactor.uploadHeadImg(files);
    }

    /**
     * 裁剪图片
     *
     * @param uri
     */
    private void startCrop(Uri uri) {
        // Asks the crop activity for a square 300x300 result returned inline as a bitmap, so no
        // output file is given. The result comes back as request code 3.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true"); // 才能出剪辑的小方框，不然没有剪辑功能，只能选取图片
        intent.putExtra("aspectX", 1); // 放大缩小比例的X
        intent.putExtra("aspectY", 1);// 放大缩小比例的Y
        intent.putExtra("outputX", 300); // 这个是限制输出剪裁的图片宽度
        intent.putExtra("outputY", 300); // 限制输出高度
        intent.putExtra("return-data", true); // 直接返回bitmap
        startActivityForResult(intent, 3);
    }

    /**
     * 请求失败后重试
     */
    @Override
    public void retry(String action, String url, String requestBody, String loadingFlag) {
        // The base retry runs first; the request is then rebuilt and sent again through the
        // interactor with the same action and url.
        super.retry(action, url, requestBody, loadingFlag);
        try {
            // requestBody must be JSON text. loadingFlag is parsed with Boolean.parseBoolean, so
            // anything but "true" in any case, null included, gives false. With malformed requestBody
            // the retry is dropped after the stack trace.
            JSONObject mJSONObject = new JSONObject(requestBody);
            boolean noShowNonet = Boolean.parseBoolean(loadingFlag);
            interactor.request(action, url, mJSONObject, noShowNonet);
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    private void checkCameraPermission() {
        // Only the CAMERA grant is checked. When it is missing, all three permissions are
        // requested together, unless a rationale should be shown; in that case a dialog offers
        // this app's settings page instead and nothing is requested.
        String[] perms = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                new MYAlertDialog(this, 8, "提示", "请设置相机允许拍照和读写权限", "取消", "确定") {
                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                        //去手动授权
                        toSetting();
                    }
                }.show();
                return;
            }
            ActivityCompat.requestPermissions(this, perms, REQUEST_CODE_CAMERA_PERMISSION);
        }
    }

    /**
     * 打开应用详情设置页
     */
    public void toSetting() {
        // NEW_TASK together with the application-details action and a package URI for this app
        // opens its system settings page.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_CAMERA_PERMISSION:
                // Only the first result is checked, and that is CAMERA because it comes first in
                // the requested array. An empty array, as when the request is interrupted, counts
                // as denied.
                if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    MyToast.showToast(this, "请设置相机允许拍照和读写权限");
                }
                break;
        }
    }

    private void openCamera() {
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File imageFile = null;
        // createOriImageFile also stores the path in oriImagePath, which the camera result scans
        // later. If it throws, a toast is shown and the camera is not started.
        try {//创建用于保存图片的文件
            imageFile = createOriImageFile();
        } catch (IOException e) {
            e.printStackTrace();
            MyToast.showToast(this, "请设置存储设备读写权限设置是否正确");
        }
        if (imageFile != null) {//声明相片Uri
            // From API 24 a FileProvider content URI is used instead of a file URI, and the flags
            // give the camera app read and write access to it.
            if (Build.VERSION.SDK_INT < 24) {
                cameraUri = Uri.fromFile(imageFile);
            } else {
                cameraUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", imageFile);
            }
            imageCaptureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);//指定图片输出地址
            startActivityForResult(imageCaptureIntent, REQUEST_CODE_PHOTO_CAMERA);//启动相机
            DebugUtil.logError("openCamera_imgPathOri:" + oriImagePath);
            DebugUtil.logError("openCamera_imgUriOri:" + cameraUri.toString());
        }
    }

    private void openGallery() {
        // Both branches return under REQUEST_CODE_PHOTO_ALBUM, where data.getData() gives the
        // chosen image's URI.
        if (Build.VERSION.SDK_INT <= 19) {
            Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            innerIntent.setType("image/*");
            startActivityForResult(innerIntent, REQUEST_CODE_PHOTO_ALBUM);
        } else {
            Intent i = new Intent();
            i.setAction(Intent.ACTION_PICK);
            i.setType("image/*");
            startActivityForResult(i, REQUEST_CODE_PHOTO_ALBUM);
        }
    }

    /**
     * Unlike startCrop, return-data is false here, and the crop is written to cropUri, a new file
     * from createCropImageFile. The REQUEST_CODE_PHOTO_CROP result reads that file back through
     * cropImagePath. If the file cannot be created, no crop starts and the flow stops without a
     * message.
     */
    public void cropPhoto(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        File imageFile = null;
        try {//创建用于保存裁剪图片的文件
            imageFile = createCropImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (imageFile != null) {
            cropUri = Uri.fromFile(imageFile);
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", true);//允许裁剪
            intent.putExtra("aspectX", 1);//裁剪框比例
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 300);//输出图片大小
            intent.putExtra("outputY", 300);
            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);//指定图片输出地址
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CODE_PHOTO_CROP);//启动裁剪程序
        }
    }

    private File createCropImageFile() throws IOException {
        // createTempFile adds random characters between the HomePic_ timestamp prefix and .jpg, so
        // two files made in the same second still get distinct names. mkdirs makes sure the
        // CropPicture folder exists under the app's external Pictures directory.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "HomePic_" + timeStamp;
        File storageDir = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/CropPicture");
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        cropImagePath = image.getAbsolutePath();
        return image;
    }

    private void scanFile(String imgPath) {
        if (!TextUtils.isEmpty(imgPath)) {
            // Broadcasts a media scan for the file so other apps can see the new photo; an empty
            // or null path is skipped.
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File file = new File(imgPath);
            Uri uri = Uri.fromFile(file);
            scanIntent.setData(uri);
            sendBroadcast(scanIntent);
        }
    }

    private File createOriImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "HomePic_" + timeStamp;
        // Same naming as createCropImageFile, but in the OriPicture folder. The path goes into the
        // static oriImagePath, which scanFile uses after the camera returns.
        File storageDir = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/OriPicture");
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        oriImagePath = image.getAbsolutePath();
        return image;
    }


    /**
     * An inner class rather than a static one, so its buttons can call the activity's pickPhoto,
     * takePhoto and modifyHead directly.
     */
    public class PopupWindows extends PopupWindow {

        public PopupWindows(Context mContext, View parent) {
            View view = View.inflate(mContext, R.layout.pop_accoun_tdetail_takephoto, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
            LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.line_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.popwindow_open));
            setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
            // A non-null background drawable together with focusable and outside-touchable lets a
            // touch outside close the window. The window fills the screen and is anchored at the
            // bottom of parent.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();
            // Each option runs its action and then dismisses the window; tapping the root view or
            // cancel only dismisses.
            TextView takpe_tv = (TextView) view.findViewById(R.id.takpe_tv);
            TextView select_tv = (TextView) view.findViewById(R.id.select_tv);
            TextView tv_cancel = (TextView) view.findViewById(R.id.btn_cancel);
            TextView tv_modify_head = (TextView) view.findViewById(R.id.tv_modify_head);
            // 相册选择图片
            select_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickPhoto();
                    dismiss();
                }
            });
            // 拍照
            takpe_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takePhoto();
                    dismiss();
                }
            });
            tv_modify_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    modifyHead();
                    dismiss();
                }
            });
            // 点击空白处关闭
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // 取消按钮
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
}
