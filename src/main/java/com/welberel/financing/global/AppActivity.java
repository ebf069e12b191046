/*
 * Base screen that the app's activities extend to share request feedback, title-bar wiring, update
 * download and login-state handling. A request layer (BaseInteractor, set through
 * setBaseInteractor) reports progress and outcomes through showLoading with one of the type codes
 * below, and hideLoading closes the shared loading dialog. Error dialogs hand the request tag back
 * through parseRetryData to the overridable retry hook. An update message flows from showUpdate to
 * showDownload to hasAppSignature before an APK is installed. Lifecycle callbacks register the
 * screen with AppManager and pause or resume statistics, each onStart may open gesture
 * verification, and logout clears the stored session.
 */
package com.welberel.financing.global;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welberel.financing.R;
import com.welberel.financing.cache.CacheName;
import com.welberel.financing.global.domain.VersionUpdate;
import com.welberel.financing.global.executor.BaseInteractor;
import com.welberel.financing.global.mvp.MvpView;
import com.welberel.financing.global.network.NetworkConnectErrorDialog;
import com.welberel.financing.global.network.NetworkErrorDialog;
import com.welberel.financing.global.network.NetworkTimeoutDialog;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.global.shake.ShakeObserver;
import com.welberel.financing.global.shake.ShakeUtil;
import com.welberel.financing.global.utils.ClickUtil;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.global.utils.UmengUtils;
import com.welberel.financing.login.LoginActivity;
import com.welberel.financing.main.account.passwordmanager.gusterpassword.GestureVerifyActivity;
import com.welberel.financing.main.home.MainNoLoginActivity;
import com.welberel.financing.view.CommonProgressDialog;
import com.welberel.financing.view.CommonTitleLayout;
import com.welberel.financing.view.DownLoadFileTask;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public class AppActivity extends AppCompatActivity implements MvpView {

	/**
	 * Password popup that pwdErrorAction looks into; it must be set, and must contain the
	 * lin_poup_mima and tv_pwd_title views, before that method is called.
	 */
	public Dialog dialogpwd = null;

	public static final String MSG_404 = "无法连接服务器，请稍后再试";
	public static final String MSG_500 = "业务繁忙，请稍后再试。";
	public static final String DEFAULT_TEXT = "获取数据失败";
	/**
	 * Type codes passed to showLoading, where each value selects one branch of its switch; a type
	 * with no matching case shows nothing.
	 */
	public static final int NET_PROGRESS = 0;  // 网络访问 progress
	public static final int RESPONSE_ERROR_NET_TIMEOUT = 1; // 超时
	public static final int RESPONSE_ERROR_NET_OTHER_MSG = 2;  // 网络 其他 错误消息
	public static final int RESPONSE_ERROR_NET_CONNECT_ERROR = 3;  // 链接不上服务器
	public static final int RESPONSE_OK_RELOGIN = 5;  // 返回需要重新登录
	public static final int RESPONSE_OK_MSG = 6;  // msg
	public static final int RESPONSE_OK_UPDATE = 7;  // 升级
	public static final int RESPONSE_ERROR_SERVER_MSG_404 = 8;  // 服务器 404
	public static final int RESPONSE_ERROR_SERVER_MSG_500 = 9;  // 服务器 500
	public static final int RESPONSE_RELOGIN = 10;  // 需要登录
	protected int maxRetries = 20;

	/**
	 * Request layer whose activity hosts the loading dialog and whose request the back key
	 * cancels; it stays null until setBaseInteractor is called.
	 */
	private BaseInteractor interactor;
	protected Context context;
	protected Intent intent;
	/**
	 * One loading dialog per screen, created lazily on the first NET_PROGRESS and reused
	 * afterwards, so repeated progress calls never stack dialogs.
	 */
	protected Dialog loadingDialog;

	/**
	 * Shared back handler for the title bars: it reacts only to the three left-side view ids, and
	 * a click that passes the debounce runs the onBackKeyDown hook before finish().
	 */
	private View.OnClickListener backClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			if (arg0.getId() == R.id.common_title_left_parent_rela || arg0.getId() == R.id.header_lift_button || arg0.getId() == R.id.header_layout_leftview_container) {
				// 过滤无效的点击
				boolean isValidClick = ClickUtil.isValidClick();
				if (isValidClick) {
					onBackKeyDown();
					finish();
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every screen is locked to portrait before any layout is built.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		intent = new Intent();
		context = getApplicationContext();
		// Registered here and removed again in onDestroy, so AppManager only tracks screens that
		// are alive.
		AppManager.getAppManager().addActivity(this);
		// The shake observer is only attached when a user is logged in; logout later stops the
		// shake helper.
		if (WalrusApplication.application.isLogin()) {
			ShakeUtil.getInstance(getApplicationContext()).addObserver(new ShakeObserver(this));
		}
	}

	/**
	 * 显示加载框 加载成功 或者 失败的提示框
	 *
	 * @param msg
	 * @param type
	 */
	@Override
	public void showLoading(final String msg, final int type) {
		switch (type) {
			case NET_PROGRESS:
				// 网络加载
				if (loadingDialog == null && interactor != null) {
					loadingDialog = createLoadingDialog(interactor.getActivity());
				} else if (loadingDialog == null) {
					loadingDialog = createLoadingDialog(this);
				}
				// 4.2以上的版本额外判断activity是否已销毁，避免销毁后弹出dialog
				if (Build.VERSION.SDK_INT >= 17) {
					if (loadingDialog.isShowing() || isFinishing() || isDestroyed()) {
					} else {
						loadingDialog.show();
					}
				} else {
					if (loadingDialog.isShowing() || isFinishing()) {
					} else {
						loadingDialog.show();
					}
				}
				break;
			case RESPONSE_ERROR_NET_TIMEOUT:
				// 网络 超时
				netFaild();
				new NetworkTimeoutDialog(this) {
					@Override
					protected void onCancel() {
					}

					@Override
					protected void onRetry() {
						// msg carries the request tag here rather than display text, so Retry can
						// rebuild the request through retryRequest.
						retryRequest(msg);
					}
				}.showDialog();
				break;

			case RESPONSE_ERROR_NET_OTHER_MSG:
				// 其他网络错误
				netFaild();
				new NetworkErrorDialog(this) {
					@Override
					protected void onCancel() {
					}

					@Override
					protected void onRetry() {
						retryRequest(msg);
					}
				}.showDialog();
				break;

			case RESPONSE_ERROR_NET_CONNECT_ERROR:
				netFaild();
				new NetworkConnectErrorDialog(this) {
					@Override
					protected void onSettingsClick() {
						AppActivity.this.callBackNetErrorCancel(type);
					}

					@Override
					protected void onCancelClick() {
						AppActivity.this.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
					}
				}.show();
				break;

			case RESPONSE_OK_MSG:
				// Plain notice with msg as its body; it offers no retry and leaves login state
				// untouched.
				new MYAlertDialog(this, 4, "提示", msg, "确定", "确定").show();
				break;

			case RESPONSE_OK_UPDATE:
				// msg is the raw update payload that VersionUpdate parses.
				showUpdate(msg);
				break;

			case RESPONSE_ERROR_SERVER_MSG_404:
				// 404 错误
				netFaild();
				// The fixed 404 text is shown to the user, while msg is passed on only as retry
				// data.
				showServerErrorMsg(MSG_404, msg);
				break;

			case RESPONSE_ERROR_SERVER_MSG_500:
				// 500 错误
				netFaild();
				showServerErrorMsg(MSG_500, msg);
				break;

			case RESPONSE_OK_RELOGIN:
				// The stored session is cleared before the dialog appears, so it is gone whichever
				// button is pressed. Confirm opens MainNoLoginActivity and cancel opens
				// LoginActivity, both with relogin=true.
				logout();
				new MYAlertDialog(this, 8, "提示", msg, "重新登录", "确定") {
					@Override
					public void onConfirm() {
						super.onConfirm();
						Intent intent = new Intent(AppActivity.this.context, MainNoLoginActivity.class);
						intent.putExtra("relogin", true);
						AppActivity.this.startActivity(intent);
					}

					@Override
					public void onCancel() {
						super.onCancel();
						Intent intent = new Intent(AppActivity.this.context, LoginActivity.class);
						intent.putExtra("relogin", true);
						AppActivity.this.startActivity(intent);
					}
				}.show();
				break;

			case RESPONSE_RELOGIN:
				// Same session clearing as above, but here cancel leads to MainNoLoginActivity and
				// confirm to LoginActivity.
				logout();
				new MYAlertDialog(this, 8, "提示", msg, "取消", "登录") {
					@Override
					public void onCancel() {
						super.onCancel();
						Intent intent = new Intent(AppActivity.this.context, MainNoLoginActivity.class);
						intent.putExtra("relogin", true);
						AppActivity.this.startActivity(intent);
					}

					@Override
					public void onConfirm() {
						super.onConfirm();
						Intent intent = new Intent(AppActivity.this.context, LoginActivity.class);
						intent.putExtra("relogin", true);
						AppActivity.this.startActivity(intent);
					}
				}.show();
				break;
		}
	}

	/**
	 * Empty hook that runs before every network or server error dialog; subclasses override it to
	 * reset their own state.
	 */
	public void netFaild() {

	}

	/**
	 * 账号退出时，清除保存的登录信息
	 */
	public void logout() {
		// Clears uid, ticket and cardCode, switches the gesture password off (flag false,
		// handPassword false, pwdTime 0) and stops shake detection, so showGesturePassword no
		// longer fires after this.
		Preference.getInstance().removeAndResetUser("uid");
		Preference.getInstance().removeAndResetUser("ticket");
		WalrusApplication.gestureflag = false;
		Preference.getInstance().put("handPassword", false);
		Preference.getInstance().put("pwdTime", 0);
		Preference.getInstance().removeAndResetUser("cardCode");
		ShakeUtil.getInstance(getApplicationContext()).stop();
	}

	/**
	 * 显示服务器错误提示
	 *
	 * @param msg
	 */
	public void showServerErrorMsg(String msg, final String data) {

		// The confirm button ("重试") replays the request described by data; cancel only closes the
		// dialog.
		new MYAlertDialog(this, 8, "提示",
				msg, "取消", "重试") {
			@Override
			public void onConfirm() {
				retryRequest(data);
			}
		}.show();
	}

	/** 版本更新 */
	public void showUpdate(String versionUpdate) {
		// A null payload shows nothing; otherwise VersionUpdate supplies the title, description
		// and download URL, and only the "更新" button starts showDownload.
		if (versionUpdate != null) {
			VersionUpdate update = new VersionUpdate(versionUpdate);
			String description = update.getDialogDescription();
			String title = update.getDialogTitle();
			final String url = update.getUrl();
			new MYAlertDialog(this, 52, title,
					description, "取消", "更新") {
				@Override
				public void onConfirm() {
					AppActivity.this.showDownload(url);
				}
			}.show();
		}
	}

	/** 弹出下载dialog */
	public void showDownload(final String url) {
		// A null, empty or blank URL is rejected with a toast before any file path is derived from
		// it.
		if (url == null || url.trim().length() == 0) {
			Toast.makeText(this, "更新失败，链接错误。", Toast.LENGTH_LONG).show();
			return;
		}
		// The cache path is derived from the URL, so the same URL always maps to the same .apk
		// file and a finished earlier download can be reused.
		final String filePath = CacheName.cachePath(this, url) + ".apk";
		File file = new File(filePath);
		// A cached file whose package name or signatures differ from this app is deleted, so the
		// next check falls through to a fresh download.
		if (file.exists() && !hasAppSignature(file)) {
			file.delete();
		}
		if (file.exists()) {
			/** 安装 */
			CommonUtil.installApk(file, this);
		} else {
			final CommonProgressDialog progressDialog = new CommonProgressDialog(this);
			progressDialog.setMessage("正在下载...");
			// Indeterminate and not cancelable, so the user cannot dismiss it while the download
			// thread is still running.
			progressDialog.setIndeterminate(1);
			progressDialog.setCancelable(false);
			// The download only starts when external storage is mounted; otherwise the "sd卡不可用"
			// notice is shown instead.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				progressDialog.show();
				// The download runs off the main thread; any failure, including the signature
				// check below, lands in the catch block.
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							File file = DownLoadFileTask.downloadFile(url, filePath, progressDialog);
							// The downloaded file is checked like a cached one: a mismatched or
							// missing file is deleted and turned into an IOException, so it is
							// never installed.
							if (!hasAppSignature(file)) {
								if (file != null) {
									file.delete();
								}
								throw new IOException("安装包签名不一致");
							}
							/** 安装 */
							CommonUtil.installApk(file, AppActivity.this);
						} catch (Exception e) {
							e.printStackTrace();
							// The failure dialog is posted through a Handler on the main looper
							// because this code is still on the download thread.
							new Handler(Looper.getMainLooper()) {
								@Override
								public void handleMessage(Message msg) {
									new MYAlertDialog(AppActivity.this, 4, "提示",
											"下载失败", "", "确定").show();
								}
							}.sendEmptyMessage(0);
						} finally {
							// Runs after success and after failure alike, so the progress dialog
							// is always closed once the thread ends.
							progressDialog.dismiss();
						}
					}
				}).start();
			} else {
				new MYAlertDialog(this, 4, "提示",
						"sd卡不可用", "", "确定").show();
			}
		}
	}

	/** 安装包与当前应用包名、签名一致 */
	private boolean hasAppSignature(File file) {
		// Returns true only when the archive's package name equals this app's and both signature
		// arrays are equal, element by element and in order; an unreadable archive or missing
		// signatures give false.
		if (file == null || !file.exists()) {
			return false;
		}
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| installed.signatures == null) {
				return false;
			}
			return getPackageName().equals(archive.packageName)
					&& Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Empty hook called with the four parts of a request tag when a Retry button is pressed;
	 * screens that support retry override it.
	 */
	public void retry(String action, final String url, final String requestBody, final String loadingFlag) {

	}

	/**
	 * The retry button of an error dialog: the request's tag (action-url-body-loading, as
	 * BaseInteractor builds it) goes to retry, which a screen overrides to send the request again.
	 */
	private void retryRequest(String retryData) {
		String[] data = parseRetryData(retryData);
		if (data != null && data.length >= 4) {
			retry(data[0], data[1], data[2], data[3]);
		}
	}

	/**
	 * Splits the tag on "-" and returns null for null input or a single part. For example
	 * "a-b-c-d" gives four parts, while "a-b--" gives just ["a","b"] because split drops trailing
	 * empty strings, and retryRequest then ignores it for having fewer than four.
	 */
	public String[] parseRetryData(String retryData) {
		if (retryData != null) {
			String[] ss = retryData.split("-");
			if (ss.length > 1) {
				return ss;
			}
		}
		return null;
	}

	/**
	 * 网络连接错误提示框点击取消后的回调，子类可覆盖
	 *
	 * @param type
	 */
	public void callBackNetErrorCancel(int type) {
		// Default only logs the type; subclasses override it to react when the connection-error
		// dialog triggers it.
		Log.i("callBackNetErrorCancel", "" + type);
	}

	@Override
	public void hideLoading(boolean isError) {
		// With an interactor, the dialog is dismissed only while its activity exists and is not
		// finishing; without one, it is dismissed directly.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			if (interactor != null) {
				AppActivity activity = interactor.getActivity();
				if (activity != null && !activity.isFinishing()) {
					loadingDialog.dismiss();
				}
			} else {
				loadingDialog.dismiss();
			}
		}
	}

	/**
	 * 得到自定义的progressDialog
	 *
	 * @param context
	 * @return
	 */
	public Dialog createLoadingDialog(Context context) {
		// Inflates dialog_loading, starts the loading animation on its image, and puts only the
		// dialog_view layout into a dialog styled loading_dialog.
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.dialog_loading, null);// 得到加载view
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
		ImageView imgv = (ImageView) v.findViewById(R.id.imgv_diaglog);

		Animation anim = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
		imgv.startAnimation(anim); // 开始动画

		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog

		// The back key may close it (onKeyDown then cancels the request), but touches outside it
		// do not.
		loadingDialog.setCancelable(true); // 是否可以按“返回键”消失
		loadingDialog.setCanceledOnTouchOutside(false); // 点击加载框以外的区域
		loadingDialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_hui_normal);
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局
		return loadingDialog;
	}

	/** 设置标题栏 标题 左面 返回按钮 */
	protected void setupTitle(CommonTitleLayout title, String centerText) {
		title.setMiddleTextVisibility(View.VISIBLE);
		title.setMiddleText(centerText);
		// 左侧返回 按钮 监听
		title.setLeftClickListener(backClickListener);
	}

	/** 设置标题栏 标题 左面 返回按钮 右面 文字 监听 */
	protected void setupTitleWithRight(CommonTitleLayout title,
	                                   String centerText, int rightImageID, boolean isRightText, android.view.View.OnClickListener rightClickListener) {
		title.setMiddleTextVisibility(View.VISIBLE);
		title.setMiddleText(centerText);
		// rightImageID is used as a text resource when isRightText is true and as an image
		// resource otherwise.
		if (isRightText) {
			title.setRightTextVisibility(View.VISIBLE);
			title.setRightText(rightImageID);
		} else {
			title.setRightImgVisibility(View.VISIBLE);
			title.setRightImg(rightImageID);
		}

		title.setRightClickListener(rightClickListener);

		// 左侧返回 按钮 监听
		title.setLeftClickListener(backClickListener);
	}

	/** 设置标题栏 标题（两行） 左面 返回按钮 右面 文字 监听 */
	protected void setupTitleWithBottom(CommonTitleLayout title,
	                                    String topCenterText, String bottomCetnerText, int rightImageID,
	                                    boolean isRightText, android.view.View.OnClickListener rightClickListener) {

		title.setMiddleTextBottom(bottomCetnerText);
		title.setMiddleTextVisibility(View.VISIBLE);
		title.setMiddleText(topCenterText);
		if (isRightText) {
			title.setRightTextVisibility(View.VISIBLE);
			title.setRightText(rightImageID);
		} else {
			title.setRightImgVisibility(View.VISIBLE);
			title.setRightImg(rightImageID);
		}

		title.setRightClickListener(rightClickListener);

		// 左侧返回 按钮 监听
		title.setLeftClickListener(backClickListener);
	}

	public void setBaseInteractor(BaseInteractor interactor) {
		this.interactor = interactor;
	}

	/////////////////////////////// 工具类函数 /////////////////////////////////////////////

	/** 按钮双标题 */
	public void initTwoButtonToolbar(CommonTitleLayout title, String leftButtonText, String rightButtonText, int rightResId, boolean isRightText, View.OnClickListener listener) {
		// The middle left, middle right and right controls all share one listener, which must tell
		// them apart by view id.
		title.setMiddleLinearParentVisibility(View.VISIBLE);
		if (isRightText) {
			title.setRightTextVisibility(View.VISIBLE);
			title.setRightText(rightResId);
		} else {
			title.setRightImgVisibility(View.VISIBLE);
			title.setRightImg(rightResId);
		}
		title.setMiddleBtnTextLeft(leftButtonText);
		title.setMiddleBtnTextRight(rightButtonText);
		title.setMiddleLeftClickListener(listener);
		title.setMiddleRightClickListener(listener);
		title.setRightClickListener(listener);
		title.setLeftClickListener(backClickListener);
	}

	/** 按钮双标题,无右按钮 */
	public void initTwoButtonToolbar(CommonTitleLayout title, String leftButtonText, String rightButtonText, View.OnClickListener listener) {
		title.setMiddleLinearParentVisibility(View.VISIBLE);
		title.setMiddleBtnTextLeft(leftButtonText);
		title.setMiddleBtnTextRight(rightButtonText);
		title.setMiddleLeftClickListener(listener);
		title.setMiddleRightClickListener(listener);
		title.setRightClickListener(listener);
		title.setLeftClickListener(backClickListener);
	}

	/** 返回按钮事件处理 可被覆盖 */
	public void onBackKeyDown() {
	}

	/**
	 * 页面跳转，带转场动画
	 *
	 * @param toClazz
	 * @param isfinish
	 */
	public void toActivity(Class<?> toClazz, boolean isfinish) {
		// Overwrites the shared intent field and is the only navigation helper here that plays the
		// slide-in transition.
		intent = new Intent(context, toClazz);
		startActivity(intent);
		// 切屏转场动画
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		if (isfinish) {
			finish();
		}
	}

	public void toActivityPutExtra(Class<?> toClazz, String key, String value, boolean isfinish) {
		// Uses a local Intent, so the intent field is left as it was, and no transition animation
		// is applied.
		Intent intent = new Intent(context, toClazz);
		intent.putExtra(key, value);
		startActivity(intent);
		if (isfinish) {
			finish();
		}
	}

	/**
	 * 页面跳转，带两个传递参数
	 */
	protected void toActivityPutExtras(Class<?> toClazz, String key, String value, String key2, String value2, boolean isfinish) {
		// Like toActivityPutExtra but with two string extras, and it overwrites the shared intent
		// field.
		intent = new Intent(context, toClazz);
		intent.putExtra(key, value);
		intent.putExtra(key2, value2);
		startActivity(intent);
		if (isfinish) {
			finish();
		}
	}

	/**
	 * 密码输入框的错误处理
	 *
	 * @param msg
	 * @param color
	 */
	public void pwdErrorAction(String msg, boolean color) {
		// Vibrates, shakes the password row and replaces the popup title with msg; when color is
		// false the title keeps its current color.
		vibrator();
		Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
		LinearLayout password_ll = (LinearLayout) dialogpwd.findViewById(R.id.lin_poup_mima);
		password_ll.startAnimation(shake);
		TextView pwd_title = (TextView) dialogpwd.findViewById(R.id.tv_pwd_title);
		pwd_title.setText(msg);
		if (color) {
			pwd_title.setTextColor(Color.parseColor("#FF0000"));
		}
	}

	/**
	 * 错误提示：震动并抖动视图
	 *
	 * @param view
	 */
	public void errorVibrator(View view) {
		vibrator();
		Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
		view.startAnimation(shake);
	}

	/**
	 * 震动处理
	 */
	public void vibrator() {
		Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// Pattern in milliseconds: wait 100, vibrate 400, pause 100, vibrate 400, about one second
		// in total; -1 plays it once without repeating.
		vibrator.vibrate(new long[]{100, 400, 100, 400}, -1);
	}

	public void showGesturePassword() {
		if (WalrusApplication.application.isLogin()) {
			Boolean handPassword = (Boolean) Preference.getInstance().get("handPassword", false);
			// Verification is required only when the gesture flag and the stored handPassword
			// setting are both true.
			boolean flag = WalrusApplication.gestureflag && handPassword;
			if (flag) {
				WalrusApplication.isfirst2mian = false;
				// Both flags are cleared before launching, so later onStart calls do not open
				// verification again until gestureflag is set once more.
				WalrusApplication.gestureflag = false;
				Intent intent = new Intent();
				intent.setClass(context, GestureVerifyActivity.class);
				// SINGLE_TOP keeps a second verification screen from stacking when that screen is
				// already on top.
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, including a return from the background, so a pending gesture check
		// appears before the screen is used.
		showGesturePassword();
	}

	@Override
	protected void onResume() {
		super.onResume();
		UmengUtils.resumeStatistics(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		UmengUtils.pauseStatistics(this);
	}

	@Override
	protected void onDestroy() {
		// Every destroyed screen resets the stored isHome flag to false.
		Preference.getInstance().put("isHome", false);
		AppManager.getAppManager().removeActivity(this);
		super.onDestroy();
	}

	/**
	 * 禁止因为系统字体大小修改界面
	 */
	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		// Each call resets a default Configuration onto the resources (font scale 1.0), so a
		// changed system font size never enlarges this app's text.
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back while loading closes the dialog and cancels the interactor's request, and the key
		// event is still passed on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& loadingDialog != null
				&& loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			if (interactor != null) {
				interactor.cancel();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
