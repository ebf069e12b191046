/*
 * Shows one experience-money red packet and lets the user share it to the chat platform. initData
 * fills the labels from a LuckyInfoEntityVo extra, or only reads shareCode when that extra is
 * missing, and builds shareLink. If a shareId extra is present, it also queries the lottery
 * record. A tap on share may first report the share, then opens a dialog whose two buttons go to
 * listener objects holding this activity. startGestureVerify and registerHomeKeyReceiver send the
 * same image-and-link share to the friends and moments platforms. ShareSDK results are turned into
 * Messages and routed through UIHandler to handleMessage, which shows a toast or a short-lived
 * notification. pendingAction selects which request onActivityResultOk repeats.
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
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.welberel.financing.R;
import com.welberel.financing.entity.BackResultEntity;
import com.welberel.financing.entity.member.LuckyInfoEntityVo;
import com.welberel.financing.entity.member.ShareEntityVo;
import com.welberel.financing.net.ApiRequest;
import com.welberel.financing.parser.EntityParser;
import com.welberel.financing.util.AppFormats;
import com.welberel.financing.util.HanYaApplication;
import com.welberel.financing.util.LogUtils;
import com.welberel.financing.weight.dialog.DialogBuilder;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 体验金红包新
 */
public class ExperienceHongBaoActivity extends BaseActivity implements
		Handler.Callback, PlatformActionListener {
	TextView timeText, moneyText, experienceAmountText;
	private TextView activityRuleText;
	private Button shareButton;
	public String shareId;
	/**
	 * Read from the "sharetate" extra. A null value, "0" or "1" makes a share tap report to the
	 * server before the dialog opens.
	 */
	public String shareState;
	public String shareCode;
	public ShareEntityVo shareEntity;
	String shareMoneyText;
	String profitText;
	/**
	 * Selects what onActivityResultOk reruns: "getRed", "sharecommit" or "getluckyinfo". Any other
	 * value, including this initial empty string, reruns nothing; starting non-null keeps the
	 * equals calls from hitting null.
	 */
	String pendingAction = "";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgBt_back:
			openPage(ActiveCenterActivity.class);
			break;

		case R.id.bt_tyjhb_fx:
			if (shareState == null || "0".equals(shareState)
					|| "1".equals(shareState)) {
				reportShare();
			}
			// The dialog opens whatever the state, with isShareRed true and an empty string as its
			// link argument.
			showShareDialog(true, "");
			break;
		default:
			break;
		}
		// super.onClick runs after the switch for every view, including the back button.
		super.onClick(v);
	}

	@Override
	protected void bindViews() {
		timeText = (TextView) findViewById(R.id.tv_tyjhb_shijian);
		moneyText = (TextView) findViewById(R.id.tv_tyjhb_jine);
		activityRuleText = (TextView) findViewById(R.id.tv_tyjhb_hdgz);
		shareButton = (Button) findViewById(R.id.bt_tyjhb_fx);
		experienceAmountText = (TextView) findViewById(R.id.tv_tyjhb_tyje);
	}

	@Override
	protected void setupLayout() {
		setContentView(R.layout.activity_tiyanjinhongbaoxin);
	}

	@Override
	protected void initData() {
		setTitle("体验金红包");
		// Paired with ShareSDK.stopSDK in onDestroy.
		ShareSDK.initSDK(this);
		// 获取详情信息
		Intent intent = getIntent();
		LuckyInfoEntityVo luckyinfoentity = (LuckyInfoEntityVo) intent
				.getSerializableExtra("luckyinfoentity");

		String money;
		if (luckyinfoentity != null) {
			// A null shareMoney is treated as "0". A non-numeric value makes parseDouble throw
			// NumberFormatException, and the same applies to profit below.
			shareMoneyText = AppFormats.getPatternFormat("###").format(
					Double.parseDouble(luckyinfoentity.shareMoney == null ? "0"
							: luckyinfoentity.shareMoney));
			experienceAmountText.setText(shareMoneyText);
			// String.valueOf never returns null (a null object becomes "null"), so this ternary
			// always takes its second branch.
			money = new StringBuilder(String.valueOf(luckyinfoentity.dayTime))
					.toString() == null ? "0" : new StringBuilder(String
					.valueOf(luckyinfoentity.dayTime)).toString();
			timeText.setText(money);
			profitText = AppFormats.getDefaultMoneyFormat().format(
					Double.parseDouble(luckyinfoentity.profit == null ? "0"
							: luckyinfoentity.profit));
			moneyText.setText(profitText);

			// String.valueOf turns a null shareCode into the text "null", and that text is then
			// carried into shareLink as well.
			shareCode = new StringBuilder(String
					.valueOf(luckyinfoentity.shareCode)).toString();
			// The share code is appended as a query. For example, link "L" with code "ABC" gives
			// "L?shareCode=ABC".
			shareLink = new StringBuilder(String
					.valueOf(luckyinfoentity.shareLink)).append("?shareCode=")
					.append(shareCode).toString();
		} else {
			// Without the entity, only shareCode is set: the labels keep their layout text, and
			// shareLink and profitText keep their initial values.
			shareCode = getIntent().getStringExtra("shareCode");
			LogUtils.logWithTag("sharecode---------|||||--->", shareCode);
		}

		shareState = getIntent().getStringExtra("sharetate");

		shareId = getIntent().getStringExtra("shareId");
		// The lottery record is only fetched when the caller supplied a shareId.
		if (shareId != null) {
			queryLotteryRecord(shareId);
		}
	}

	@Override
	protected void bindListeners() {
		shareButton.setOnClickListener(this);
	}

	@Override
	protected void onActivityResultOk() {
		// These are separate ifs rather than else-if, but a single string can match at most one of
		// them.
		if (pendingAction.equals("getRed")) {
			queryLotteryRecord(shareId);
		}
		if (pendingAction.equals("sharecommit")) {
			reportShare();

		}
		if (pendingAction.equals("getluckyinfo")) {
			initPage();
		}
	}

	@Override
	protected void onTitleRightClick() {

	}

	/**
	 * Replaced by a new dialog each time showShareDialog runs.
	 */
	protected Dialog shareDialog = null;
	public String shareLink = "";

	/**
	 * 显示分享对话框
	 */
	private void showShareDialog(boolean isShareRed, String shareLink) {
		shareDialog = new DialogBuilder(currentActivity).setTitle("分享红包")
				.setMessage("你可以把红包分享至微信或朋友圈，和小伙伴一起获取红包奖励~")
				.setPositiveButton("微信好友", new WechatFriendsShareListener(this, isShareRed, shareLink))
				.setNegativeButton("朋友圈", new WechatMomentsShareListener(this, isShareRed, shareLink))
				.create();
		shareDialog.setCancelable(true);
		shareDialog.show();
	}

	/**
	 * Builds the friends-platform share. The title wraps profitText in a fixed prefix and suffix,
	 * the link is the shareLink field, and img_hongbao is decoded again on every call.
	 */
	final void startGestureVerify() {

		Wechat.ShareParams sp = new Wechat.ShareParams();
		sp.title = "总收益" + profitText + "元的红包，快来抢！仅限前5名";
		sp.text = currentActivity.getResources().getString(
				R.string.share_moreac_text);
		sp.setUrl(shareLink);
		sp.setShareType(4);

		sp.setImageData(BitmapFactory.decodeResource(
				currentActivity.getResources(), R.drawable.img_hongbao));

		Platform wechat = ShareSDK.getPlatform(ExperienceHongBaoActivity.this,
				Wechat.NAME);
		// The outcome comes back through onComplete, onError or onCancel below.
		wechat.setPlatformActionListener(ExperienceHongBaoActivity.this);

		// 执行图文分享
		wechat.share(sp);

	}

	/**
	 * Same steps as startGestureVerify but for the moments platform; keep the two in step.
	 */
	final void registerHomeKeyReceiver() {
		WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
		sp.title = "总收益" + profitText + "元的红包，快来抢！仅限前5名";
		sp.text = currentActivity.getResources().getString(
				R.string.share_moreac_text);
		sp.setUrl(shareLink);
		sp.setShareType(4);

		sp.setImageData(BitmapFactory.decodeResource(
				currentActivity.getResources(), R.drawable.img_hongbao));

		Platform wechat = ShareSDK.getPlatform(ExperienceHongBaoActivity.this,
				WechatMoments.NAME);
		wechat.setPlatformActionListener(ExperienceHongBaoActivity.this);

		// 执行图文分享
		wechat.share(sp);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ShareSDK.stopSDK(this);
	}

	@Override
	public void onCancel(Platform platform, int action) {
		Message msg = new Message();
		// what 2 selects the notice branch of handleMessage. arg1 3 marks a cancel, arg2 carries
		// the action and obj the platform.
		msg.what = 2;
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		Message msg = new Message();
		msg.what = 2;
		// handleMessage has no case for arg1 1, so a completed share shows nothing.
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		t.printStackTrace();

		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = 2;
		msg.arg2 = action;
		// obj carries the Throwable rather than the platform, because handleMessage picks its
		// message from the error's class name.
		msg.obj = t;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		String text;
		switch (msg.what) {
		case 1: { // 显示Toast
			text = String.valueOf(msg.obj);
			Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
		}
			break;
		case 2: { // 显示提示通知
			switch (msg.arg1) {
			case 2: {
				// 失败
				String expName = msg.obj.getClass().getSimpleName();
				if ("WechatClientNotExistException".equals(expName)
						|| "WechatTimelineNotSupportedException"
								.equals(expName)) {
					showNotification(2000,
							getString(R.string.wechat_client_inavailable));
				} else if ("GooglePlusClientNotExistException".equals(expName)) {
					showNotification(2000,
							getString(R.string.google_plus_client_inavailable));
				} else if ("QQClientNotExistException".equals(expName)) {
					showNotification(2000,
							getString(R.string.qq_client_inavailable));
				} else {
					showToast("分享失败", 0);
				}

			}
				break;
			case 3: {
				showToast("分享取消", 0);
			}
				break;
			}
		}
			break;
		// Posted by showNotification after its delay, with the NotificationManager in obj and the
		// notification id in arg1.
		case 3: {
			// 延时关闭通知
			NotificationManager nm = (NotificationManager) msg.obj;
			if (nm != null) {
				nm.cancel(msg.arg1);
			}
		}
			break;

		}

		// Returns false for every message.
		return false;
	}

	private void showNotification(long cancelTime, String text) {
		try {
			Context app = getApplicationContext();
			NotificationManager nm = (NotificationManager) app
					.getSystemService(Context.NOTIFICATION_SERVICE);

			// A single fixed id, so each new notice replaces the last one; the cancel first
			// removes any notice still showing.
			final int id = 165191050;
			nm.cancel(id);

			long when = System.currentTimeMillis();
			Notification notification = new Notification(R.drawable.ic_launcher,
					text, when);
			PendingIntent pending = PendingIntent.getActivity(app, 0,
					new Intent(), 0);
			notification.setLatestEventInfo(app, "sharesdk test", text,
					pending);
			// AUTO_CANCEL removes the notification when the user taps it.
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			nm.notify(id, notification);

			// With cancelTime 2000, a what 3 message fires after 2 seconds and cancels this id. A
			// value of 0 or less leaves the notice until it is tapped.
			if (cancelTime > 0) {
				Message msg = new Message();
				msg.what = 3;
				msg.obj = nm;
				msg.arg1 = id;
				UIHandler.sendMessageDelayed(msg, cancelTime, this);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化页面
	 */
	private void initPage() {
		// Requests drawbonus_Lottery for the activity id HanYaApplication.g; the result goes to
		// LotteryCallback. Also rerun from onActivityResultOk for "getluckyinfo".
		final ApiRequest request = new ApiRequest();
		request.context = currentActivity;
		JSONObject param = new JSONObject();
		try {
			param.put("transNo", "drawbonus_Lottery");
			param.put("activityId", HanYaApplication.g);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.params = param;
		request.parser = new EntityParser(BackResultEntity.class);
		requestData(3, request, new LotteryCallback(this));
	}

	/**
	 * Called from initData when a shareId is present, and again for "getRed"; the parsed result
	 * goes to LotteryRecordCallback.
	 */
	public void queryLotteryRecord(String id) {
		final ApiRequest request = new ApiRequest();
		request.context = currentActivity;
		JSONObject param = new JSONObject();
		try {
			param.put("transNo", "drawbonus_lotteryRecord");
			param.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.params = param;
		request.parser = new EntityParser(BackResultEntity.class);
		requestData(3, request, new LotteryRecordCallback(
				this));
	}

	/**
	 * Sends the current shareCode, which is still null when neither the entity nor the extra
	 * supplied one. The parsed result goes to ShareFriendsCallback.
	 */
	public void reportShare() {

		final ApiRequest request = new ApiRequest();
		request.context = currentActivity;
		JSONObject param = new JSONObject();
		try {
			param.put("transNo", "drawbonus_shareFriends");
			param.put("shareCode", shareCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.params = param;
		request.parser = new EntityParser(BackResultEntity.class);
		requestData(3, request, new ShareFriendsCallback(
				this));
	}

}
