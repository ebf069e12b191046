/*
 * Shares a Weibo post only after authorizing through the Weibo client's single sign-on, with this
 * screen kept invisible. A click on the share button, made automatically on first resume when the
 * isClick extra is set, creates and registers the SDK and records whether the client is installed
 * and which API level it supports. Without the client, it reports an error to
 * ShareProductActivity.instance and finishes. Otherwise it starts SSO; on a valid token,
 * AuthListener saves it and calls sendWeiboMessage to send a text-plus-webpage message. Weibo's
 * reply reaches onResponse through onNewIntent or the launch intent, and the activity finishes on
 * every reply code.
 */
package com.welberel.financing.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welberel.financing.R;
import com.welberel.financing.global.domain.ShareProductEntity;
import com.welberel.financing.main.account.more.invitefriend.ShareProductActivity;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.constant.WBConstants;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.utils.Utility;

public class WBShareActivity2 extends Activity implements View.OnClickListener,IWeiboHandler.Response{

    /**
     * Set on each share click and read later by sendWeiboMessage, once authorization has returned.
     */
    private boolean weiboInstalled;
    private int supportApiVersion;

    /**
     * Created in onClick rather than onCreate, so each share click makes and registers a new
     * instance.
     */
    private IWeiboShareAPI weiboShareApi;

    private SsoHandler ssoHandler;

    private TextView shareButton;
    ShareProductEntity.ShareDataInfo shareData;

    boolean clickOnResume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_wx);

        TextView tv_content = (TextView) findViewById(R.id.activity_center_weeksign_share_content);
        tv_content.setVisibility(View.GONE);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(this);
        shareButton = (TextView) findViewById(R.id.sharefriendsSquare);
        shareButton.setText("微博分享");
        shareButton.setOnClickListener(this);
        LinearLayout root = (LinearLayout) findViewById(R.id.root);
        // The whole layout is hidden, so the user sees only the Weibo client's screens while this
        // activity runs.
        root.setVisibility(View.INVISIBLE);
        shareData = (ShareProductEntity.ShareDataInfo)getIntent().getSerializableExtra("content");
        // Set only on first creation, so a restored activity does not start a second share.
        clickOnResume = savedInstanceState == null && getIntent().getBooleanExtra("isClick", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (clickOnResume) {
            shareButton.performClick();
            clickOnResume = false;
        }
    }

    TextView cancelView;
    @Override
    public void onClick(View view) {
        if (view == cancelView) {
            finish();
        } else if (view == shareButton) {
            // The app key and registration are repeated on every click, before the install and API
            // checks that follow.
            weiboShareApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
            weiboShareApi.registerApp();
            weiboInstalled = weiboShareApi.isWeiboAppInstalled();
            supportApiVersion = weiboShareApi.getWeiboAppSupportAPI(); // 获取微博客户端支持的 SDK 接口版本号
            if (!weiboInstalled) {
                if (ShareProductActivity.instance != null) {
                    ShareProductActivity.instance.callBackSinaWeiBoError();
                }
                // Closes right after reporting the error; no toast is shown on this path.
                finish();
            } else {
                AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                        "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
                ssoHandler = new SsoHandler(WBShareActivity2.this, authInfo);
                // The authorization result comes back through onActivityResult, which forwards it
                // to this handler and then to AuthListener.
                ssoHandler.authorizeClientSso(new AuthListener());
                // Also processes any Weibo reply already carried by the launch intent.
                weiboShareApi.handleWeiboResponse(getIntent(), this);

            }
        }
    }

    private void sendWeiboMessage() {
        // Relies on the values recorded in onClick; when the API level is below the threshold,
        // nothing is sent, no toast appears and the activity stays open.
        if (weiboInstalled) {
            if (weiboShareApi.isWeiboAppSupportAPI()) {
                // 要求微博客户端接口版本不低于 10351
                if (supportApiVersion >= 10351) {
                     WeiboMultiMessage multiMessage = new WeiboMultiMessage();

                     // A missing shareData gives an empty title, text and url.
                     String title = shareData == null ? "" : shareData.getTitle();
                     String description = shareData == null ? "" : shareData.getTagLine();
                     String webUrl = shareData == null ? "" : shareData.getUrl();
                    // 文本消息
                    TextObject textObject = new TextObject();
                    textObject.text = description;
                    multiMessage.textObject = textObject;

                    // The order here is description then title, matching this class's
                    // createWebpageObject, whose parameters differ in order from WBShareActivity's
                    // helper.
                    multiMessage.mediaObject = createWebpageObject(description,title,R.drawable.ic_launcher,webUrl);
                    SendMultiMessageToWeiboRequest weiboMessage = new SendMultiMessageToWeiboRequest();
                    weiboMessage.transaction = String.valueOf(System.currentTimeMillis());
                    weiboMessage.multiMessage = multiMessage;
                    weiboShareApi.sendRequest(this, weiboMessage); // 发送请求消息到微博，唤起微博分享界面
                }
            } else {
                Toast.makeText(this, "SDK不支持", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "没有安装新浪微博客户端", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Decodes the thumbnail from the given drawable id and tags each card with a new GUID; the
     * default text is fixed.
     */
    private WebpageObject createWebpageObject(String description,String title,int iconId,String url) {
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = title;
        mediaObject.description = description;

        Bitmap bmp = BitmapFactory.decodeResource(getResources(), iconId);
        mediaObject.setThumbImage(bmp);
        mediaObject.actionUrl = url;
        mediaObject.defaultText = "Webpage 默认文案";
        return mediaObject;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        weiboShareApi.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        switch (baseResp.errCode) {
            case WBConstants.ErrorCode.ERR_OK:
                if (ShareProductActivity.instance != null) {
                    ShareProductActivity.instance.callBackSinaWeiBo();
                }
                break;
            case WBConstants.ErrorCode.ERR_CANCEL:
                // Cancel and failure close the activity silently; only success notifies
                // ShareProductActivity.
                break;
            case WBConstants.ErrorCode.ERR_FAIL:
                break;
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    class AuthListener implements WeiboAuthListener {

        @Override
        public void onComplete(Bundle values) {
            Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
            // Only a valid session is saved and leads to sending; an invalid one shows a toast and
            // leaves the invisible activity open with nothing sent.
            if (accessToken.isSessionValid()) {
                AccessTokenKeeper.writeAccessToken(WBShareActivity2.this, accessToken);
                sendWeiboMessage();
            } else {
                Toast.makeText(WBShareActivity2.this, "认证失败", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Cancelling or failing authorization closes the activity without any message.
         */
        @Override
        public void onCancel() {
            finish();
        }

        @Override
        public void onWeiboException(WeiboException e) {
            finish();
        }
    }

}
