/*
 * Settings screen that turns each row tap into a page switch, a clipboard copy, a phone dial or a
 * version check. initData compares the number stored under the "version" preference with the
 * installed version code and enables the update row only when the stored number is higher. The
 * version check sends memberservice_latestVersionInfo and passes the reply to VersionInfoCallback.
 * downloadUpdate then fetches the package on the thread pool, checks that its package name and
 * signatures match the installed app, and installs it. Failures from the background thread are
 * reported through handler, which shows a dialog for message codes 1 and 2.
 */
package com.welberel.financing.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welberel.financing.R;
import com.welberel.financing.entity.BackResultEntity;
import com.welberel.financing.entity.member.UpdateInfoEntityVo;
import com.welberel.financing.net.ApiRequest;
import com.welberel.financing.parser.EntityParser;
import com.welberel.financing.storage.CacheUtils;
import com.welberel.financing.util.AppFormats;
import com.welberel.financing.util.FileDownloader;
import com.welberel.financing.util.ThreadPoolManager;
import com.welberel.financing.weight.LoadingDialog;

import java.io.File;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更多信息
 *
 */
public class SetActivity extends BaseActivity{
	/**
	 * 升级
	 */
	private LinearLayout updateLayout;
	/**
	 * 邀请好友
	 */
	private LinearLayout inviteLayout;
	/**
	 * 微信客服
	 */
	private LinearLayout wechatLayout;
	/**
	 * 帮助中心
	 */
	private LinearLayout helpLayout;
	/**
	 * 服务协议
	 */
	private LinearLayout agreementLayout;
	/**
	 * 关于我们
	 */
	private LinearLayout aboutLayout;
	/**
	 * 客服电话
	 */
	private LinearLayout customerServiceLayout;

	private TextView versionText; // 版本文本

	private LoadingDialog downloadDialog; // 下载进度

	/**
	 * downloadUpdate reads url from this object, so it must be set before that call.
	 */
	UpdateInfoEntityVo updateInfo; // 更新新信息

	public boolean isCheckingUpdate = false; // 正在检查新版本

	public boolean isDownloading = false; // 正在下载
	Dialog dialog;
	View.OnClickListener updateCancelListener = new UpdateCancelListener(this);
	View.OnClickListener updateConfirmListener = new UpdateConfirmListener(this);

