/*
 * Shows a screenshot, read from the file path in the Intent's imageUrl extra, on a drawable image
 * view and lets the user clear the drawing, send the result to an online customer-service chat, or
 * share it to QQ or WeChat. Each action takes the finished bitmap from the image view: sending
 * compresses it to JPEG off the main thread and passes the bytes to the chat screen, while sharing
 * opens a bottom popup whose two entries hand the bitmap to the share helpers. Completed sends and
 * shares go through releaseAndClose, which recycles the shared bitmap, dismisses the popup and
 * finishes. Share results from other apps come back through onActivityResult to ShareUtils and
 * Tencent.
 */
package com.welberel.financing.common_activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.udesk.UdeskSDKManager;
import cn.udesk.activity.UdeskChatActivity;

import com.welberel.financing.R;
import com.welberel.financing.cache.CacheStorage;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.AccountInfo;
import com.welberel.financing.global.shake.ShakeUtil;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.global.utils.DebugUtil;
import com.welberel.financing.global.utils.HXCache;
import com.welberel.financing.global.utils.ImageUtil;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.global.utils.MyToast;
import com.welberel.financing.global.utils.UmengUtils;
import com.welberel.financing.view.CommonTitleLayout;
import com.welberel.financing.view.ScreenCaptureDrawView;
import com.welberel.financing.wxapi.OnQQShareListener;
import com.welberel.financing.wxapi.OnShareListener;
import com.welberel.financing.wxapi.ShareUtils;
import com.tencent.tauth.Tencent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 截屏成功界面
 */
public class ScreenCaptureShowActivity extends AppActivity {

