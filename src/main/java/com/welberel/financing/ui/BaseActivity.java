/*
 * Abstract base screen that locks the window to portrait with no title bar, then walks subclasses
 * through four setup hooks (layout, view binding, data, listeners) during onCreate. It also gives
 * subclasses shared helpers for title bars, network dialogs, loading dialogs, toasts, preferences
 * and empty-state views. Network calls go through requestData, which wraps the caller's
 * ResultCallback in a ResultHandler and turns executor messages into onStart, then onSuccess or
 * onFailure, then onFinish. A home-key broadcast sets an "isHome" flag in the shared "config"
 * preferences. The next onRestart that reads the flag clears it and may open the gesture-verify
 * screen.
 */
package com.welberel.financing.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.welberel.financing.R;
import com.welberel.financing.b.ApiRequest;
import com.welberel.financing.b.RequestExecutor;
import com.welberel.financing.password.GestureManager;
import com.welberel.financing.util.AppFormats;
import com.welberel.financing.util.AppManager;
import com.welberel.financing.util.DialogUtil;
import com.welberel.financing.util.HanYaApplication;
import com.welberel.financing.util.LogUtils;

public abstract class BaseActivity extends FragmentActivity implements
		View.OnClickListener {

	/**
	 * 上一层图标，初始为空。
	 */
	protected ImageView leftIcon = null;
	/**
	 * 上一层文本。
	 */
	protected TextView leftText = null;
	/**
	 * 下一步图标。
	 */
	protected ImageView rightIcon = null;
	/**
	 * 下一步文本。
	 */
	protected TextView rightText = null;

	/**
	 * 网络提示对话框
	 */
	protected Dialog currentDialog;
	/**
	 * The type "1" network dialog's confirm button starts whatever this field holds, then finishes
	 * currentActivity.
	 */
	protected Intent intent;
	/**
	 * Selects what dialogClickListener does: "1" for the unstable-network dialog and "2" for the
	 * no-network dialog. The initial "-1" matches neither branch, so those buttons do nothing.
	 */
	protected String dialogType = "-1";
	/**
	 * Static and set in every onCreate and onResume, so it holds the most recently resumed activity.
	 * requestData, showToast and openPage use it as their context.
	 */
	protected static Context currentActivity;
	/**
	 * Every activity opens the same "config" store, so values such as "isHome" are shared between
	 * screens.
	 */
	protected SharedPreferences prefs;
	/**
	 * Replaced on every requestData call, so it refers only to the latest request.
	 */
	public RequestExecutor requestExecutor;

	protected Dialog loadingDialog;
	protected View emptyView;
	protected TextView emptyTitle, emptyHint;
	protected Button emptyButton;
	private Toast toast;
	protected HanYaApplication app;

	protected TextView titleText;
	protected ImageView titleRightIcon;
	protected TextView titleRightText;

	protected RelativeLayout titleLeftLayout;

	protected RelativeLayout titleRightLayout;
	protected GestureManager gestureManager;
	protected HomeKeyReceiver homeKeyReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The no-title feature must be requested before any content is added. That is why this
		// runs before initPage reaches setupLayout and its setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		currentActivity = this;
		// Mode 0 is MODE_PRIVATE.
		prefs = currentActivity.getSharedPreferences("config", 0);
		app = (HanYaApplication) this.getApplication();
		AppManager.getInstance().addActivity(this);
		// Runs the subclass hooks. gestureManager and homeKeyReceiver are still null at this
		// point, so hook code must not use them.
		initPage();
		gestureManager = new GestureManager(this);
		registerHomeKeyReceiver();
	}

	/**
	 * 手势解锁成功
	 */
	private void onGestureUnlocked() {
	}

	/**
	 * Does nothing unless the application-wide gestureLockEnabled flag is set.
	 */
	private void startGestureVerify() {
		/**
		 * 已设置手势密码时，弹出手势验证页面
		 */
		if (HanYaApplication.gestureLockEnabled) {
			Intent intent = new Intent();
			intent.setClass(BaseActivity.currentActivity,
					GestureVerifyActivity.class);
			// SINGLE_TOP stops a verify screen that is already on top from being stacked a second
			// time.
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			// Once verification is handed to the verify screen, this activity's own gesture
			// manager is cancelled.
			if (gestureManager != null) {
				gestureManager.cancel();

			}

		}
	}

	protected void onStop() {
		super.onStop();
	}

	protected void onDestroy() {
		// Clearing the shared flag here means that a home press followed by this activity being
		// destroyed leaves no pending verification for a later restart.
		saveBoolean("isHome", false);
		if (gestureManager != null) {
			gestureManager.cancel();

		}
		AppManager.getInstance().removeActivity(this);
		// Null only if onCreate never reached registration. Unregistering a receiver that was
		// never registered would throw.
		if (homeKeyReceiver != null)
			unregisterReceiver(homeKeyReceiver);
		super.onDestroy();
	}

	protected void onResume() {
		// The unlock listener is installed again on every resume. onGestureUnlocked has an empty
		// body, so a successful unlock has no effect here.
		gestureManager.setOnUnlockListener(new GestureVerifySuccessListener() {

			@Override
			public void onSuccess() {
				onGestureUnlocked();

			}
		});

		// Returning from another screen leaves the static context pointing at that screen, so
		// resuming points it back at this activity.
		currentActivity = this;
		MobclickAgent.onResume(this);
		super.onResume();
	}

	/**
	 * 显示消息框
	 * 
	 * @param msgStr
	 */
	public void showMessage(String msgStr) {
		AppFormats.showMessage(this, msgStr);
	}

	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// HomeKeyReceiver writes this flag. It is cleared before verifying, so one home press
		// leads to at most one verify screen.
		if (getBoolPref("isHome")) {
			saveBoolean("isHome", false);
			startGestureVerify();
		}
	}

	private void registerHomeKeyReceiver() {
		IntentFilter filter = new IntentFilter();
		// The system sends ACTION_CLOSE_SYSTEM_DIALOGS with a "reason" extra, and HomeKeyReceiver
		// filters on that extra.
		filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		homeKeyReceiver = new HomeKeyReceiver();
		registerReceiver(homeKeyReceiver, filter);
	}

	/**
	 * 日志
	 * 
	 * @param message
	 */

	protected void logDebug(String message) {
		LogUtils.log("base", message);
	}

	protected void logWithTag(String message, String tag) {
		LogUtils.log(tag, message);
	}

	/**
	 * 设置标题
	 * 
	 * @param title
	 */

	protected void setTitle(String title) {
		// Needs a layout that contains the R.id.title bar, so call it after setContentView. Only
		// the left area gets a click listener, and the right icon and text are hidden.
		View titleLayoutView = this.findViewById(R.id.title);
		titleLeftLayout = (RelativeLayout) titleLayoutView
				.findViewById(R.id.re_title_left);
		titleRightLayout = (RelativeLayout) titleLayoutView
				.findViewById(R.id.re_title_right);
		titleText = (TextView) titleLayoutView.findViewById(R.id.tv_title);
		titleRightIcon = (ImageView) titleLayoutView
				.findViewById(R.id.title_right_icon);
		titleRightText = (TextView) titleLayoutView
				.findViewById(R.id.tv_title_right);
		titleRightIcon.setVisibility(View.GONE);
		titleRightText.setVisibility(View.GONE);

		titleText.setText(title);
		titleLeftLayout.setOnClickListener(this);
	}

	/**
	 * 设置标题
	 * 
	 * @param title
	 */
	protected void setTitleWithIcon(String title, int imageId) {
		View titleLayoutView = this.findViewById(R.id.title);
		titleLeftLayout = (RelativeLayout) titleLayoutView
				.findViewById(R.id.re_title_left);
		titleRightLayout = (RelativeLayout) titleLayoutView
				.findViewById(R.id.re_title_right);
		titleText = (TextView) titleLayoutView.findViewById(R.id.tv_title);
		titleRightIcon = (ImageView) titleLayoutView
				.findViewById(R.id.title_right_icon);
		titleRightText = (TextView) titleLayoutView
				.findViewById(R.id.tv_title_right);

		titleText.setText(title);
		titleRightText.setVisibility(View.GONE);
		titleRightIcon.setVisibility(View.VISIBLE);
		// The image is set as the background of the right ImageView. Clicks on both the left and
		// right areas go to onClick.
		titleRightIcon.setBackgroundResource(imageId);
		titleLeftLayout.setOnClickListener(this);
		titleRightLayout.setOnClickListener(this);
	}

	/**
	 * 设置标题
	 * 
	 * @param title
	 */
	protected void setTitleWithRightText(String title, String rightText) {
		View titleLayoutView = this.findViewById(R.id.title);
		titleLeftLayout = (RelativeLayout) titleLayoutView
				.findViewById(R.id.re_title_left);
		titleRightLayout = (RelativeLayout) titleLayoutView
				.findViewById(R.id.re_title_right);
		titleText = (TextView) titleLayoutView.findViewById(R.id.tv_title);
		titleRightText = (TextView) titleLayoutView
				.findViewById(R.id.tv_title_right);
		titleRightIcon = (ImageView) titleLayoutView
				.findViewById(R.id.title_right_icon);
		titleRightIcon.setVisibility(View.GONE);

		titleText.setText(title);
		// Shows the right-hand text and hides the icon.
		titleRightText.setVisibility(View.VISIBLE);
		titleRightText.setText(rightText);
		titleLeftLayout.setOnClickListener(this);
		titleRightLayout.setOnClickListener(this);
	}

	/**
	 * Subclasses that override onClick should call super so the title bar keeps working: the left
	 * area finishes the activity and the right area calls onTitleRightClick.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.re_title_left:
			// 返回
			BaseActivity.this.finish();
			break;
		case R.id.re_title_right:
			// 右侧
			onTitleRightClick();
			break;
		default:
			break;
		}
	}

	protected abstract void onTitleRightClick();

	/**
	 * Both network dialogs share this listener. The confirm and close-icon ids act according to
	 * dialogType, while txt_checked only closes the dialog, whatever the type.
	 */
	View.OnClickListener dialogClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.txt_queding:// 确定按钮
			case R.id.imgv_quxiao:
				if (dialogType.equals("1")) {
					currentDialog.cancel();
					currentDialog.dismiss();
					// Starts the protected intent field, then finishes the activity that was
					// current when the button was pressed.
					currentActivity.startActivity(intent);
					((Activity) currentActivity).finish();
				} else if (dialogType.equals("2")) {
					currentDialog.cancel();
					currentDialog.dismiss();
					// Opens the system wireless settings and leaves this activity open.
					intent = new Intent(
							android.provider.Settings.ACTION_WIRELESS_SETTINGS);
					currentActivity.startActivity(intent);

				}
				break;

			case R.id.txt_checked:
				currentDialog.cancel();
				currentDialog.dismiss();
				if (dialogType.equals("1")) {
					currentDialog.cancel();
					currentDialog.dismiss();
				} else if (dialogType.equals("2")) {
					currentDialog.cancel();
					currentDialog.dismiss();

				}

				break;

			default:
				break;
			}
		}

	};

	@Override
	protected Dialog onCreateDialog(int id) {
		// This runs only the first time showDialog is called for an id. Later calls with that id
		// reuse the cached dialog; onPrepareDialog sets dialogType and currentDialog again.
		switch (id) {
		case 0:
			dialogType = "2";
			currentDialog = DialogUtil.createDialog(this, dialogClickListener, "设置网络",
					"", "没有可用网络连接，请设置网络！");

			break;
		case 1:
			dialogType = "1";
			currentDialog = DialogUtil.createConfirmDialog(this, dialogClickListener, "", "", "",
					"网络不稳定！请重试");
			break;

		default:
			return super.onCreateDialog(id);
		}
		return currentDialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// Cached dialogs skip onCreateDialog, so this syncs dialogType and currentDialog again on
		// every show. For example, showing id 1 and then id 0 moves dialogType from "1" back to
		// "2".
		super.onPrepareDialog(id, dialog);
		if (id == 0) {
			dialogType = "2";
			currentDialog = dialog;
		} else if (id == 1) {
			dialogType = "1";
			currentDialog = dialog;
		}
	}

	/**
	 * Activity布局初始化
	 * */
	private void initPage() {
		// Fixed order: content view, view lookup, data, listeners. This lets initData rely on
		// views found in bindViews.
		setupLayout();
		bindViews();
		initData();
		bindListeners();
	}

	/**
	 * 显示无网络连接提示框
	 * */
	public void showNoNetworkDialog() {
		// onCreateDialog maps id 0 to the network-settings dialog, type "2".
		showDialog(0);
	}

	/**
	 * 显示有网络但不稳定提示框。
	 */
	public void showUnstableNetworkDialog() {
		// onCreateDialog maps id 1 to the retry dialog, type "1".
		showDialog(1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 0 is handled, and it calls onActivityResultOk whatever the result
		// code, including RESULT_CANCELED.
		switch (requestCode) {
		case 0:
			onActivityResultOk();
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * activity返回回调
	 * */
	protected abstract void onActivityResultOk();

	/**
	 * 注册activity到应用管理类中
	 * */
	protected void registerActivity() {
		// Adds the static currentActivity, not this. onCreate already registers each activity.
		AppManager.getInstance().addActivity(currentActivity);
	}

	/**
	 * 发送请求，通过回调接口处理请求结果；requestMethod为1、2、3时调用不同的请求方式
	 * */
	public void requestData(final int requestMethod, ApiRequest apiRequest,
			ResultCallback callback) {
		// Wraps the callback so that executor messages become callback calls.
		final ResultHandler handler = new ResultHandler(this, callback);
		// The no-argument Handler binds to the calling thread's Looper, so requestData has to run
		// on a thread that has one, such as the main thread. The Handler forwards each message to
		// the ResultHandler.
		requestExecutor = new RequestExecutor(currentActivity, new Handler() {

			@Override
			public void handleMessage(Message msg) {
				handler.handleMessage(msg);
			}
		}, apiRequest, app);
		// onStart fires before the request is sent. If requestMethod is not 1, 2 or 3, no request
		// is sent and no onFinish follows.
		callback.onStart();
		if (requestMethod == 1)
			requestExecutor.get();
		else if (requestMethod == 2)
			requestExecutor.put();
		else if (requestMethod == 3)
			requestExecutor.post();
	}

	public static Dialog createLoadingDialog(Context context, String msg) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.dialog_loading, null);// 得到加载view
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
		ImageView spaceshipImage = (ImageView) v.findViewById(R.id.imgv_diaglog);
		TextView tipTextView = (TextView) v.findViewById(R.id.txt_diaglog);// 提示文字
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
				context, R.anim.loading_animation);
		// The spinning animation starts before the dialog is shown.
		spaceshipImage.startAnimation(hyperspaceJumpAnimation);
		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
		// The back key dismisses the dialog, but a touch outside it does not.
		loadingDialog.setCancelable(true);// 可以用“返回键”取消
		loadingDialog.setCanceledOnTouchOutside(false);
		// Only the inner dialog_view layout becomes the dialog content, sized to wrap its content.
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局
		return loadingDialog;
	}

	/**
	 * 显示loading
	 * */
	public void showLoading(String str) {
		// The dialog is built on the first call and reused, so later calls show the same dialog
		// again.
		if (loadingDialog == null) {
			loadingDialog = createLoadingDialog(this, str);
		}
		loadingDialog.show();
	}

	/**
	 * 隐藏loading
	 * */
	public void hideLoading() {
		// Does nothing if showLoading has not created a dialog yet.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog.cancel();
		}
	}

	/**
	 * 显示Toast
	 * */
	public void showToast(String content, int showTime) {
		// One Toast is reused per activity: a new call replaces the visible text instead of
		// queuing another toast. showTime only takes effect when the toast is first created.
		if (toast == null)
			toast = Toast.makeText(BaseActivity.currentActivity, "", showTime);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setText(content);
		toast.show();
	}

	/**
	 * 跳转activity
	 * */
	public void openPage(Class pageClass) {
		// The Intent's context is the static currentActivity, while startActivity runs on this
		// activity.
		BaseActivity.this.startActivity(new Intent(
				BaseActivity.currentActivity, pageClass));
	}

	/**
	 * 跳转后清空activity
	 * */
	protected void openPageAndClearStack(Class pageClass) {
		BaseActivity.this.startActivity(new Intent(
				BaseActivity.currentActivity, pageClass));
		// The new page is started first. finishAll then closes the activities that AppManager
		// holds, including this one.
		AppManager.getInstance().finishAll();

	}

	/**
	 * 存储string
	 * */
	protected void saveString(String key, String value) {
		// commit writes synchronously, and its boolean result is ignored here and in the other
		// save helpers.
		prefs.edit().putString(key, value).commit();
	}

	/**
	 * 存储int
	 * */
	protected void saveInt(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}

	/**
	 * 存储boolean
	 * */
	public void saveBoolean(String key, Boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}

	/**
	 * 删除存储
	 * */
	public void removePref(String key) {
		prefs.edit().remove(key).commit();
	}

	/**
	 * 读取存储内容int
	 * */
	protected int getIntPref(String key) {
		// A missing key reads as 0 here, as false in getBoolPref and as an empty string in
		// getStringPref.
		return prefs.getInt(key, 0);
	}

	/**
	 * 读取存储内容boolean
	 * */
	protected Boolean getBoolPref(String key) {
		return prefs.getBoolean(key, false);
	}

	/**
	 * 读取存储内容string
	 * */
	protected String getStringPref(String key) {
		return prefs.getString(key, "");
	}

	@Override
	public Resources getResources() {
		// Each resource lookup resets the configuration to defaults. For example, a system font
		// scale of 1.3 is forced back to 1.0, so text sizes ignore the user's font setting.
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}

	/**
	 * 构造无数据视图
	 * */
	protected void showEmptyView(String title, String hint) {
		// Expects the layout to include the zanwujilu block. The button is looked up but given no
		// listener here.
		emptyView = this.findViewById(R.id.zanwujilu);
		emptyTitle = (TextView) this.findViewById(R.id.tv_zwjl_ts);
		emptyHint = (TextView) this.findViewById(R.id.tv_zwjl_tsy);
		emptyTitle.setText(title);
		emptyHint.setText(hint);
		emptyButton = (Button) this.findViewById(R.id.bt_hqtyj);
		emptyView.setVisibility(View.VISIBLE);
	}

	public void vibrate2() {
		Vibrator vibrator = (Vibrator) this
				.getSystemService(Context.VIBRATOR_SERVICE);
		// Durations in milliseconds: wait 100, vibrate 400, wait 100, vibrate 400, one second in
		// all. A repeat index of -1 plays the pattern once.
		long[] pattern = { 100, 400, 100, 400 }; // OFF/ON/OFF/ON...
		vibrator.vibrate(pattern, -1);
	}

	/**
	 * For each request the calls come in this order: onStart, then at most one of onSuccess or
	 * onFailure, then onFinish.
	 */
	public interface ResultCallback<T> {
		public void onStart();

		public void onSuccess(T result, boolean isNetworkData);

		public void onFailure();

		public void onFinish();
	}

	class ResultHandler extends Handler {
		private Context activityContext;
		private ResultCallback resultCallback;

		public ResultHandler(Context activityContext,
				ResultCallback resultCallback) {
			this.activityContext = activityContext;
			this.resultCallback = resultCallback;
		}

		@Override
		public void handleMessage(Message msg) {
			// When what is 260, obj holds the parsed result: a non-null result goes to onSuccess
			// with isNetworkData true, and null goes to onFailure.
			if (msg.what == 260) {
				if (msg.obj == null) {
					resultCallback.onFailure();
				} else {
					resultCallback.onSuccess(msg.obj, true);

				}

			} else if (msg.what == 257) {
				// Shows the no-network dialog without calling onFailure, so the callback only sees
				// onFinish.
				showNoNetworkDialog();

			} else if (msg.what == 258) {
				resultCallback.onFailure();

			} else if (msg.what == 259) {
				resultCallback.onFailure();

			}
			// Runs after every message, including values of what not matched above, so each
			// message yields exactly one onFinish.
			resultCallback.onFinish();
		}
	}

	/**
	 * 按下Home键监听器
	 * 
	 */
	private class HomeKeyReceiver extends BroadcastReceiver {
		private final String homeKeyReason = "homekey";

		@Override
		public void onReceive(Context context, Intent intent) {
			String intentAction = intent.getAction();
			if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intentAction)) {
				String systemEvent = intent.getStringExtra("reason");
				if (systemEvent != null) {
					// Only the "homekey" reason sets the flag; other close-dialog reasons are
					// ignored.
					if (systemEvent.equals(homeKeyReason)) {
						saveBoolean("isHome", true);

					}
				}
			}
		}
	}

	/**
	 * setContentView(View)
	 * */
	protected abstract void setupLayout();

	/**
	 * findViewbyId
	 * */
	protected abstract void bindViews();

	/**
	 * page参数初始化
	 * */
	protected abstract void initData();

	/**
	 * 绑定事件监听
	 * */
	protected abstract void bindListeners();
}