	@Override
	public void onClick(View v) {
		// Every handled row, and any view without a case, still reaches super.onClick after the
		// switch.
		switch (v.getId()) {

		case R.id.rel_sz_jcgx:
			startGestureVerify();
			break;

		case R.id.rel_sz_yqhy: // 邀请好友
			openPage(InviteFriendActivity.class);
			break;

		case R.id.rel_sz_wxkf:
			@SuppressWarnings("deprecation")
			ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			// The text is copied before the page opens, and the toast confirms the copy.
			cmb.setText("示例财富".trim().toString());
			openPage(WechatServiceActivity.class);
			showToast("已复制到粘贴板", Toast.LENGTH_SHORT);
			break;
		case R.id.rel_sz_bzzx:
			openPage(HelpActivity.class);
			break;

		case R.id.rel_sz_fwxy:
			openPage(ServiceAgreementActivity.class);
			break;

		case R.id.rel_sz_gywm:
			openPage(AboutUSActivity.class);
			break;
		case R.id.rel_sz_kfdh:
			Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri
					.parse("tel:" + "4000000000"));
			startActivity(intent1);
			break;
		}
		super.onClick(v);
	}

	@Override
	protected void setupLayout() {
		setContentView(R.layout.activity_shezhi);
	}

	@Override
	protected void bindViews() {
		updateLayout = (LinearLayout) findViewById(R.id.rel_sz_jcgx);
		inviteLayout = (LinearLayout) findViewById(R.id.rel_sz_yqhy);
		wechatLayout = (LinearLayout) findViewById(R.id.rel_sz_wxkf);
		helpLayout = (LinearLayout) findViewById(R.id.rel_sz_bzzx);
		agreementLayout = (LinearLayout) findViewById(R.id.rel_sz_fwxy);
		aboutLayout = (LinearLayout) findViewById(R.id.rel_sz_gywm);
		customerServiceLayout = (LinearLayout) findViewById(R.id.rel_sz_kfdh);
		versionText = (TextView) findViewById(R.id.tv_set_version);
	}

	@Override
	protected void onActivityResultOk() {
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void initData() {
		setTitleText("更多");

		// The version code string must be a plain integer; a stored 12 against an installed 11
		// enables the update row, while 11 against 11 shows the current version name.
		int oldVersion = Integer.parseInt(AppFormats.getVersionCode(this));
		if (getIntPref("version") > oldVersion) { // 新版本存在
			versionText.setText("已有新版本，点击更新");
			updateLayout.setEnabled(true);
		} else {
			versionText.setText("V " + AppFormats.getVersionName(this)
					+ " 已是最新版");
			updateLayout.setEnabled(false);
		}
		// A horizontal, non-cancelable progress dialog that FileDownloader receives during the
		// download; it is dismissed on both success and failure.
		downloadDialog = new LoadingDialog(this);
		downloadDialog.setMessage("正在下载...");
		downloadDialog.setDialogStyle(ProgressDialog.STYLE_HORIZONTAL);
		downloadDialog.setCancelable(false);
		downloadDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
	}

	@Override
	protected void bindListeners() {
		updateLayout.setOnClickListener(this);
		inviteLayout.setOnClickListener(this);
		wechatLayout.setOnClickListener(this);
		helpLayout.setOnClickListener(this);
		agreementLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		customerServiceLayout.setOnClickListener(this);

	}

	@Override
	protected void onTitleRightClick() {}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	/**
	 * 检查新版
	 */
	private void startGestureVerify() {
		// The "device" value is fixed, and the parsed reply is handled by VersionInfoCallback, not
		// here.
		ApiRequest request = new ApiRequest();
		request.context = currentActivity;
		JSONObject entity = new JSONObject();
		try {
			entity.put("transNo", "memberservice_latestVersionInfo");
			entity.put("device", "4");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.params = entity;
		request.parser = new EntityParser(BackResultEntity.class);
		requestData(3, request, new VersionInfoCallback(this));
	}
	/**
	 * 下载新版安装包
	 */
	void downloadUpdate() {
			// Needs external storage mounted; otherwise it posts message 1 and nothing is
			// downloaded. The dialog is shown on the calling thread before the task is queued, so
			// it is visible when the download starts.
			boolean isSDPresent = Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED);
			if (isSDPresent) {
				ApkDownloadTask apkTask = new ApkDownloadTask(
						updateInfo.url,
						CacheUtils.getFileName(this, updateInfo.url));
				downloadDialog.show();
				ThreadPoolManager.getInstance().execute(apkTask);
			} else {
				handler.sendEmptyMessage(1);
			}

	}
	
	
	/**
	 * Runs off the main thread, so it reports failures through handler rather than showing dialogs
	 * directly. The file name is the one CacheUtils derives from the url, with .apk appended.
	 */
	private class ApkDownloadTask implements Runnable {
		private String url;
		private String fileName;

		public ApkDownloadTask(String url, String fileName) {
			this.url = url;
			this.fileName = fileName;
		}

		@Override
		public void run() {
			try {
				File file = FileDownloader.download(url, fileName + ".apk",
						downloadDialog);
				logDebug("下载成功");
				// An archive whose package name or signatures differ from the installed app is
				// deleted and turned into an exception, which the catch below reports as a failed
				// download, so it is never installed.
				if (!matchesAppSignature(file)) {
					file.delete();
					throw new SecurityException("apk signature mismatch");
				}
				downloadDialog.dismiss();
				AppFormats.installApk(file, currentActivity);
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(2);
				downloadDialog.dismiss();
			}

		}
	}

	/**
	 * Returns true only when the archive parses, carries signatures, has this app's package name
	 * and has a signature array equal to the installed one. Arrays.equals needs the same length
	 * and order: installed [A] against archive [A] passes, while [A] against [A, B] or [B] fails.
	 * A missing installed package also gives false.
	 */
	private boolean matchesAppSignature(File apk) {
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo own = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			return own.signatures != null
					&& Arrays.equals(own.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Created while the activity is constructed, so its messages run on that thread and the
	 * download thread can trigger dialogs through it. Code 1 means no external storage, code 2 a
	 * failed download or a rejected package; other codes are ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			AlertDialog alertDialog;
			switch (msg.what) {
			case 1:
				alertDialog = new AlertDialog.Builder(currentActivity).setTitle(
						"提示")
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setMessage("SD卡不存在不能更新最新版本 ")
						.setPositiveButton("取消",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								}).create();
				alertDialog.show();
				break;
			case 2:
				// The null button listener still lets the button close the dialog.
				alertDialog = new AlertDialog.Builder(currentActivity).setTitle(
						"提示")
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setMessage("下载失败,请检查网络").setPositiveButton("取消",
								null).create();
				alertDialog.show();
				break;
			}
		}
	};
}
