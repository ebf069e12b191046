/*
 * Runs the launch screen. After a signature check, it fades in the layout and asks
 * SplashInteractor for a version check and an advertisement, then opens the ad, welcome, logged-in
 * main or logged-out main screen. Network results return through the SplashView callbacks, which
 * show an update dialog, start an APK download on the thread pool, or post messages to MyHandler.
 * In MyHandler, message 999 navigates at once, 5 navigates after a one-second wait on a background
 * thread, and 1 shows a storage warning. The canNavigate flag lets navigateNext act only once,
 * however many of these paths reach it.
 */
package com.welberel.financing.splash;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.cache.CacheName;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.WalrusApplication;
import com.welberel.financing.global.domain.Advertisement;
import com.welberel.financing.global.domain.AdvertisementInfo;
import com.welberel.financing.global.domain.VersionUpdate;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.global.security.SignCheck;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.global.utils.ThreadPoolManager;
import com.welberel.financing.main.MainActivity;
import com.welberel.financing.main.home.MainNoLoginActivity;
import com.welberel.financing.view.CommonProgressDialog;
import com.welberel.financing.view.DownLoadFileTask;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppActivity implements SplashView {

    /**
     * Filled by ButterKnife.inject in onCreate and looked up again with findViewById in
     * startSplash before the fade starts.
     */
    @InjectView(R.id.line_splash)
    LinearLayout mLinearLayout;    //总布局


    /**
     * Created in onCreate; onStart and retry both call it, so they rely on onCreate having run
     * first.
     */
    private SplashInteractor interactor46;    //更新协议 升版本[46]
    private Advertisement advertisement;
    /**
     * Stays empty unless an advertisement with a non-empty image URL arrives; navigateNext opens
     * the ad screen only when it is non-empty.
     */
    private String iconUrl = "";                          //广告图片地址
    private int cookieFlag;
    /**
     * One-shot gate: the first navigateNext call clears it, and later calls from the timer,
     * dialogs or the download then do nothing.
     */
    private boolean canNavigate = true;
    private VersionUpdate versionUpdate;

    /**
     * Holds the activity only through a WeakReference, so pending delayed messages do not keep a
     * finished activity alive.
     */
    MyHandler handler = new MyHandler(this);
    private CommonProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.inject(this);
        interactor46 = new SplashInteractor(this, this);
    }

    /**
     * Returns false and shows a dialog with only a close button when SignCheck.verify fails;
     * confirming that dialog finishes the activity, and onStart then skips the rest of the
     * startup.
     */
    private boolean checkSignature() {
        boolean result = true;

        if (!new SignCheck(getApplicationContext()).verify()) {
            new MYAlertDialog(SplashActivity.this, 4, "", "签名不正确", "", "关闭") {
                @Override
                public void onConfirm() {
                    super.onConfirm();
                    SplashActivity.this.finish();
                }
            }.show();
            result = false;
        }

        return result;
    }

    @Override
    protected void onStart() {
        super.onStart();

            // onStart runs each time the activity becomes visible, so the splash timer and both
            // requests are issued again on every start.
            if (checkSignature()) {
                startSplash();//启动Splash
                validateVersion();//升级版本
                interactor46.requestAdvertisement();//获取广告
            }

    }

    public void validateVersion() {
        interactor46.requestVersionUpdate();//升级版本
    }

    private void startSplash() {
        // Fallback: if no version result arrives within 2000 ms, message 999 navigates on;
        // setUpdateVersionSuccess removes this message when it runs.
        handler.sendEmptyMessageDelayed(999, 2000);

        WalrusApplication.showMarqueeTag = 0;

        // Reads the "handPassword" preference, defaulting to false when it was never stored.
        WalrusApplication.gestureflag = (Boolean) Preference.getInstance().get("handPassword", false);
        WalrusApplication.isfirst2mian = true;

        AlphaAnimation alpha = new AlphaAnimation(0.8f, 1.0f); //第一个参数为开始的透明度，第二个为结束时候的透明度
        alpha.setDuration(2000);//持续的时间是2S

        SendMes sms = new SendMes();//Thread
         //交给线程池执行
        ThreadPoolManager.getInstance().execute(sms);

        mLinearLayout = (LinearLayout) findViewById(R.id.line_splash);

        mLinearLayout.startAnimation(alpha);

        MobclickAgent.enableEncrypt(true);
    }


    public void initProgressBar() {
        // Reuses an existing dialog when there is one. setCancelable(false) stops the back key
        // from closing it, so the cancel listener runs only when the dialog is cancelled from
        // code.
        progressDialog = progressDialog == null ? new CommonProgressDialog(this) : progressDialog;
        progressDialog.setMessage("正在下载...");
        progressDialog.setIndeterminate(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                navigateNext();
            }
        });
    }

    /**
     * Chooses the next screen in a fixed order: the ad screen when an image URL is known,
     * otherwise the welcome screen when the stored "versionName" differs from the running version,
     * otherwise the main screen that matches the login state. For example, on a first install the
     * stored value defaults to "", so it differs and the welcome screen opens.
     */
    private void navigateNext() {

        if (canNavigate) {
            canNavigate = false;
            if (iconUrl.length() > 0) {
                Intent intent = new Intent(SplashActivity.this, AdvertisementActivity.class);
                intent.putExtra("iconUrl", iconUrl);
                intent.putExtra("advertisement", advertisement);
                intent.putExtra("cookieFlag", cookieFlag);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            } else {
                String versionCode = (String) Preference.getInstance().get("versionName", "");
                if (versionCode.equals(CommonUtil.getVersionName(this))) {
                    if (Preference.getInstance().isLoggedIn()) {
                        toActivity(MainActivity.class, true);
                    } else {
                        toActivity(MainNoLoginActivity.class, true);
                    }
                } else {
                    // Storing the current version name before leaving means the welcome screen
                    // appears only once for each installed version.
                    Preference.getInstance().put("versionName", CommonUtil.getVersionName(this));
                    toActivity(WelcomeActivity.class, true);
                }
            }
        }

    }

    @Override
    public void setUpdateVersionSuccess(JSONObject jsonObject) {
        // Cancels the 2-second fallback so it cannot navigate away while an update dialog is
        // shown.
        handler.removeMessages(999);
        versionUpdate = new VersionUpdate(jsonObject);
        if (versionUpdate.isSuccess()) {
            // getVersion must hold an integer string; otherwise parseInt throws
            // NumberFormatException out of this callback.
            final int versionId = Integer.parseInt(versionUpdate.getVersion());
            final String description = versionUpdate.getDescription();
            Preference.getInstance().put("version", versionId);
            if ("1".equals(versionUpdate.getStatus())) {
                // Status "1" is an optional update: cancelling posts message 5, which continues
                // after a one-second wait, and confirming starts the download.
                initProgressBar();
                new MYAlertDialog(this, 56, "检查更新", description, "取消", "更新") {
                    @Override
                    public void onCancel() {
                        handler.sendEmptyMessage(5);
                    }

                    @Override
                    public void onConfirm() {
                        downloadUpdate();
                    }
                }.show();
            } else if ("2".equals(versionUpdate.getStatus())) {
                // Status "2" offers no cancel action: onCancel does nothing, so the only way on is
                // the download, whose failure path calls navigateNext.
                initProgressBar();
                new MYAlertDialog(this, 52, "检查更新", description, "", "更新") {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        downloadUpdate();
                    }
                }.show();
            } else {
                // Any other status continues through message 5.
                handler.sendEmptyMessage(5);
            }
        } else if (versionUpdate.isFailure()) {
            // Failure navigates at once through message 999. A result that is neither success nor
            // failure posts nothing, and the fallback timer has already been removed.
            handler.sendEmptyMessage(999);
        }
    }

    @Override
    public void setUpdateVersionFaliue() {
        // When the version request fails, navigation happens immediately.
        navigateNext();
    }

    @Override
    public void getAdvertisementSuccess(JSONObject jsonObject) {
        // Only the first advertisement is used, and only when its image URL is non-empty;
        // otherwise iconUrl stays empty and the normal routing applies.
        AdvertisementInfo advertisementInfo = new AdvertisementInfo(jsonObject);
        if (advertisementInfo.getAdvertisements().size() > 0 &&
                advertisementInfo.getAdvertisements().get(0).getImageUrl().length() > 0) {
            iconUrl = advertisementInfo.getAdvertisements().get(0).getImageUrl();
            advertisement = advertisementInfo.getAdvertisements().get(0);
            cookieFlag = advertisementInfo.getAdvertisements().get(0).getCookieFlag();
        }
    }

    private class SendMes implements Runnable
    {
        //Runnable接口 多线程
        @Override
        public void run() {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    public static class MyHandler extends Handler {
        WeakReference<SplashActivity> activityRef;

        MyHandler(SplashActivity Activity) {
            activityRef = new WeakReference<>(Activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Returns early when the activity has already been collected, so late messages do
            // nothing.
            final SplashActivity activity = activityRef.get();

            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 5:
                    // Waits one second on a new thread rather than on the handler's thread, then
                    // calls navigateNext from that thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                                activity.navigateNext();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                    break;
                case 999:
                    activity.navigateNext();
                    break;
                case 1:
                    // Posted by downloadUpdate when external storage is not mounted.
                    new MYAlertDialog(activity, 4, "提示", "sd卡不可用", "", "确定").show();
                    break;
            }
        }
    }

    /**
     * Needs mounted external storage. The file goes to CacheName.cachePath for the download URL
     * with ".apk" appended. progressDialog is created by initProgressBar before either update
     * dialog is shown. Without storage, it posts the warning message and navigates on straight
     * away.
     */
    void downloadUpdate() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            DownLoadFileThreadTask downLoadFileThread = new DownLoadFileThreadTask(versionUpdate.getUrl(),
                    CacheName.cachePath(getApplicationContext(), versionUpdate.getUrl()));
            progressDialog.show();
            ThreadPoolManager.getInstance().execute(downLoadFileThread);
        } else {
            handler.sendEmptyMessage(1);
            navigateNext();
        }
    }

    private class DownLoadFileThreadTask implements Runnable {

        private String url;
        private String fileName;

        private DownLoadFileThreadTask(String url, String fileName) {
            this.url = url;
            this.fileName = fileName;
        }

        @Override
        public void run() {
            try {
                // Runs on a thread-pool thread. DownLoadFileTask receives the dialog so it can
                // report progress, and the installer is started only after a successful download.
                File package1 = DownLoadFileTask.downloadFile(url, fileName + ".apk", progressDialog);
                progressDialog.dismiss();
                CommonUtil.installApk(package1, SplashActivity.this);
            } catch (Exception e) {
                // Any exception during the download or install dismisses the dialog and continues
                // to the next screen instead of leaving the user stuck.
                e.printStackTrace();
                progressDialog.dismiss();
                navigateNext();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key without calling the superclass, so the Activity's own key
        // handling, including the back key, is skipped on this screen.
        return false;
    }

    @Override
    public void retry(String action, String url, String requestBody, String loadingFlag) {
        // Replays a request: the body string is parsed back into JSON and the flag string into a
        // boolean, so only a case-insensitive "true" enables loading. If the body is not valid
        // JSON, the error is printed and the request is not resent.
        super.retry(action, url, requestBody, loadingFlag);
        try {
            JSONObject jsonObject = new JSONObject(requestBody);
            boolean isLoading = Boolean.parseBoolean(loadingFlag);
            interactor46.request(action, url, jsonObject, isLoading);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
