/*
 * Lets the user share an invitation to WeChat, Sina Weibo or QZone through ShareSDK, and requests
 * invite information from the server when the screen opens. All three share buttons go through one
 * click handler. It drops repeat taps, builds share parameters for the chosen platform and
 * registers this activity as the listener. ShareSDK reports success, failure or cancel through
 * onComplete, onError and onCancel. Each wraps the outcome in a Message and passes it to UIHandler
 * with this activity as callback, so every result is shown from handleMessage. The SDK is started
 * in setupLayout and stopped in onDestroy.
 */
package com.welberel.financing.ui;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.welberel.financing.R;
import com.welberel.financing.request.ApiRequest;
import com.welberel.financing.parser.EntityParser;
import com.welberel.financing.entity.BackResultEntity;
import com.welberel.financing.entity.InviteFriendEntity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

//邀请好友
public class InviteFriendActivity extends BaseActivity implements PlatformActionListener ,Handler.Callback{
	private ImageView wechatButton, weiboButton, qzoneButton;// 微信/新浪微博/QQ空间
	ImageView handImage;
	InviteFriendEntity inviteEntity;
	Dialog progressDialog = null;
	/**
	 * Link attached to every share; it is static, so every instance of this screen shares the same
	 * value.
	 */
	static String shareUrl = "http://www.invest-share.example/"; // 分享链接
	/**
	 * Time in milliseconds of the last accepted share click. All three buttons share it, so a tap
	 * on one blocks taps on the others for a second.
	 */
	private long lastClickTime; //上一次点击时间

	@Override
	protected void bindViews() {
		wechatButton=(ImageView)findViewById(R.id.im_yaoqing_weixin);
		weiboButton=(ImageView)findViewById(R.id.im_yaoqing_weibo);
		qzoneButton=(ImageView)findViewById(R.id.im_yaoqing_kongjian);
		handImage=(ImageView)findViewById(R.id.im_shouchi);
	}
	@Override
	protected void setupLayout() {
		setContentView(R.layout.activity_yaoqinghaoyou);
		// Started here and stopped in onDestroy, so the SDK lives exactly as long as this
		// activity.
		ShareSDK.initSDK(this);
	}
	@Override
	protected void initData() {
		setTitle("邀请好友");
		loadInviteInfo();
	}
	@Override
	protected void bindListeners() {
		wechatButton.setOnClickListener(this);
		weiboButton.setOnClickListener(this);
		qzoneButton.setOnClickListener(this);
	}
	
	@Override
	protected void onActivityResultOk() {
		
	}
	@Override
	protected void onTitleRightClick() {
		
	}
	
	/**
	 * Returns true when the last accepted click was under 1000 ms ago. With a last click at 5000
	 * and this one at 5600, the interval is 600, so the click is rejected and lastClickTime stays
	 * 5000. The window therefore counts from the last accepted click, not the last tap. On the
	 * first click lastClickTime is 0, so the interval is large and the click passes; an interval
	 * of exactly 0 also passes.
	 */
	private boolean isFastClick(){
		long curClickTime = System.currentTimeMillis();
		long interval = curClickTime - lastClickTime;
		if(0 < interval && interval < 1000){
			return true;
		}else{
			lastClickTime = curClickTime;
		}
		return false;
	}
	

