/*
 * Sets up process-wide services at startup, in this order: the preference store, a Volley request
 * queue, crash capture, a connectivity receiver, XG and MiPush push, Umeng and the X5 web core.
 * The static build flags are overwritten in onCreate from the stored config, so their declared
 * values hold only until then. Static fields such as application, handler and the phone number are
 * shared with the receivers and activities. XG push can later be bound to a phone number with
 * initXGPush(String) and unbound with unRegistCurrentUserXGPush.
 */
package com.welberel.financing.global;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.global.pref.PreferenceShadow;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.global.utils.CrashHandler;
import com.welberel.financing.global.utils.NetBroadcastReceiver;
import com.welberel.financing.main.MainActivity;
import com.leon.channel.helper.ChannelReaderUtil;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class WalrusApplication extends Application {
	public static WalrusApplication application;

	/**
	 * 是否打印控制台日志
	 * 
	 * debug ：true，其他环境：false
	 */
	public static boolean isShowLog = true;

	/**
	 * 是否启用异常日志收集
	 * 
	 * debug ：false，其他环境：true
	 */
	public static boolean isOpenExceptionCatch = false;
	
	/**
	 * 友盟统计是否开启
	 * 
	 * debug ：false，其他环境：true
	 */
	public static boolean isOpenUmeng = false;
	
	    /**
	     * 是否弹出ToastUtil的信息
	     */
	public static boolean isShowTestToast = true;

	/**
	 * 手势验证标记，注销时重置
	 */
	public static boolean gestureflag = false;

	/**
	 * 启动判断
	 */
	public static boolean isfirst2mian = false;

	/**
	 * 跑马灯显示
	 */
	public static int showMarqueeTag = 0;

	public static String currentPhoneNumLeft4 = "";

	/**
	 * 获取的到请求
	 */
	private RequestQueue requestQueue;
	public static final String PUBLIC_FILE_NAME = "haixiang.cer";
	public static final String TAG = "com.xiaomi.mipushdemo";

	/**
	 * 登陆信鸽的用户名
	 */
	private static String currentPhoneNum = "";

	/**
	 * 信鸽 token 的存储键
	 */
	public String xgCurrentUserRegistToken = "xg_token";

	/**
	 * 逻辑处理 Handler
	 */
	private static DemoHandler handler = null;

	private static MainActivity mainActivity = null;


	@Override
	protected void attachBaseContext(Context context) {
		super.attachBaseContext(context);
		// MultiDex is installed here, before onCreate, so that classes in secondary dex files can
		// load once onCreate runs.
		MultiDex.install(context);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// PreferenceShadow is constructed before Preference.getInstance() is used to read the
		// config below.
		new PreferenceShadow(this); // 初始化
		application = this;

		requestQueue = Volley.newRequestQueue(this);
		String config = Preference.getInstance().getConfig();
		// Only the exact value "debug" selects the debug flags. Any other or missing config turns
		// off console logs and enables Umeng and crash capture. isShowTestToast is true in both
		// branches.
		if ("debug".equals(config)) {
			isShowLog = true;
			isOpenUmeng = false;
			isShowTestToast = true;
			isOpenExceptionCatch = false;
		} else {
			isShowLog = false;
			isOpenUmeng = true;
			isShowTestToast = true;
			isOpenExceptionCatch = true;
		}
		// 异常捕获工具
		if (isOpenExceptionCatch)
			CrashHandler.getInstance().init(getApplicationContext());
		// Connectivity changes reach the home fragments' handlers. Since Android 7.0 a receiver
		// declared in the manifest no longer gets CONNECTIVITY_ACTION.
		registerReceiver(new NetBroadcastReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		initXGPush();
		initPushAndHandler();
		initUmeng();
		initX5Environment();
	}

	private void initX5Environment(){

		QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback(){

			@Override
			public void onViewInitFinished(boolean b) {
				Log.d("app"," onViewInitFinished is "+b);
			}

			@Override
			public void onCoreInitFinished() {

			}
		};
		QbSdk.initX5Environment(getApplicationContext(),cb);
	}

	private void initUmeng(){
		UMConfigure.init(this, "YOUR_UMENG_APP_KEY", getChannel(), UMConfigure.DEVICE_TYPE_PHONE, null);
	}

	public String getChannel() {
		return ChannelReaderUtil.a(getApplicationContext());
	}

	/**
	 * 检测是否登录
	 */
	public boolean isLogin() {
		// A null or empty ticket counts as logged out; any other string counts as logged in.
		String ticket = (String) Preference.getInstance().get("ticket", "");
		if (ticket != null&&!"".equals(ticket)) {
			return true;
		}else{
			return false;
		}
	}

	public RequestQueue getmRequestQueue() {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(this);
		}
		return requestQueue;
	}
	
	/**
	 * 信鸽初始化
	 */
	public void initXGPush() {

		// Registers without an account. On success the token is saved under the key held in
		// xgCurrentUserRegistToken.
		XGPushManager.registerPush(getApplicationContext(),
				new XGIOperateCallback() {
					@Override
					public void onSuccess(Object data, int flag) {
						Log.d("TPush", "注册成功，设备token为：" + data);
						Preference.getInstance().put(
								xgCurrentUserRegistToken, data);
					}

					@Override
					public void onFail(Object data, int errCode, String msg) {
						Log.d("TPush", "注册失败，错误码：" + errCode + ",错误信息："
								+ msg);
					}
				});
	}


	/**
	 * 信鸽初始化 带账户的
	 */
	public void initXGPush(String current_phone_num) {
		// The number is stored in the static field and in preferences even when it is null, but
		// registration, with the number's MD5 as the account, happens only for a non-null number.
		currentPhoneNum = current_phone_num;
		Preference.getInstance().put("currentPhoneNum", currentPhoneNum);
		{
			Context mContext = getApplicationContext();
			if (current_phone_num != null) {
				XGPushManager.registerPush(mContext,
						CommonUtil.md5(current_phone_num),
						new XGIOperateCallback() {
							@Override
							public void onSuccess(Object data, int flag) {
								Log.d("TPush", "注册成功，设备token为：" + data);
								Preference.getInstance().put(
										xgCurrentUserRegistToken, data);
							}

							@Override
							public void onFail(Object data, int errCode,
									String msg) {
								Log.d("TPush", "注册失败，错误码：" + errCode
										+ ",错误信息：" + msg);
							}
						});

			}
		}
	}


	/**
	 * 反注册当前用户的信鸽推送
	 */
	public void unRegistCurrentUserXGPush() {
		// Registers the account "*", then removes the saved token only if one was stored.
		XGPushManager.registerPush(this, "*");
		Object ret = Preference.getInstance().get(xgCurrentUserRegistToken,
				null);
		if (ret != null) {
			Preference.getInstance().removeAndResetUser(xgCurrentUserRegistToken);
		}
		Log.i("unregist", "unRegistCurrentUserXGPush--------ok");
	}

	/**
	 * 判断当前进程是否为应用主进程
	 */
	private boolean isMainProcess() {
		ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
		List<ActivityManager.RunningAppProcessInfo> processInfos = am
				.getRunningAppProcesses();
		String mainProcessName = getPackageName();
		int myPid = android.os.Process.myPid();
		// Looks for the current pid running under a process name equal to the package name. A
		// process with any other name, such as the package name plus a suffix, returns false.
		for (ActivityManager.RunningAppProcessInfo info : processInfos) {
			if (info.pid == myPid && mainProcessName.equals(info.processName)) {
				return true;
			}
		}
		return false;
	}

	public static DemoHandler getHandler() {
		return handler;
	}

	public static void setMainActivity(MainActivity mainActivity) {
		WalrusApplication.mainActivity = mainActivity;
	}

	private void initPushAndHandler() {

		// MiPush setup runs only in the main process, but the handler is created in every process
		// that runs onCreate. The null check keeps a single static instance.
		if (isMainProcess()) {
			//小米推送
			MiPushClient.a(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
			MiPushClient.c(this,CommonUtil.getVersionCode(this), null);
		}

		if (handler == null) {
			handler = new DemoHandler(getApplicationContext());
		}
	}

	//小米账号绑定
	public void initMIPush(String cur_phone_number) {
		// Passes the MD5 of the number rather than the number itself.
		MiPushClient.b(this, CommonUtil.md5(cur_phone_number),
				null);

	}

	public static String getCurrentPhoneNum() {
		// The static value is used only if it is exactly 11 characters long. "" or "1381234" falls
		// back to the stored "currentPhoneNum", which is "" if it was never saved.
		if (TextUtils.isEmpty(currentPhoneNum)
				|| currentPhoneNum.length() != 11) {
			return (String) Preference.getInstance().get(
					"currentPhoneNum", "");
		}

		return currentPhoneNum;
	}

	public static class DemoHandler extends Handler {

		private Context context;

		public DemoHandler(Context context) {
			this.context = context;
		}

		@Override
		public void handleMessage(Message msg) {
			// obj is cast to String, so senders must post a String or leave obj null; the
			// empty-text check copes with null.
			String logText = (String) msg.obj;

			if (mainActivity != null) {
			}

			if (!TextUtils.isEmpty(logText)) {
			}
		}

	}

}
