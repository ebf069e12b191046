/*
 * Sends links and images to WeChat and QQ through their SDKs, which the private constructor sets
 * up once with the application context. A link share first loads the entity's cover with Glide,
 * then builds a WeChat web page message with a 100 px thumbnail. QQ shares pass the entity's
 * fields, or a local image path, to Tencent. Results come back later: WeChat's through onResp to
 * the single OnShareListener, and QQ's through the activity result the caller hands to
 * getResultHandler. Set the QQ listener before a QQ share, since the share passes along whichever
 * one is set at that moment.
 */
package com.welberel.financing.wxapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.welberel.financing.R;
import com.welberel.financing.global.domain.CommonShareEntity;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * Shares links and images to WeChat and QQ. There is one instance per process; it keeps the
 * application context. WeChat reports each result to WXEntryActivity, which passes it to onResp,
 * and onResp tells the listener set last.
 */
public class ShareUtils {
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    /** The lowest WeChat API level that can share, as WXEntryActivity checks. */
    private static final int WECHAT_MIN_SUPPORT_API = 0x21020001;
    /** Side of the thumbnail sent with a link, in pixels. */
    private static final int THUMB_SIZE = 100;

    /**
     * Created by the first getInstance call and kept for the life of the process.
     */
    private static ShareUtils instance = null;
    /**
     * The application context, so holding it keeps no activity alive.
     */
    private Context context;
    private IWXAPI wxApi;
    private Tencent tencent;
    /**
     * Read when WeChat answers rather than when sharing, so the listener set last gets each
     * result.
     */
    private OnShareListener shareListener;
    /**
     * Passed to each QQ share as it stands; null until setQqShareListener is called.
     */
    private QQShareListener qqListener;

    private ShareUtils(Context context) {
        this.context = context.getApplicationContext();
        wxApi = WXAPIFactory.createWXAPI(this.context, WECHAT_APP_ID, false);
        wxApi.registerApp(WECHAT_APP_ID);
        tencent = Tencent.createInstance(QQ_APP_ID, this.context);
    }

    public static ShareUtils getInstance(Context context) {
        // The first caller's context is the one kept; later calls ignore theirs.
        synchronized (ShareUtils.class) {
            if (instance == null)
                instance = new ShareUtils(context);
        }
        return instance;
    }

    /** True when a WeChat that can share is installed. */
    public boolean isWeChatInstalled() {
        // Compares the API level the installed WeChat reports; a level below the minimum counts as
        // not installed.
        return wxApi.getWXAppSupportAPI() >= WECHAT_MIN_SUPPORT_API;
    }

    /** Opens WeChat's page in the app market. */
    public void installWeChat() {
        openMarket(WECHAT_PACKAGE);
    }

    /** Opens WeChat itself, when it is installed. */
    public void openWechat() {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
        if (intent != null) {
            // Needed because the activity is started from the application context rather than from
            // an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public boolean isQqInstalled() {
        // Checked by whether QQ has a launch intent, unlike WeChat's API level check.
        return context.getPackageManager().getLaunchIntentForPackage(QQ_PACKAGE) != null;
    }

    /** Opens QQ's page in the app market. */
    public void installQq() {
        openMarket(QQ_PACKAGE);
    }

    private void openMarket(String packageName) {
        // A market URI that any installed app market can open for the package.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showMessage(context, "未找到应用市场");
        }
    }

    public void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void setShareListener(OnShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * Shares the entity's link to WeChat, with its cover as the thumbnail.
     *
     * @param scene 0 朋友 1 朋友圈
     */
    public void share(CommonShareEntity entity, int scene) {
        // The app's launcher icon is the fallback thumbnail.
        share(entity, scene, R.drawable.ic_launcher);
    }

    /**
     * As share(entity, scene); when the cover can't be loaded, the drawable defaultImageId is the
     * thumbnail.
     */
    public void share(final CommonShareEntity entity, final int scene, final int defaultImageId) {
        // Glide loads the cover asynchronously, so the request reaches WeChat from its callback,
        // after this method has returned.
        Glide.with(context).load(entity.getCover()).asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource,
                                                GlideAnimation<? super Bitmap> glideAnimation) {
                        shareWebpage(entity, scene, resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // A failed load still shares, with the fallback drawable decoded as the
                        // thumbnail.
                        shareWebpage(entity, scene,
                                BitmapFactory.decodeResource(context.getResources(), defaultImageId));
                    }
                });
    }

    private void shareWebpage(CommonShareEntity entity, int scene, Bitmap thumb) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = entity.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = entity.getTitle();
        msg.description = entity.getTagLine();
        // decodeResource can give null, and the message then goes without a thumbnail.
        if (thumb != null) {
            // Scaled to 100 by 100 without keeping the aspect ratio, so a 400 by 200 cover is
            // squeezed to a square.
            Bitmap bitmap = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
            msg.thumbData = Util.a(bitmap, true);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time suffix tells requests apart by when they were made.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Scene 1 goes to the timeline; every other value, 0 included, goes to a chat session.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // Returns at once; the outcome arrives later through onResp.
        wxApi.sendReq(req);
    }

    /**
     * Shares an image to WeChat. The bitmap stays the caller's.
     *
     * @param scene 0 朋友 1 朋友圈
     */
    public void shareImageToWeChat(Bitmap bitmap, int scene) {
        // The full bitmap is the image, and a square 100 px copy is the preview.
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        msg.thumbData = Util.a(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    /** WeChat's answer to a share: success or failure goes to the listener. */
    public void onResp(BaseResp resp) {
        // With no listener, the response is dropped.
        if (shareListener == null) {
            return;
        }
        // Every code other than ERR_OK, a user cancel included, counts as a failure.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            shareListener.onShareSuccess();
        } else {
            shareListener.onShareFailed();
        }
    }

    public void setQqShareListener(QQShareListener qqListener) {
        this.qqListener = qqListener;
    }

    /** The listener QQ's result goes to, for Tencent.onActivityResultData. */
    public IUiListener getQqListener() {
        // The same object that shareToQq and shareImageToQq pass to Tencent, so the result reaches
        // that listener.
        return qqListener;
    }

    /** The QQ instance, which takes the activity results of a QQ share. */
    public Tencent getResultHandler() {
        return tencent;
    }

    /** Shares the entity's link to QQ, with its cover as the image. */
    public void shareToQq(Activity activity, CommonShareEntity entity) {
        Bundle params = new Bundle();
        // The default type shares a link: a title, a summary, a target URL, and the cover as a
        // remote image URL.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, entity.getTitle());
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, entity.getTagLine());
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, entity.getUrl());
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, entity.getCover());
        tencent.shareToQQ(activity, params, qqListener);
    }

    /** Shares the image file at imagePath to QQ. */
    public void shareImageToQq(Activity activity, String imagePath) {
        Bundle params = new Bundle();
        // The image type takes a local file path rather than a URL.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, imagePath);
        tencent.shareToQQ(activity, params, qqListener);
    }

    /**
     * Passes QQ's result on: completion and errors to the listener given; a cancel is not passed
     * on.
     */
    public static class QQShareListener implements IUiListener {
        /**
         * Must not be null, since each callback calls it without a check.
         */
        private OnQQShareListener listener;

        public QQShareListener(OnQQShareListener listener) {
            this.listener = listener;
        }

        @Override
        public void onComplete(Object response) {
            listener.onComplete(response);
        }

        @Override
        public void onError(UiError error) {
            listener.onError(error.b);
        }

        @Override
        public void onCancel() {
        }
    }
}
