/*
 * Shares a link card or a plain image to WeChat friends or Moments from a share sheet, and
 * receives WeChat's replies. onCreate registers the WeChat API, lets it handle the launch intent,
 * binds views through ButterKnife, and reads the shareType, link, title and content extras. Each
 * button loads the cover with Glide and passes the bitmap, or the launcher icon if loading fails,
 * to shareFriendsSquareImgAndText. That method sends a webpage message, or an image-only message
 * when the title is empty. Replies arrive in onResp, through the launch intent or onNewIntent;
 * they are passed to ShareUtils and always finish the activity.
 */
package com.welberel.financing.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.welberel.financing.R;
import com.welberel.financing.global.domain.CommonShareEntity;
import com.welberel.financing.global.utils.DebugUtil;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;

public class WXEntryActivity extends Activity implements View.OnClickListener,
		IWXAPIEventHandler {
	/** friends */
	public static final int FRIENDS = 0;
	/** friends_moments */
	public static final int FRIENDS_MOMENTS = 1;

	public static final int FRIENDS_AND_MOMENTS = 2;

	@InjectView(R.id.sharefriendsSquare)
	TextView sharefriendsSquare;
	@InjectView(R.id.tv_cancel)
	TextView tv_cancel;
	@InjectView(R.id.activity_center_weeksign_share_content)
	TextView tv_content;
	@InjectView(R.id.activity_center_weeksign_share_title)
	TextView tv_title;

	private IWXAPI wxApi;
	/**
	 * Defaults to -1 when the extra is missing; then the share button does nothing and the other
	 * button just closes the activity.
	 */
	public int shareType;// 0分享给朋友，1分享到朋友圈, 2朋友和朋友圈均可

	/**
	 * Read from the "link" extra; both buttons call its getters for the cover, title, tagline and
	 * url whenever they share.
	 */
	CommonShareEntity shareEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_share_wx);
		ButterKnife.inject(this);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		// When WeChat starts this activity to deliver a reply, this dispatches it to onResp, which
		// finishes the activity.
		wxApi.handleIntent(getIntent(), this);

		sharefriendsSquare.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
		this.shareType = getIntent().getIntExtra("shareType",
				-1);
		shareEntity = (CommonShareEntity) getIntent().getSerializableExtra(
				"link");
		populateViews();
	}

	private void populateViews() {
		String title = getIntent().getStringExtra("title");
		String content = getIntent()
				.getStringExtra("content");
		if (!TextUtils.isEmpty(title)) {
			tv_title.setText(title);
		}
		if (!TextUtils.isEmpty(content)) {
			tv_content.setText(content);
		}

		// With both targets allowed, the second button is relabelled and shares to friends, while
		// the main button shares to Moments.
		if (shareType == FRIENDS_AND_MOMENTS) {
			tv_cancel.setText("好友");
		}

	}

	@Override
	public void onClick(View v) {
		// The check runs before the id switch, so when it fails even the second button shows the
		// install toast instead of closing.
		if (!checkWX()) {
			Toast.makeText(this, "请安装微信后分享", Toast.LENGTH_SHORT).show();
			return;
		}
		switch (v.getId()) {
		case R.id.tv_cancel:
			onClickCancel();
			break;
		case R.id.sharefriendsSquare:
			onClickOk();
			break;
		}
	}

	public void onClickOk() {
		// Moments-only and both-targets modes send to Moments from this button; FRIENDS sends to a
		// chat. Glide delivers the bitmap asynchronously, so the send happens inside the callback.
		if (shareType == FRIENDS_MOMENTS || shareType == FRIENDS_AND_MOMENTS) {
			Glide.with(this).load(shareEntity.getCover()).asBitmap()
					.into(new SimpleTarget<Bitmap>() {

						@Override
						public void onResourceReady(Bitmap resource,
								GlideAnimation<? super Bitmap> glideAnimation) {
							shareFriendsSquareImgAndText(
									resource,
									shareEntity.getTitle(),
									shareEntity.getTagLine(),
									shareEntity.getUrl(),
									WXEntryActivity.FRIENDS_MOMENTS);

						}

						@Override
						public void onLoadFailed(Exception e, Drawable errorDrawable) {
							super.onLoadFailed(e, errorDrawable);
							// The fallback passes the launcher drawable id, which selects the int
							// overload that decodes it from resources.
							shareFriendsSquareImgAndText(
									R.drawable.ic_launcher,
									shareEntity.getTitle(),
									shareEntity.getTagLine(),
									shareEntity.getUrl(),
									WXEntryActivity.FRIENDS_MOMENTS);
						}
					});

		} else if (shareType == FRIENDS) {

			Glide.with(this).load(shareEntity.getCover()).asBitmap()
					.into(new SimpleTarget<Bitmap>() {

						@Override
						public void onResourceReady(Bitmap resource,
								GlideAnimation<? super Bitmap> glideAnimation) {
							shareFriendsSquareImgAndText(
									resource,
									shareEntity.getTitle(),
									shareEntity.getTagLine(),
									shareEntity.getUrl(),
									WXEntryActivity.FRIENDS);

						}

						@Override
						public void onLoadFailed(Exception e, Drawable errorDrawable) {
							super.onLoadFailed(e, errorDrawable);
							shareFriendsSquareImgAndText(
									R.drawable.ic_launcher,
									shareEntity.getTitle(),
									shareEntity.getTagLine(),
									shareEntity.getUrl(),
									WXEntryActivity.FRIENDS);
						}
					});

		}
	}

	public void onClickCancel() {
		// Only in both-targets mode does this button share, to friends; in any other mode it
		// closes the activity.
		if (shareType == FRIENDS_AND_MOMENTS) {
			Glide.with(this).load(shareEntity.getCover()).asBitmap()
					.into(new SimpleTarget<Bitmap>() {

						@Override
						public void onResourceReady(Bitmap resource,
								GlideAnimation<? super Bitmap> glideAnimation) {
							shareFriendsSquareImgAndText(
									resource,
									shareEntity.getTitle(),
									shareEntity.getTagLine(),
									shareEntity.getUrl(), WXEntryActivity.FRIENDS);

						}

						@Override
						public void onLoadFailed(Exception e, Drawable errorDrawable) {
							super.onLoadFailed(e, errorDrawable);
							shareFriendsSquareImgAndText(
									R.drawable.ic_launcher,
									shareEntity.getTitle(),
									shareEntity.getTagLine(),
									shareEntity.getUrl(),
									WXEntryActivity.FRIENDS);
						}
					});

		} else {
			finish();
		}
	}

	public boolean checkWX() {
		int wxSdkVersion = wxApi.getWXAppSupportAPI();
		// Returns true only when the reported support API value is at least this constant; any
		// lower value leads to the install toast.
		if (wxSdkVersion >= 0x21020001) {
			return true;
		}
		return false;
	}

	/**
	 * 分享网页到微信，标题为空时只分享图片
	 * 
	 * @param title
	 * @param text
	 * @param url
	 */
	public void shareFriendsSquareImgAndText(int resourceId, String title,
			String text, String url, int type) {
		Bitmap thumb = BitmapFactory.decodeResource(getResources(), resourceId);
		// An empty or null title switches to an image-only share of the decoded icon.
		if (TextUtils.isEmpty(title)) {
			shareImg(thumb, type);
		} else {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = url;
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = title;
			msg.description = text;
			msg.thumbData = Util.a(thumb, true);
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("webpage");
			req.message = msg;
			// Only type 1 (FRIENDS_MOMENTS) goes to the timeline; any other value, including 2,
			// goes to a chat.
			if (type == 1) {
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
			} else {
				req.scene = SendMessageToWX.Req.WXSceneSession;
			}
			wxApi.sendReq(req);
		}
	}

	public void shareFriendsSquareImgAndText(Bitmap thumb, String title,
			String text, String url, int type) {
		if (TextUtils.isEmpty(title)) {
			// shareImg recycles the bitmap it receives, so it gets a copy and the Glide-supplied
			// bitmap is left untouched.
			shareImg(thumb.copy(Bitmap.Config.ARGB_8888, false), type);
		} else {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = url;
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = title;
			msg.description = text;
			// The cover is scaled to 100x100 whatever its shape, and that scaled copy is recycled
			// after sendReq.
			int targetSize = 100;
			Bitmap bitmap = Bitmap.createScaledBitmap(thumb, targetSize,
					targetSize, true);
			msg.thumbData = Util.a(bitmap, true);
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("webpage");
			req.message = msg;
			if (type == FRIENDS_MOMENTS) {
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
			} else {
				req.scene = SendMessageToWX.Req.WXSceneSession;
			}
			wxApi.sendReq(req);
			bitmap.recycle();
		}
	}

	private String buildTransaction(final String type) {
		// For example, type "img" at time 1234 gives "img1234"; a null type gives just the time.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Stored so that later getIntent calls see the newest intent rather than the original
		// launch intent.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		switch (req.getType()) {
		default:
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		// ShareUtils receives every response before the local logging and finishing.
		ShareUtils.getInstance(getApplicationContext()).onResp(resp);
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			DebugUtil.logError("onResp ok");
			// The result code 0 is set only on success; other codes do not call setResult.
			setResult(0);
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			DebugUtil.logError("onResp ERR_USER_CANCEL");
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			DebugUtil.logError("onResp ERR_AUTH_DENIED");
			break;
		default:
			DebugUtil.logError("onResp errcode_unknown");
			break;
		}
		finish();
	}

	/**
	 * 分享图片到微信
	 * 
	 * @param bitmap
	 * @param type 0 朋友 1 朋友圈
	 */
	public void shareImg(Bitmap bitmap, int type) {

		WXImageObject imgObj = new WXImageObject(bitmap);

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;

		int thumWidth = 120;
		int thumHeight = 120;
		// The thumbnail is 120x120, and the source bitmap is recycled right after scaling, so
		// callers must not use it afterwards.
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, thumWidth,
				thumHeight, true);
		bitmap.recycle();
		msg.thumbData = Util.a(thumbBmp, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("img");
		req.message = msg;
		// The type is used directly as the scene value, unlike the webpage path, which maps it
		// through FRIENDS_MOMENTS.
		req.scene = type;
		wxApi.sendReq(req);
	}

}