    @InjectView(R.id.iv_screen_capture)ScreenCaptureDrawView ivScreenCapture;
    /** 获取屏幕截图后的图片路径 */
    String imagePath;
    /**
     * Inflated on the first popup opening and reused on later ones.
     */
    View popView;
    /**
     * Created once and reused; releaseAndClose dismisses it.
     */
    PopupWindow popupWindow;
    /**
     * Bitmap taken from the image view when the popup opens; both share entries use it and
     * releaseAndClose recycles it.
     */
    Bitmap captureBitmap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_capture);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        CommonTitleLayout title = (CommonTitleLayout) findViewById(R.id.common_title);
        title.setLineVisiable(false);
        setupTitle(title,"截屏成功");
        // The capture is only loaded on Lollipop or later; on earlier versions the view is given
        // no bitmap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        	loadCaptureImage();
		}
    }

    private void loadCaptureImage() {
        imagePath = getIntent().getStringExtra("imageUrl");
        // If the file cannot be decoded, decodeFile returns null and that is the value the view
        // receives.
        Bitmap bit = BitmapFactory.decodeFile(imagePath);
        ivScreenCapture.setDrawBitmap(bit);
    }

    /**
     * 发送至在线客服
     */
    public void onClickSendService(View view) {
        final Bitmap captured = ivScreenCapture.getFinishBitmap();
        // A null bitmap stops here with a toast and the activity stays open.
        if (captured == null) {
            MyToast.showToast(this, "图片获取失败");
            return;
        }

        // Compression runs on a background thread; onPostExecute runs back on the main thread,
        // where the chat activity is started and the screen closed.
        new AsyncTask<Void, Void, byte[]>() {
            @Override
            protected byte[] doInBackground(Void... voids) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // JPEG at quality 60 of 100 keeps the byte array small, since it travels as an
                // Intent extra.
                captured.compress(Bitmap.CompressFormat.JPEG, 60, baos);
                return baos.toByteArray();
            }

            @Override
            protected void onPostExecute(byte[] bytes) {
                super.onPostExecute(bytes);

                if (bytes != null) {
                    sendToService(bytes);
                }
                // The activity closes after the send attempt in every case.
                finish();
            }
        }.execute();
    }

    /**
     * 分享给好友
     */
    public void onClickSendFriend(View view) {
        showSharePopup();
    }

    /**
     * Clears whatever the user drew on the capture and records analytics event 0102.
     */
    public void onClickScreenEdit(View view) {
        ivScreenCapture.clearDrawing();
        UmengUtils.recordEvent(this,"0102");
    }

    /** 分享到QQ */
    private void shareToQq(Bitmap bitmap) {
        UmengUtils.recordEvent(this,"0103");
        final String filePath = CacheStorage.getCachePath(getApplicationContext()) + "temp_screen_capture.png";
        ImageUtil.deleteFile(filePath);
        try {
            if (ImageUtil.saveBitmap(filePath, bitmap)) {
                final ShareUtils shareUtils = ShareUtils.getInstance(this);
                boolean members = shareUtils.isQqInstalled();
                if (!members) {
                    new MYAlertDialog(this, 8, "提示", "请安装QQ客户端", "取消", "安装") {
                        @Override
                        public void onConfirm() {
                            super.onConfirm();
                            shareUtils.installQq();
                        }
                    }.show();
                } else{
                    shareUtils.setQqShareListener(new ShareUtils.QQShareListener(new OnQQShareListener() {
                        @Override
                        public void onComplete(Object response) {
                            ImageUtil.deleteFile(filePath);
                            DebugUtil.logError("----screencapture has bean deleted----");
                            releaseAndClose();
                        }

                        @Override
                        public void onError(String errMsg) {
                        	MyToast.showToast(ScreenCaptureShowActivity.this,errMsg);
                            releaseAndClose();
                        }
                    }));
                    shareUtils.shareImageToQq(this, filePath);
                }
            } else {
                MyToast.showToast(this, "图片保存失败");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /** 分享到微信 */
    private void shareToWeChat(Bitmap bitmap) {
        UmengUtils.recordEvent(this,"0104");
        final ShareUtils shareUtils = ShareUtils.getInstance(this);
        boolean avaliable = shareUtils.isWeChatInstalled();
        if (!avaliable) {
            new MYAlertDialog(this, 8, "提示", "请安装微信客户端", "取消", "安装") {
                @Override
                public void onConfirm() {
                    super.onConfirm();
                    shareUtils.installWeChat();
                }

            }.show();
        } else {
            shareUtils.shareImageToWeChat(bitmap, 0);
            shareUtils.setShareListener(new OnShareListener() {

                @Override
                public void onShareSuccess() {
                    releaseAndClose();
                }

                @Override
                public void onShareFailed() {
                    releaseAndClose();
                }
            });
        }
    }

    /**
     * 发送给在线客服
     */
    private void sendToService(byte[] bytes) {
        UmengUtils.recordEvent(this,"0105");
        Intent intent = new Intent(this, UdeskChatActivity.class);
        intent.putExtra("sceen_capture", bytes);
        JSONObject accountV = HXCache.getInstance(getApplicationContext()).getJson("MyAccountV");
        AccountInfo accountInfo = new AccountInfo(accountV);
        String phoneNo = null;
        if (!TextUtils.isEmpty(accountInfo.getPhone())) {
            phoneNo = CommonUtil.md5(accountInfo.getPhone());
        }
        String username = null;
        if (!TextUtils.isEmpty(accountInfo.getName())) {
            username = "SDK用户_" + accountInfo.getName() + "_" + accountInfo.getPhone();
        } else {
            username = "SDK用户_" + accountInfo.getPhone();
        }
        Map<String, String> info = new HashMap<String, String>();
        info.put("sdk_token", phoneNo);// sdk_token  这里使用手机号的md5
        info.put("nick_name", username);// 用户昵称
        info.put("email", null);// 邮件
        info.put("cellphone", accountInfo.getPhone());// 手机号
        info.put("description", "这填写的是描述信息");// 自己透传的信息
        // User info and the avatar URL are set on the SDK before the chat activity starts.
        UdeskSDKManager.getInstance().setUserInfo(context, phoneNo, info);
        UdeskSDKManager.getInstance().setCustomerUrl(accountInfo.getImgPath());
        intent.setClass(context, UdeskChatActivity.class);
        startActivity(intent);
        // captureBitmap is only set when the share popup opens, so after a direct send it may
        // still be null and its recycle is skipped.
        releaseAndClose();
    }

    /**
     * Reuses the inflated view and PopupWindow across openings but reapplies background, touch
     * settings and entry listeners each time. The window is focusable (last constructor argument
     * true) and dismisses on outside touches; opening it dims the activity window to alpha 0.7 and
     * the dismiss listener restores 1.
     */
    private void showSharePopup() {
        if (popView == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            popView = inflater.inflate(R.layout.pop_screen_capture_share, null);
        }
        LinearLayout linearQq = (LinearLayout) popView.findViewById(R.id.ll_share_qq);
        LinearLayout linearWx = (LinearLayout) popView.findViewById(R.id.ll_share_wx);

        if (popupWindow == null) {
            //设置PopupWindow的View
            popupWindow = new PopupWindow(popView,LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        }
        // ARGB color: black with alpha 0xb2, which is 178 of 255, about 70% opaque.
        ColorDrawable dw = new ColorDrawable(0xb2000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popwinow_anim_style);

        // Taken once per opening, so both entries share this bitmap and releaseAndClose can
        // recycle it.
        captureBitmap = ivScreenCapture.getFinishBitmap();
        linearQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToQq(captureBitmap);
            }
        });
        linearWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeChat(captureBitmap);
            }
        });
        //显示PopupWindow
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Each entry rises by the given pixels and then returns; the WeChat entry moves further
        // and slower, 35 pixels up over 400 ms then back over 350 ms.
        animateLayout(linearQq, 24, 250, 250);
        animateLayout(linearWx, 35, 400, 350);
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        final Window window = getWindow();
        window.setAttributes(params);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                window.setAttributes(params);
            }
        });
    }

    /**
     * animDown moves the layout from 0 to -translationArg, upward on screen, over downTime ms; its
     * end listener then starts animUp back to 0 over upTime ms. Each animator removes its
     * listeners when it ends, so the chain runs only once per call.
     */
    private void animateLayout(final LinearLayout layout, float translationArg, final int downTime, final int upTime) {
        final ObjectAnimator animUp = ObjectAnimator.ofFloat(layout, "translationY", -translationArg, 0f);
        final ObjectAnimator animDown = ObjectAnimator.ofFloat(layout, "translationY", 0f, -translationArg);
        animDown.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animUp.setDuration(upTime).start();
                animDown.removeAllListeners();
                animDown.cancel();
            }
        });
        animUp.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animUp.removeAllListeners();
                animUp.cancel();
            }
        });
        animDown.setDuration(downTime).start();
    }

    @Override
    public void onBackPressed() {
        // Runs the inherited back handling, then onBackKeyDown, and resets the shake listener,
        // which onDestroy also does.
        super.onBackPressed();
        onBackKeyDown();
        resetShakeListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands results from launched share screens to the ShareUtils result handler and to the
        // Tencent SDK with the QQ listener set in shareToQq, so share outcomes reach the listeners
        // that close this screen.
        ShareUtils.getInstance(this).getResultHandler().a(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, ShareUtils.getInstance(this).getQqListener());
    }

    private void releaseAndClose() {
        // isRecycled guards a second call or an already recycled bitmap.
        if (captureBitmap != null && !captureBitmap.isRecycled()) {
            captureBitmap.recycle();
        }
        if (popupWindow != null) {
            // Dismissing before finish triggers the popup's dismiss listener, which restores the
            // window alpha.
            popupWindow.dismiss();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        resetShakeListener();
    }

    /**
     * Called from both onBackPressed and onDestroy; resetListener acts on the application-wide
     * ShakeUtil instance.
     */
    public void resetShakeListener() {
        ShakeUtil.getInstance(getApplicationContext()).resetListener();
    }
}
