/*
 * Opening screen that restores saved session values, checks the network and the latest server
 * version, and animates its images. It then routes to the welcome screen, the logged-in main
 * screen or the logged-out main screen. Background runnables reach the UI thread through handler
 * message codes: 99 runs initPage, 0 animates the top image, 10 retries the version check, and 1
 * or 2 show a warning toast. When the server reports a newer version, the user can download an
 * APK, which is installed only if its package name and signatures match this app. Download
 * failures fall back to initPage.
 */
package com.welberel.financing.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.welberel.financing.R;
import com.welberel.financing.cache.CacheUtils;
import com.welberel.financing.request.ApiRequest;
import com.welberel.financing.parser.EntityParser;
import com.welberel.financing.entity.BackResultEntity;
import com.welberel.financing.entity.member.UpdateInfoEntityVo;
import com.welberel.financing.util.AppFormats;
import com.welberel.financing.util.DialogUtil;
import com.welberel.financing.util.FileDownloader;
import com.welberel.financing.util.HanYaApplication;
import com.welberel.financing.util.ThreadPoolManager;
import com.welberel.financing.weight.LoadingDialog;

import java.io.File;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity{
	private RelativeLayout splashLayout;
	private ImageView topImage,bottomImage;
	/**
	 * Holds whichever dialog is current, either the network-error dialog or the update prompt; the
	 * listeners dismiss it through this field.
	 */
	protected Dialog settingDialog = null;
	Boolean firstLaunchFlag=false;
	private LoadingDialog progressDialog;
	UpdateInfoEntityVo updateInfo;
	/**
	 * Built when the activity is constructed on the UI thread, so messages posted from pool
	 * threads are handled there.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 10:
				requestLatestVersion();
				break;
			case 20:
				settingDialog.dismiss();
				break;
			case 99:
				initPage();
			  break;
			case 0:
				registerHomeKeyReceiver();
			  break;
            case 1:
            	showToast("由于ROM修改的关系，小米、MX3、荣耀、联想手机安装系统更新时可能出现的一些问题", Toast.LENGTH_LONG);
			  break;
            case 2:
            	showToast("由于ROM修改的关系，小米、MX3、荣耀、联想手机安装系统更新时可能出现的一些问题", Toast.LENGTH_LONG);
			  break;
			} 
		};
	};
	/**
	 * Timeline on a pool thread: initPage is posted after 0.5 s and the top-image animation 1 s
	 * later, independently of the version request.
	 */
	private class SplashDelayTask implements Runnable{
			public SplashDelayTask(){ }
			@Override
			public void run() {
				try {
					Thread.sleep(500);
					handler.sendEmptyMessage(99);
					Thread.sleep(1000);
					handler.sendEmptyMessage(0);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
	}
	@Override
	protected void initView() {
		splashLayout=(RelativeLayout)findViewById(R.id.line_splash);
		topImage=(ImageView)findViewById(R.id.top_imageView);
		bottomImage=(ImageView)findViewById(R.id.buttom_imageView);
		adjustImageLayout();
	}
	
	@SuppressWarnings({ "deprecation", "static-access" })
	private void adjustImageLayout(){
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth(); 
        int screenHeight =wm.getDefaultDisplay().getHeight(); 
		// Sizes are fractions of the screen: on a 1080x1920 display, the top image is 864 wide and
		// 151 high (864/5.7 truncated), with a 384 top margin.
		RelativeLayout.LayoutParams topParams=new RelativeLayout.LayoutParams(screenWidth*4/5, (int)(screenWidth*4/5/5.7));
		topParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        topParams.topMargin=screenHeight*5/25;
        topImage.setLayoutParams(topParams);
        
        // On the same display, the bottom image is 270 wide and 345 high (270*1.28 truncated), and
        // sits 153 above the bottom edge.
        RelativeLayout.LayoutParams bottomParams=new RelativeLayout.LayoutParams(screenWidth/4, (int)(screenWidth/4*1.28));
        bottomParams.bottomMargin=screenHeight*4/50;
		bottomParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomImage.setLayoutParams(bottomParams);
	}
	
	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_welcome);
	}

	@Override
	protected void initData() {
        // Copies saved preferences into the application-wide fields before any request is built.
        HanYaApplication.sessionId = getStringPref("JSESSIONID");
        HanYaApplication.gesturePassword = getBoolPref("shoushi");
        HanYaApplication.isLaunched = true;
        // A network status of 0 shows the network dialog instead of sending the version request;
        // that dialog's button opens settings and retries via message 10.
        if (AppFormats.getNetworkStatus(currentActivity) == 0) {
            settingDialog = DialogUtil.createNetworkDialog(SplashActivity.this, networkSettingListener, "设置网络", "取消", "提示", "网络错误请检查网络状态！", 0);
        } else {
            requestLatestVersion();
        }
        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage("正在下载...");
        progressDialog.setProgressMode(1);
        progressDialog.setCancelable(false);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				initPage();
			}
		});
        logWithTag("", "+"+ HanYaApplication.sessionId + "+");
        SplashDelayTask splashDelayTask = new SplashDelayTask();
        // Started in both network branches, so the timer runs whether or not a dialog is open.
        ThreadPoolManager.getInstance().execute(splashDelayTask);
        AlphaAnimation anima= new AlphaAnimation(0.8f, 1.0f);
        anima.setDuration(2000);
        splashLayout.startAnimation(anima);
        com.b.a.a_2.a(true);
        com.b.a.b_2.c(this);
	}
  /**
   * A "true" firstflag means the welcome pages were seen before; a non-empty "appTokken1" then
   * opens MainActivity, and an empty one opens MainNoLoginActivity. On the first launch the flag
   * is saved and WelcomeActivity replaces the stack, so the next launch skips it.
   */
  final void initPage(){
	  if ("true".equals(getStringPref("firstflag"))) {
		  if (!"".equals(getStringPref("appTokken1"))) {
			  openPage(MainActivity.class);
		   } else {
		      openPage(MainNoLoginActivity.class);
		   }
	   }else{
		  saveString("firstflag", "true");
		  openPageAndClearStack(WelcomeActivity.class);
	   }
  }
	@Override
	protected void initListener() {
		
	}

	@Override
	protected void onTitleLeftClick() {
		
	}
	@Override
	protected void onTitleRightClick() {
		
	}
	public void requestLatestVersion() {
		ApiRequest request = new ApiRequest();
		request.context = this;
		JSONObject requestParams = new JSONObject();
		try {
			requestParams.put("transNo", "memberservice_latestVersionInfo");
			requestParams.put("device", "4");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.params = requestParams;
		request.parser = new EntityParser(BackResultEntity.class);
		requestData(3, request, new ResultCallback<BackResultEntity>() {
			@Override
			public void onSuccess(BackResultEntity result) {
				// An empty Result leaves the screen as it is; only a non-empty one is treated as
				// version info, and the cast requires the parsed object to be an
				// UpdateInfoEntityVo.
				if (!TextUtils.isEmpty(result.Result)) {
					updateInfo=(UpdateInfoEntityVo)result;
					// Versions are compared as integers after removing the dots, e.g. server
					// "2.1.0" gives 210 and local "2.0.5" gives 205, so 210 > 205 shows the update
					// prompt.
					String  serverVersion=updateInfo.updateVersion.replace(".", "");
					String localVersion = AppFormats.getVersionName(currentActivity).replace(".", "");
					if (Integer.valueOf(serverVersion)>Integer.valueOf(localVersion)) {
						settingDialog = DialogUtil.createCommonDialog(currentActivity, "版本更新", "当前有最近的版本，立即更新吗", "更新", "暂不更新", downloaddapkListener);
					}else{
						initPage();
					}
				}
			}
			@Override
			public void onError(HanYaHTTPException e) {
				initPage();
			}
		});
	}
	View.OnClickListener networkSettingListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			AppFormats.openSettings(currentActivity);
			// Waits 2 s after opening settings, then message 10 repeats the version request.
			handler.sendEmptyMessageDelayed(10, 2000);
		}
	};
	View.OnClickListener skipListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			initPage();
		}
	};
	View.OnClickListener downloaddapkListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			settingDialog.dismiss();
			// The APK is downloaded only when external storage is mounted; otherwise the warning
			// toast is posted and navigation continues.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
		        DownloadApkTask apkTask = new DownloadApkTask(updateInfo.url,CacheUtils.getCachePath(currentActivity,updateInfo.url));
		        progressDialog.show();
		        ThreadPoolManager.getInstance().execute(apkTask);
		        
			}else{
				handler.sendEmptyMessage(1);
	            initPage();
			}
		}

	};
    /**
     * Runs the same steps as downloaddapkListener.onClick: dismiss the prompt, then either
     * download with the progress dialog or warn and move on.
     */
    void startGestureVerify() {
        settingDialog.dismiss();
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
	        DownloadApkTask apkTask = new DownloadApkTask(updateInfo.url,CacheUtils.getCachePath(this,updateInfo.url));
	        progressDialog.show();
	        ThreadPoolManager.getInstance().execute(apkTask);
        }else{
			handler.sendEmptyMessage(1);
            initPage();
        }
    }
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
	
	@Override
	protected void onResume() {
		super.onResume();

	}


	@Override
	protected void onPause() {
		super.onPause();
	}
	/**
	 * Accepts the file only if all of these hold: it exists, it parses as an APK with at least one
	 * signature, it has this app's package name, and its signature array equals the installed
	 * app's, compared element by element in order. Any failure, including this app's own info not
	 * being found, yields false.
	 */
	private boolean isSignedAsThisApp(File apkFile) {
		if (apkFile == null || !apkFile.exists()) {
			return false;
		}
		PackageManager pm = getPackageManager();
		PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
			return false;
		}
		try {
			PackageInfo ownInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			return getPackageName().equals(archiveInfo.packageName)
					&& Arrays.equals(ownInfo.signatures, archiveInfo.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	void registerHomeKeyReceiver() {
        // Slides the top image up by 80 px into place while fading it in, both over 1 s with a
        // shared interpolator.
        TranslateAnimation animation = new TranslateAnimation(0.1f, 0.1f, 80.0f, 0.1f);
        AlphaAnimation alpha = new AlphaAnimation(0.1f, 1.0f);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(animation);
        set.addAnimation(alpha);
        set.setDuration(1000);
        topImage.setVisibility(View.VISIBLE);
        topImage.startAnimation(set);
	}

    /**
     * Runs on a pool thread; fileName is the cache path, to which ".apk" is appended.
     */
    private class DownloadApkTask implements Runnable {
        private String url;
        private String fileName;

        public DownloadApkTask(String url, String fileName) {
            this.url = url;
            this.fileName = fileName;
        }

        @Override
        public void run() {
            try {
                File apkFile = FileDownloader.download(url, fileName+".apk",progressDialog);
                // A rejected file is deleted before falling back. A thrown exception leads to the
                // same toast, dismissal and initPage through the catch block, and this includes a
                // null file, which fails the check and then throws on delete.
                if (!isSignedAsThisApp(apkFile)) {
                    apkFile.delete();
                    handler.sendEmptyMessage(2);
                    progressDialog.dismiss();
                    initPage();
                    return;
                }
                logDebug("下载成功");
                progressDialog.dismiss();
                AppFormats.installApk(apkFile, SplashActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendEmptyMessage(2);
                progressDialog.dismiss();
                initPage();
            }
        }
    }

}
