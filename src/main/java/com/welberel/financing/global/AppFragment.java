/*
 * Base fragment that turns presenter status codes into on-screen feedback: a spinner dialog, alert
 * dialogs, re-login prompts or an app update flow. showLoading switches on the type code, and
 * several error cases first call hideLoadingForError or hideLoadingForMessage, which are empty
 * here. Dialogs use mContext, so onCreate must run before any showLoading call. An update message
 * is parsed into a VersionUpdate and shown in a dialog. Confirming it leads to downloadApk, which
 * installs a cached APK or downloads one on a worker thread and then installs it.
 */
package com.welberel.financing.global;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.welberel.financing.R;
import com.welberel.financing.cache.CacheName;
import com.welberel.financing.global.domain.VersionUpdate;
import com.welberel.financing.global.mvp.MvpView;
import com.welberel.financing.global.network.NetworkConnectErrorDialog;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.global.utils.UmengUtils;
import com.welberel.financing.login.LoginActivity;
import com.welberel.financing.main.home.MainNoLoginActivity;
import com.welberel.financing.view.CommonProgressDialog;
import com.welberel.financing.view.DownLoadFileTask;

import java.io.File;

public class AppFragment extends Fragment implements MvpView {
	protected Intent mIntent;
	protected WalrusApplication mApplication;
	protected Context mContext;
	protected Bundle mBundle;

	protected int mMaxRetryCount = 10;
	/**
	 * Only the most recently created loading dialog is tracked here, so hideLoading cancels just
	 * that one.
	 */
	protected Dialog mLoadingDialog;

	@Override
	public void onCreate(Bundle args) {
		super.onCreate(args);
		mIntent = new Intent();
		// The hosting activity serves as the context for every dialog and intent built later.
		mContext = getActivity();
		mApplication = (WalrusApplication) getActivity().getApplication();
		mBundle = new Bundle();
	}

	@Override
	public void showLoading(String message, final int type) {
		// For most cases, message becomes the alert body. For RESPONSE_OK_UPDATE it is parsed as
		// version data instead, and any type not listed does nothing.
		switch (type) {
			case AppActivity.NET_PROGRESS:
				mLoadingDialog = createLoadingDialog(mContext);
				mLoadingDialog.show();

				break;
			case AppActivity.RESPONSE_ERROR_NET_TIMEOUT:
				hideLoadingForError();
				new MYAlertDialog(mContext, 4, "提示", "网络连接超时，请稍后重试", "",
						"确定").show();
				break;
			case AppActivity.RESPONSE_ERROR_NET_OTHER_MSG:
				hideLoadingForError();
				new MYAlertDialog(mContext, 4, "提示", "获取数据失败，请稍后再试", "",
						"确定").show();
				break;
			case AppActivity.RESPONSE_ERROR_NET_CONNECT_ERROR:
				hideLoadingForError();
				// The settings callback reports the type to onNetworkErrorCancel, while the cancel
				// callback opens the system Settings screen with request code 0.
				new NetworkConnectErrorDialog(mContext) {
					@Override
					protected void onSettingsClick() {
						onNetworkErrorCancel(type);
					}

					@Override
					protected void onCancelClick() {
						AppFragment.this.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
					}
				}.show();
				break;
			case 4:
				new MYAlertDialog(mContext, 4, "提示", message, "确定", "确定").show();
				break;
			case AppActivity.RESPONSE_OK_RELOGIN:
				// The session is cleared before the dialog appears, so the user is logged out
				// whichever button is pressed. Here confirm opens MainNoLoginActivity and cancel
				// opens LoginActivity, both with relogin set to true.
				logoutUser();
				new MYAlertDialog(mContext, 8, "提示", message, "重新登录", "确定") {

					@Override
					public void onConfirm() {
						super.onConfirm();
						Intent intent = new Intent(AppFragment.this.mContext, MainNoLoginActivity.class);
						intent.putExtra("relogin", true);
						AppFragment.this.startActivity(intent);
					}

					@Override
					public void onCancel() {
						super.onCancel();
						Intent intent = new Intent(AppFragment.this.mContext, LoginActivity.class);
						intent.putExtra("relogin", true);
						AppFragment.this.startActivity(intent);
					}
				}.show();

				break;
			case AppActivity.RESPONSE_OK_MSG:
				new MYAlertDialog(mContext, 4, "提示", message, "确定", "确定").show();
				break;
			case AppActivity.RESPONSE_OK_UPDATE:
				showVersionUpdate(message);
			break;
			// The 404 and 500 cases behave identically: they call the hook, then show the server
			// message.
			case AppActivity.RESPONSE_ERROR_SERVER_MSG_404:
				hideLoadingForMessage();
				new MYAlertDialog(mContext, 4, "提示", message, "", "确定").show();
				break;
			case AppActivity.RESPONSE_ERROR_SERVER_MSG_500:
				hideLoadingForMessage();
				new MYAlertDialog(mContext, 4, "提示", message, "", "确定").show();
				break;
			case AppActivity.RESPONSE_RELOGIN:
				// The user is logged out first, as in RESPONSE_OK_RELOGIN, but the button mapping
				// is reversed: cancel opens MainNoLoginActivity and confirm opens LoginActivity.
				logoutUser();
				new MYAlertDialog(mContext, 8, "提示", message, "取消", "登录") {
					@Override
					public void onCancel() {
						super.onCancel();
						Intent intent = new Intent(AppFragment.this.mContext, MainNoLoginActivity.class);
						intent.putExtra("relogin", true);
						AppFragment.this.startActivity(intent);
					}

					@Override
					public void onConfirm() {
						super.onConfirm();
						Intent intent = new Intent(AppFragment.this.mContext, LoginActivity.class);
						intent.putExtra("relogin", true);
						AppFragment.this.startActivity(intent);
					}
				}.show();
			break;
				
			default:
				break;
		}
	}

