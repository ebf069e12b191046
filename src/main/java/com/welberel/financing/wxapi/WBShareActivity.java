/*
 * Shares a webpage card, text and an image to Weibo from a two-button share sheet, using the Weibo
 * share SDK and a stored OAuth token. onCreate registers the SDK, reads the saved token and the
 * intent extras, and wires both buttons. The share button, or an automatic click on first resume,
 * checks that the Weibo client is installed, then builds and sends a multi-part message. Weibo's
 * reply reaches onResponse through onNewIntent, or through the launch intent after recreation;
 * onResponse notifies ShareProductActivity.instance on success and always finishes. authListener
 * saves any token obtained while sending.
 */
package com.welberel.financing.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welberel.financing.R;
import com.welberel.financing.global.domain.ShareProductEntity;
import com.welberel.financing.main.account.more.invitefriend.ShareProductActivity;
import com.sina.weibo.sdk.api.ImageObject;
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

public class WBShareActivity extends Activity implements View.OnClickListener,
		IWeiboHandler.Response {

	/**
	 * Read once in onCreate from AccessTokenKeeper and may be null, in which case an empty token
	 * is sent.
	 */
	private Oauth2AccessToken accessToken;
	private AuthInfo authInfo;
	public IWeiboShareAPI mWeiboShareAPI = null;
	private TextView shareButton;
	SsoHandler ssoHandler;
	ShareProductEntity.ShareDataInfo shareData;
	TextView cancelView;
	
	/**
	 * True only when the activity is first created (no saved state) with the isClick extra set, so
	 * the share starts by itself once and not again after recreation.
	 */
	boolean clickOnResume;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_share_wx);
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
		mWeiboShareAPI.registerApp();
		
		// Only a recreated activity handles a Weibo reply from its launch intent here; on a fresh
		// launch, replies arrive through onNewIntent.
		if (savedInstanceState != null) {
			mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
		}
		
		accessToken = AccessTokenKeeper.readAccessToken(this);
		authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		// Kept in a field so onActivityResult can hand authorization results back to it.
		ssoHandler = new SsoHandler(this, authInfo);
		TextView tv_content = (TextView) findViewById(R.id.activity_center_weeksign_share_content);
		tv_content.setVisibility(View.GONE);
		cancelView = (TextView) findViewById(R.id.tv_cancel);
		cancelView.setOnClickListener(this);
		shareButton = (TextView) findViewById(R.id.sharefriendsSquare);
		shareButton.setText("微博分享");
		shareButton.setOnClickListener(this);
		shareData = (ShareProductEntity.ShareDataInfo)getIntent().getSerializableExtra("content");
		// The "content" extra carries the shared title, tagline and url, and may be absent.
		clickOnResume = savedInstanceState == null && getIntent().getBooleanExtra("isClick", false);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		mWeiboShareAPI.handleWeiboResponse(intent, this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (ssoHandler != null) {
			// Lets the SSO handler complete an authorization that was started while sending the
			// request.
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		// Codes other than these three show no message, but the activity still finishes below.
		switch (baseResp.errCode) {
		case WBConstants.ErrorCode.ERR_OK:
			if (ShareProductActivity.instance != null) {
				ShareProductActivity.instance.callBackSinaWeiBo();
			}
			break;
		case WBConstants.ErrorCode.ERR_CANCEL:
			Toast.makeText(WBShareActivity.this, "取消分享", Toast.LENGTH_LONG)
					.show();
			break;
		case WBConstants.ErrorCode.ERR_FAIL:
			Toast.makeText(WBShareActivity.this,
					"分享失败" + "Error Message: " + baseResp.errMsg,
					Toast.LENGTH_LONG).show();
			break;
		}

		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		if (clickOnResume) {
			// Runs onClick as if the user had tapped share; clearing the flag keeps later resumes
			// from sharing again.
			shareButton.performClick();
			clickOnResume = false;
		}
	}

	@Override
	public void onClick(View view) {
		if (view == cancelView) {
			finish();
		} else if (view == shareButton) {
			Toast.makeText(WBShareActivity.this, "----", Toast.LENGTH_LONG)
					.show();
			boolean installed = mWeiboShareAPI.isWeiboAppInstalled(); // 判断新浪微博客户端是否安装
			// If the client is missing, only a toast is shown and the activity stays open.
			if (installed) {

				Toast.makeText(WBShareActivity.this, "mSharedBtn",
						Toast.LENGTH_LONG).show();
				startSinaShare();

			} else {
				Toast.makeText(WBShareActivity.this,
						"分享失败，请下载安装新浪微博客户端", Toast.LENGTH_LONG).show();
			}
		}
	}

	public void startSinaShare() {
		if (ssoHandler == null) {
			ssoHandler = new SsoHandler(WBShareActivity.this, authInfo);
		}
		// Without shareData the post uses empty text and the default address; a null url from
		// shareData is replaced later in shareMultiMessage.
		String title = "";
		String description = "";
		String url = "www.share-site.example";
		if (shareData != null) {
			title = shareData.getTitle();
			description = shareData.getTagLine();
			url = shareData.getUrl();
		}
		shareMultiMessage(description,R.drawable.ic_launcher,title,url);
		
	}

	private WebpageObject createWebpageObject(String title,
			String description, int iconId, String url) {
		WebpageObject mediaObject = new WebpageObject();
		// A fresh GUID on each call, so every card built gets its own identify value.
		mediaObject.identify = Utility.generateGUID();
		mediaObject.title = title;
		mediaObject.description = description;

		Bitmap bmp = BitmapFactory.decodeResource(getResources(), iconId);
		mediaObject.setThumbImage(bmp);
		mediaObject.actionUrl = url;
		mediaObject.defaultText = "Webpage 默认文案";
		return mediaObject;
	}

	private TextObject createTextObject(String sharetext) {
		TextObject textObject = new TextObject();
		textObject.text = sharetext;
		return textObject;
	}

	private ImageObject createImageObject(int id) {
		ImageObject imageObject = new ImageObject();
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), id);
		imageObject.setImageObject(bmp);
		return imageObject;
	}

	private void shareMultiMessage(String description, int iconId, String title, String url) {
		WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
		// The tagline becomes the post text, while the webpage card below always gets the literal
		// "discription" text and the launcher icon, whatever description and iconId were passed.
		weiboMultiMessage.textObject = createTextObject(description);
		// 设置图片
		weiboMultiMessage.imageObject = createImageObject(iconId);
		// 设置Webpage消息
		weiboMultiMessage.mediaObject = createWebpageObject(title, "discription", R.drawable.ic_launcher, url != null ? url:"www.share-site.example");

		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// The current time in milliseconds tags this request; for example, 1234567 becomes
		// "1234567".
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMultiMessage;
		// Stays empty when no token was stored; sendRequest receives authInfo and authListener
		// alongside it, so authorization can happen during sending.
		String token = "";
		if (accessToken != null) {
			token = accessToken.getToken();
		}

		mWeiboShareAPI.sendRequest(WBShareActivity.this, request, authInfo,
				token, authListener);
	}

	WeiboAuthListener authListener = new WeiboAuthListener() {

		@Override
		public void onWeiboException(WeiboException e) {
		}

		@Override
		public void onComplete(Bundle bundle) {
			// Saves the token parsed from the auth bundle, so the next onCreate reads it back
			// through AccessTokenKeeper.
			Oauth2AccessToken newToken = Oauth2AccessToken
					.parseAccessToken(bundle);
			AccessTokenKeeper.writeAccessToken(getApplicationContext(), newToken);
		}

		@Override
		public void onCancel() {
		}
	};

}