	/**
	 * Asks the server for invite information by transaction name. The response is parsed into a
	 * BackResultEntity and handed to InviteResultCallback.
	 */
	private void loadInviteInfo() {
		ApiRequest apiRequest = new ApiRequest();
		apiRequest.context = this.currentActivity;
		JSONObject params = new JSONObject();
		try {
			params.put("transNo",
					"drawbonus_inviteFriends");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		apiRequest.params = params;
		apiRequest.parser = new EntityParser(BackResultEntity.class);
		requestData(3, apiRequest,
				new InviteResultCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.im_yaoqing_weixin:
			//点击后1s内不能再次点击
			if(isFastClick()){
				return;
			}
			Wechat.ShareParams sp = new Wechat.ShareParams();
			sp.title = currentActivity.getResources().getString(R.string.share_invate_title);
			sp.text = currentActivity.getResources().getString(R.string.share_invate_text);
			sp.url = shareUrl;
			// Sent as a web page card, with the launcher icon decoded into a bitmap as its image.
			sp.setShareType(Platform.SHARE_WEBPAGE);
			sp.setImageData(BitmapFactory.decodeResource(currentActivity.getResources(), R.drawable.ic_launcher));
			Platform wechat_other = ShareSDK.getPlatform(this, Wechat.NAME);
			wechat_other.setPlatformActionListener(this);
			wechat_other.share(sp);
			break;
		case R.id.im_yaoqing_weibo:
			//点击后1s内不能再次点击
			if(isFastClick()){
				return;
			}
			SinaWeibo.ShareParams weibocp = new SinaWeibo.ShareParams();
			String weiboString = currentActivity.getResources().getString(R.string.share_invate_text);
			String downAdress="下载地址：";
			// The post text carries the share text, a download label and the link, in that order.
			weibocp.text = weiboString + downAdress + shareUrl;
			weibocp.setUrl(shareUrl);
			weibocp.setShareType(Platform.SHARE_WEBPAGE);
			weibocp.setTitle(currentActivity.getResources().getString(R.string.share_invate_title));
			Platform weibo_other = ShareSDK.getPlatform(this, SinaWeibo.NAME);
			weibo_other.setPlatformActionListener(this);
			weibo_other.share(weibocp);
			break;
		case R.id.im_yaoqing_kongjian:
			//点击后1s内不能再次点击
			if(isFastClick()){
				return;
			}
			SinaWeibo.ShareParams spqzone = new SinaWeibo.ShareParams();
			spqzone.setTitle(currentActivity.getResources().getString(R.string.share_invate_title));
			spqzone.setTitleUrl(shareUrl);
			spqzone.setText(currentActivity.getResources().getString(R.string.share_invate_text));
			Platform qzone_other = ShareSDK.getPlatform(QZone.NAME);
			qzone_other.setPlatformActionListener(this);
			qzone_other.share(spqzone);
			break;
		}
		// Reached for every click except throttled share taps, which return early and skip the
		// base handler.
		super.onClick(v);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ShareSDK.stopSDK(this);
	}

	@Override
	public void onCancel(Platform platform, int action) {
		// Cancel is encoded as what=2 and arg1=3, with the action and platform attached;
		// handleMessage reads arg1 to pick the toast.
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, InviteFriendActivity.this);
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		Message msg = new Message();
		msg.what = 2;
		// arg1=1 marks success.
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, InviteFriendActivity.this);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		t.printStackTrace();

		Message msg = new Message();
		msg.what = 2;
		// arg1=2 marks failure. Here obj holds the Throwable rather than the platform, because
		// handleMessage chooses its message from the exception's class.
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = t;
		UIHandler.sendMessage(msg, InviteFriendActivity.this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 1: { // 显示文字提示
				Toast.makeText(InviteFriendActivity.this, String.valueOf(msg.obj),
						Toast.LENGTH_SHORT).show();
			}
			break;
		case 2: { // 分享结果
			switch (msg.arg1) {
				case 1: { // 成功
					showToast("分享成功", Toast.LENGTH_SHORT);
				}
				break;
				case 2: { // 失败
					// Matching on the simple class name turns a missing WeChat, Google+ or QQ
					// client into a notification that is removed after 2000 ms. Any other
					// exception gives a plain failure toast.
					String expName = msg.obj.getClass().getSimpleName();
					if ("WechatClientNotExistException".equals(expName)
							|| "WechatTimelineNotSupportedException".equals(expName)) {
						showNotice(2000, getString(R.string.wechat_client_inavailable));
					} else if ("GooglePlusClientNotExistException".equals(expName)) {
						showNotice(2000, getString(R.string.google_plus_client_inavailable));
					} else if ("QQClientNotExistException".equals(expName)) {
						showNotice(2000, getString(R.string.qq_client_inavailable));
					} else {
						showToast("分享失败", Toast.LENGTH_SHORT);
					}
				}
				break;
				case 3: { // 取消
					showToast("分享取消", Toast.LENGTH_SHORT);
				}
				break;
			}
		}
		break;
		case 3: { // 这是用于延迟取消Notification的
			NotificationManager nm = (NotificationManager) msg.obj;
			if (nm != null) {
				nm.cancel(msg.arg1);
			}
		}
		break;
		}

		
		return false;
	}

	/**
	 * Posts a notification showing text, and if delay is above zero, schedules a what=3 message
	 * that cancels it after delay ms. Any exception is printed and swallowed, so a notification
	 * problem cannot break result handling.
	 */
	private void showNotice(long delay, String text) {
		try {
			Context context = getApplicationContext();
			NotificationManager nm = (NotificationManager)
					context.getSystemService(Context.NOTIFICATION_SERVICE);

			String appName = "sharesdk test";
			int icon = R.drawable.ic_launcher;
			int notifyId = 165191050;
			// Cancelling the same fixed id first keeps at most one such notice on screen.
			nm.cancel(notifyId);

			long when = System.currentTimeMillis();
			Notification notification = new Notification(icon, text, when);
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
					new Intent(), 0);
			notification.setLatestEventInfo(context, appName, text, pendingIntent);
			// FLAG_AUTO_CANCEL removes the notice when tapped; the delayed message removes it
			// otherwise.
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			nm.notify(notifyId, notification);

			// With a delay of zero or less, no removal is scheduled.
			if (delay > 0) {
				Message msg = new Message();
				msg.what = 3;
				msg.obj = nm;
				msg.arg1 = notifyId;
				UIHandler.sendMessageDelayed(msg, delay, this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