	public void hideLoadingForMessage() {
	}

	public void showVersionUpdate(String message) {
		// A null message shows no dialog at all.
		if (message != null) {
			VersionUpdate versionMessage = new VersionUpdate(message);

			String content = versionMessage.getDialogDescription();
			String title = versionMessage.getDialogTitle();
			final String url = versionMessage.getUrl();

			// The final style value passed to MYAlertDialog is 4|0x10|0x20 = 0x34 for a forced
			// update, otherwise 8|0x10|0x20 = 0x38.
			int bottonNums = versionMessage.isForceUpdate() ? 4 : 8;

			new MYAlertDialog(getActivity(), bottonNums | 0x10 | 0x20,
					title, content, "取消","更新"){
				@Override
				public void onConfirm() {
					downloadApk(url);
				}
			}.show();
		}
	}


	public void downloadApk(final String url) {
		// A null, empty or whitespace-only URL shows a toast and stops before any file work.
		if (url == null || url.trim().length() == 0) {
			Toast.makeText(getActivity(), "更新失败，链接错误。",
					Toast.LENGTH_LONG).show();
			return;
		}

		// The path is derived from the URL plus ".apk", so the same URL always maps to the same
		// file, and an existing file is installed without downloading again.
		final String apkPath = CacheName.cachePath(getActivity(), url) + ".apk";
		final File file = new File(apkPath);
		if (file.exists()) {
			CommonUtil.installApk(file, getActivity());
		}else{
			final CommonProgressDialog progressDialog = new CommonProgressDialog(
					getActivity());
			progressDialog.setMessage("正在下载...");
			progressDialog.setIndeterminate(1);
			progressDialog.setCancelable(false);

			// Downloading needs mounted external storage; otherwise an alert is shown and nothing
			// is fetched.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				progressDialog.show();
				// The application context is taken before the thread starts, and the install call
				// on the worker thread uses it.
				final Context appContext = getActivity().getApplicationContext();
				Thread th = new Thread(new Runnable() {
					public void run() {
						try {
							File outfile = DownLoadFileTask.downloadFile(url, apkPath, progressDialog);
							CommonUtil.installApk(outfile, appContext);
							
						} catch (Exception e) {
							e.printStackTrace();
							// Dialogs are built on the main thread, so the failure is posted there.
							new Handler(Looper.getMainLooper()).post(new Runnable() {
								public void run() {
									new MYAlertDialog(getActivity(), 4, "提示", "下载失败", "", "确定")
											.show();
								}
							});
						} finally {
							// This runs on success and on failure, so the non-cancelable progress
							// dialog is always closed.
							progressDialog.dismiss();
						}
					}
				});
				th.start();
			} else {
				new MYAlertDialog(getActivity(), 4, "提示", "sd卡不可用", "", "确定")
						.show();
			}
		}
		
	}

	public void hideLoadingForError() {

	}


	/**
	 * 注销
	 */
	public void logoutUser() {
		// Removes the stored uid and ticket, then turns off the gesture flag and the handPassword
		// preference.
		Preference.getInstance().removeAndResetUser("uid");
		Preference.getInstance().removeAndResetUser("ticket");

		WalrusApplication.gestureflag = false;
		Preference.getInstance().put("handPassword", false);

	}

	/**
	 * 创建加载对话框(自定义dialog)
	 */
	public Dialog createLoadingDialog(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.dialog_loading, null);// 得到加载view
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
		// Alpha is on a 0 to 255 scale, so 20 leaves the background nearly transparent.
		layout.getBackground().setAlpha(20);
		ImageView spaceshipImage = (ImageView) v.findViewById(R.id.imgv_diaglog);
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
				context, R.anim.loading_animation);
		spaceshipImage.startAnimation(hyperspaceJumpAnimation);
		// 创建自定义样式dialog
		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
		loadingDialog.setCancelable(true);// 可以用“返回键”取消
		// A touch outside the dialog does not cancel it; only the back key does.
		loadingDialog.setCanceledOnTouchOutside(false);
		// Only the dialog_view layout becomes the content, sized to wrap its children.
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局
		return loadingDialog;

	}

	/**
	 * 网络错误对话框的回调，子类可重写
	 * 
	 * @param type
	 */
	public void onNetworkErrorCancel(int type) {
		Log.i("callBacNetErrorCancel", type + "");
	}

	/**
	 * 关闭等待框
	 */

	@Override
	public void hideLoading(boolean error) {
		// The null check covers a call made before any NET_PROGRESS dialog exists, and the error
		// flag does not change what happens.
		if (mLoadingDialog != null) {
			mLoadingDialog.cancel();
		}
	}

	@Override
	public void onResume() {
		// The statistics resume and pause calls are paired with the fragment's own lifecycle.
		super.onResume();
		//友盟统计
		UmengUtils.resumeStatistics(getActivity());
	}
	@Override
	public void onPause() {
		super.onPause();
		//友盟统计
		UmengUtils.pauseStatistics(getActivity());
	}
}
