/*
 * Runs the invite-friends screen: it loads a QR code image, starts a share on one of three
 * channels and reports finished shares back to the server. onResume builds a fresh
 * ShareProductInteractor and requests the index data, whose reply arrives in setShowIndexInfo.
 * Tapping a channel icon sends a share request whose reply arrives in setShareInfo, which stores
 * shareCode and hands off to that channel. Channel results come back through the Tencent listener,
 * the Weibo onResponse or the WeChat onResp. Each of these calls a callBack method that sends a
 * type-3 report carrying shareCode, and its reply is shown by setCallbackSharedResult.
 */
package com.welberel.financing.main.account.more.invitefriend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.ShareProductEntity;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.global.utils.UmengUtils;
import com.welberel.financing.view.CommonTitleLayout;
import com.welberel.financing.wxapi.AccessTokenKeeper;
import com.welberel.financing.wxapi.WBShareActivity2;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareProductActivity extends AppActivity implements View.OnClickListener,ShareProductView,IWeiboHandler.Response,IWXAPIEventHandler {
    @InjectView(R.id.qrcode)
    ImageView qrcode;
    @InjectView(R.id.im_yaoqing_weixin)
    ImageView im_yaoqing_weixin;
    @InjectView(R.id.im_yaoqing_weibo)
    ImageView im_yaoqing_weibo;
    @InjectView(R.id.im_yaoqing_kongjian)
    ImageView im_yaoqing_kongjian;
    AuthInfo authInfo;
    Oauth2AccessToken accessToken;
    SsoHandler ssoHandler;
    /**
     * Set to this activity in onCreate; nothing in this class clears it.
     */
    public static ShareProductActivity instance;

    /**
     * Replaced on every onResume, so onClick and the callBack methods use whichever interactor the
     * last resume created.
     */
    ShareProductInteractor interactor8;
    /* 分享方式：1微信好友，2新浪微博，3QQ空间*/
    public String infoWX="1";
    public String infoWB="2";
    public String INFO_QZONE="3";
    /**
     * Null until a share request returns state 10000. The callBack methods send whatever value it
     * holds at that moment, so a report made before any successful share carries null.
     */
    String shareCode = null;
    /**
     * Callback code for the type-3 report: WeChat friends send callbackWXFriends, Qzone
     * callbackOther, and Weibo infoWB.
     */
    public String callbackWXFriends = "1";
    public String callbackOther = "3";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yaoqinghaoyou);
        instance=this;
        ButterKnife.inject(this);

        // Created and registered first because both the restore branch below and onNewIntent call
        // handleWeiboResponse on it.
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        mWeiboShareAPI.registerApp();
        // When the activity is being recreated, a Weibo share result carried in the launching
        // intent is handed to onResponse.
        if (savedInstanceState != null) {
            mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
        }
        accessToken = AccessTokenKeeper.readAccessToken(this);
        authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        ssoHandler = new SsoHandler(this, authInfo);

        initTitleBar();
    }

    @Override
    protected void onResume() {
        // The QR code request is repeated on every resume, not only on the first start.
        super.onResume();
        /*获取二维码 */
        requestIndexInfo();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /* 页面信息请求*/
    public void requestIndexInfo(){
        // Creates the interactor later used by onClick and the callBack methods, so those depend
        // on this method having run.
        interactor8=new ShareProductInteractor(this,this);
        ShareProductEntity entity=new ShareProductEntity(1);
        interactor8.requestIndex(entity);
    }
    protected void initTitleBar() {
        CommonTitleLayout nav = (CommonTitleLayout) findViewById(R.id.common_title);
        setupTitle(nav, "邀请好友");
        // Listeners are bound here, after ButterKnife.inject in onCreate, because the three icon
        // fields are null before injection.
        bindClickListeners();
    }

    void bindClickListeners() {
        im_yaoqing_weixin.setOnClickListener(this);
        im_yaoqing_weibo.setOnClickListener(this);
        im_yaoqing_kongjian.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_yaoqing_weixin://微信好友
                UmengUtils.recordEvent(this,"061");
                // The type literals here match infoWX, infoWB and INFO_QZONE, so setShareInfo can
                // compare the returned type against those fields.
                ShareProductEntity entity = new ShareProductEntity(2, "1");
                interactor8.share(entity);
                break;
            case R.id.im_yaoqing_weibo://微博
                UmengUtils.recordEvent(this,"062");
                entity = new ShareProductEntity(2, "2");
                interactor8.share(entity);
                break;
            case R.id.im_yaoqing_kongjian://QQ空间
                UmengUtils.recordEvent(this,"063");
                entity = new ShareProductEntity(2, "3");
                interactor8.share(entity);
                break;
        }
    }

    public void callBackQzone() {
        // Qzone reports use callbackOther, code 3, together with the shareCode from the last
        // successful share request.
        ShareProductEntity entity = new ShareProductEntity(3, callbackOther, shareCode);
        interactor8.reportCallback(entity);
    }

    public void callBackWXFriends() {
        ShareProductEntity entity = new ShareProductEntity(3, callbackWXFriends, shareCode);
        interactor8.reportCallback(entity);
    }

    public void callBackSinaWeiBo() {
        ShareProductEntity entity = new ShareProductEntity(3, infoWB, shareCode);
        interactor8.reportCallback(entity);
    }

    public void callBackSinaWeiBoError() {
        MYAlertDialog dialog = new MYAlertDialog(this, 4, "提示", "请下载安装新浪微博客户端", "", "确定");
        dialog.show();
    }

    public  void shareFriends(int iconResId,final String title,final String tagLine,final String url){
    }

    public void shareQzone(final String title,final String tagLine,final String url,final String cover){
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the Tencent SDK with qqShareListener, whose onComplete then reports
        // a Qzone share.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
    }

    public IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {

        }
        @Override
        public void onError(UiError e) {
            // Only an error shows a toast; a cancel does nothing and sends no report.
            Toast.makeText(ShareProductActivity.this, "onError qzone" + e.b,
                    Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onComplete(Object value) {
            callBackQzone();
        }
    };

    /*******************************************************新浪分享相关  start*****************************************************/
    public IWeiboShareAPI mWeiboShareAPI = null;
    @Override
    public void onResponse(BaseResponse baseResponse) {
        // Code 0 shows success and sends the Weibo report, while codes 1 and 2 only show a toast;
        // any other code does nothing.
        switch (baseResponse.errCode) {
            case 0:
                Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
                callBackSinaWeiBo();

                break;
            case 1:
                Toast.makeText(this, "取消分享", Toast.LENGTH_LONG).show();
                break;
            case 2:
                Toast.makeText(this, "分享失败" + "Error Message: " + baseResponse.errMsg, Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes the new intent to the Weibo API with this activity as handler, so a result it
        // carries reaches onResponse.
        mWeiboShareAPI.handleWeiboResponse(intent, this);
    }


    /*************************************************************新浪分享相关 end ****************************************************************/

    /*微信分享好友手机端回调*/

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful WeChat response sends a report; every other code is dropped.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                callBackWXFriends();
                break;
        }
    }

    @Override
    public void onReq(BaseReq req) {
        switch (req.getType()) {
            default:
                break;
        }
    }
    @Override
    public void setShowIndexInfo(JSONObject response) {
        // The cover of the invite data is used as the QR code image URL; a null or empty value
        // shows a toast instead of loading.
        ShareProductEntity entity = new ShareProductEntity(1);
        try {
            entity.parseResponse(response);
            String qrurl = entity.getInviteFriendsData().getCover();
            if (qrurl != null && !"".equals(qrurl)) {
                Glide.with(this).load(qrurl).into(qrcode);
            } else {
                Toast.makeText(this, "二维码路径错误", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // A parse failure is only logged, so the QR code stays blank with no message to the
            // user.
            e.printStackTrace();
        }
    }

    @Override
    public void setShareInfo(JSONObject response, String sharetype) {
        ShareProductEntity entity = new ShareProductEntity(2, sharetype);
        // A null type skips the response entirely, without any dialog.
        if (sharetype != null) {
            try {
                entity.parseResponse(response);
                // Any state other than 10000 shows the server message. The interactor already
                // diverts states above 10000, so only lower states reach this branch.
                if (entity.state != 10000) {
                    MYAlertDialog dialog = new MYAlertDialog(this, 4, "提示", entity.getMessage(), "", "确定");
                    dialog.show();
                } else {
                    // Stored before dispatch so that the channel callbacks that follow can include
                    // it in their reports.
                    shareCode = entity.getShareCode();
                    ShareProductEntity.ShareDataInfo shareData = entity.getSharedData();
                    String title = shareData.getTitle();
                    String url = shareData.getUrl();
                    String cover = shareData.getCover();
                    String tagLine = shareData.getTagLine();
                    // The launcher icon is passed as the icon resource for the WeChat share.
                    int shareResId = R.drawable.ic_launcher;

                    /*微信分享好友*/
                    if (infoWX.equals(sharetype)) {
                        shareFriends(shareResId, title, tagLine, url);
  					/*QQ空间分享*/
                    } else if (INFO_QZONE.equals(sharetype)) {
                        shareQzone(title, tagLine, url, cover);
 				/*新浪微博分享*/
                    } else if (infoWB.equals(sharetype)) {
                        // Weibo sharing continues in a separate activity, which receives the share
                        // data and an isClick flag set to true.
                        Intent intent = new Intent(this, WBShareActivity2.class);
                        intent.putExtra("content", shareData);
                        intent.putExtra("isClick", true);
                        startActivity(intent);
                    }
                }
            } catch (Exception e) {
                // A failure anywhere in parsing or dispatch shows a dialog with whatever message
                // the entity holds at that point.
                e.printStackTrace();
                MYAlertDialog dialog = new MYAlertDialog(this, 4, "提示", entity.getMessage(), "", "确定");
                dialog.show();
            }
        }
    }

    @Override
    public void setCallbackSharedResult(JSONObject response) {
        if (response != null) {
            // optInt yields 0 for a missing state, so such a reply lands in the else branch.
            int state = response.optInt("state");
            String message = response.optString("message");
            if (state == 10000) {

                MYAlertDialog dialog = new MYAlertDialog(this, 4, "提示", "分享成功", "", "确定");
                dialog.show();
            } else {
                // State and message are joined without a separator, so state 0 with message "fail"
                // shows "0fail".
                MYAlertDialog dialog = new MYAlertDialog(this, 4, "提示", state
                        + message, "", "确定");
                dialog.show();
            }
        }
    }

    @Override
    public void retry(String action, String url,String requestBody, String loadingFlag) {
        super.retry(action, url, requestBody, loadingFlag);
        try {
            // The body is rebuilt as JSON and the flag read with Boolean.parseBoolean, so only
            // "true", in any letter case, clears. A body that fails to parse is logged and nothing
            // is sent again.
            JSONObject p = new JSONObject(requestBody);
            boolean clear = Boolean.parseBoolean(loadingFlag);
            interactor8.request(action, url, p, clear);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
