/*
 * Drives the account settings screen: it shows the version state, customer service entries and a
 * shake-to-capture switch, and sends each tapped row either to another screen or to a server
 * request. ButterKnife binds the views in onCreate. initViews then reads stored preferences, and
 * bindListeners routes row clicks to onClick. Requests go through MoreInteractor, which calls back
 * into the MoreView methods here with the server JSON; those callbacks open pages, fill in the
 * service number or show an alert. An update download runs on a thread pool and reports failures
 * to the main thread through messageHandler.
 */
package com.welberel.financing.main.account.more;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.udesk.UdeskSDKManager;
import cn.udesk.activity.UdeskChatActivity;

import com.welberel.financing.R;
import com.welberel.financing.cache.CacheName;
import com.welberel.financing.common_activity.StaticHelpContentActivity;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.WalrusApplication;
import com.welberel.financing.global.domain.AccountInfo;
import com.welberel.financing.global.domain.GrementUrl;
import com.welberel.financing.global.domain.VersionUpdate;
import com.welberel.financing.global.pref.DeviceInfo;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.global.shake.ShakeUtil;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.global.utils.MyToast;
import com.welberel.financing.global.utils.ThreadPoolManager;
import com.welberel.financing.global.utils.UmengUtils;
import com.welberel.financing.main.account.more.helpcenter.HelpCenterActivity;
import com.welberel.financing.main.account.more.wechatservice.wechat.WechatServiceActivity;
import com.welberel.financing.view.CommonProgressDialog;
import com.welberel.financing.view.CommonTitleLayout;
import com.welberel.financing.view.DownLoadFileTask;
import com.welberel.financing.view.UISwitchButton;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreActivity extends AppActivity implements View.OnClickListener, MoreView {
  @InjectView(R.id.rel_sz_jcgx) RelativeLayout rel_sz_jcgx;//检测更新
  @InjectView(R.id.rel_sz_fwxy) RelativeLayout rel_sz_fwxy;//服务协议
  @InjectView(R.id.rel_sz_bzzx) RelativeLayout rel_sz_bzzx;//帮助中心
  @InjectView(R.id.rel_sz_gywm) RelativeLayout rel_sz_gywm;//关于我们
  @InjectView(R.id.rl_new_function) RelativeLayout rlNewFunction;//新功能说明
  @InjectView(R.id.rel_sz_wxkf) RelativeLayout rel_sz_wxkf;//微信客服
  @InjectView(R.id.rel_sz_kfdh) RelativeLayout rel_sz_kfdh;//客服电话
  @InjectView(R.id.tv_serviceTelephone) TextView tvServiceTelephone;//客服电话
  @InjectView(R.id.rel_sz_zxkf) RelativeLayout rel_sz_zxkf;//在线客服
  @InjectView(R.id.tv_set_version) TextView tv_set_version;//设置页面版本显示
  @InjectView(R.id.img_version_update) ImageView img_version_update;//版本更新
  @InjectView(R.id.rl_shake_screen_cap) RelativeLayout rlShakeScreenCap;
  @InjectView(R.id.uibtn_shake_screen_capture) UISwitchButton shakeScreenCapture;
  /**
   * Compared against localVersionCode both when the page opens and when the update row is tapped.
   * Only a larger remote value counts as a new version.
   */
  int remoteVersionCode;//服务器版本号
  int localVersionCode;//本地版本号
  private AccountInfo accountInfo;
  /**
   * Set to the md5 of the account phone in startUdeskChat and reused as the Udesk user key. When
   * the phone is empty it keeps whatever value it already had.
   */
  private String sdkToken;//手机号的摘要
  private String nickName;//昵称

  private VersionUpdate versionUpdate;
  MoreInteractor interactor6;
  private CommonProgressDialog progressDialog;
  /**
   * Dialable form of the service number with hyphens removed. It stays null until
   * setServiceTelephone receives a successful reply.
   */
  String servicePhone;

  /**
   * Lets the download worker thread show alerts on the main thread. Message 1 means external
   * storage is not mounted; message 2 means the download or install step threw.
   */
  private Handler messageHandler = new Handler() {//更新消息的Handler
    @Override
    public void handleMessage(android.os.Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case 1://sd卡不可用
          new MYAlertDialog(MoreActivity.this, 4, "提示", "sd卡不可用", "", "确定").show();
          break;
        case 2://下载失败
          new MYAlertDialog(MoreActivity.this, 4, "提示", "下载文件失败",
              "", "确定").show();
          break;
      }
    }
  };

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before ButterKnife.inject, because the injector looks up required
    // views by id in it. initViews and bindListeners then rely on those fields.
    setContentView(R.layout.activity_more);
    ButterKnife.inject(this);
    initViews();
    bindListeners();
    interactor6 = new MoreInteractor(this, this);
    loadServiceTelephone();
  }

  private void loadServiceTelephone() {
    interactor6.requestServiceTelephone();
  }

  protected void initViews() {
    setupTitle((CommonTitleLayout) findViewById(R.id.common_title), "更多");

    // May be null when the caller passed no account; in that case startUdeskChat does nothing.
    accountInfo = getIntent().getParcelableExtra("accountInfo");
    //获取服务器版本号
    remoteVersionCode = (int) Preference.getInstance().get("version", 0);
    //获取本地版本号
    localVersionCode = Integer.parseInt(CommonUtil.getVersionCode(getApplicationContext()));
    //进入页面时判断版本号 决定是否显示新功能界面的小点
    if (remoteVersionCode > localVersionCode) {//有新版本

      tv_set_version.setText("已有新版本，点击更新");
      img_version_update.setVisibility(View.VISIBLE);
      setNewFunctionDotVisible(0);
    } else {//没有新版本
      tv_set_version.setText("V" + CommonUtil.getVersionName(this));//当前版本
    }
    progressDialog = new CommonProgressDialog(MoreActivity.this);
    progressDialog.setMessage("正在下载...");//设置进度条对话框的提示
    progressDialog.setIndeterminate(1);
    progressDialog.setCancelable(false);//设置点击返回其他位置无法取消下载进度条对话框
    //判断是否需要显示新功能小点
    if ((boolean) Preference.getInstance()
        .get("isReadNewFunction", false)) {
      setNewFunctionDotVisible(View.GONE);
    } else {
      setNewFunctionDotVisible(View.VISIBLE);
    }

    // Restores the switch from the stored flag. setChecked runs before bindListeners attaches the
    // change listener, so restoring the state does not start or stop ShakeUtil again.
    boolean open = (boolean) Preference.getInstance().get("scope_app_shake_screen_capture", false);
    shakeScreenCapture.setChecked(open);

    final int version = Build.VERSION.SDK_INT;
    // The shake capture row is made visible only from API level 21; below that, the layout's
    // default visibility applies.
    if (version >= 21) {
      rlShakeScreenCap.setVisibility(View.VISIBLE);
    }
  }

  void bindListeners() {
    rel_sz_jcgx.setOnClickListener(this);
    rel_sz_fwxy.setOnClickListener(this);
    rel_sz_bzzx.setOnClickListener(this);
    rel_sz_gywm.setOnClickListener(this);
    rlNewFunction.setOnClickListener(this);
    rel_sz_kfdh.setOnClickListener(this);
    rel_sz_zxkf.setOnClickListener(this);
    rel_sz_wxkf.setOnClickListener(this);

    // Each toggle starts or stops the shared ShakeUtil instance and saves the new state, which
    // initViews reads back on the next visit.
    shakeScreenCapture.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
          ShakeUtil.getInstance(getApplicationContext()).start();
        } else {
          ShakeUtil.getInstance(getApplicationContext()).stop();
        }
        Preference.getInstance().put("scope_app_shake_screen_capture", checked);
      }
    });
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.rel_sz_jcgx://检查更新
        UmengUtils.recordEvent(MoreActivity.this, "053");
        // Asks the server for update details only when a newer code was already stored. Otherwise
        // it just shows the version text built by getChannel.
        if (remoteVersionCode > localVersionCode) {//有新版本
          interactor6.requestVersionUpdate();
        } else {//已经是最新版本
          MyToast.showSingleToast(MoreActivity.this, getChannel());
        }
        break;
      case R.id.rel_sz_wxkf://微信客服
        UmengUtils.recordEvent(MoreActivity.this, "056");
        ClipboardManager cmb =
            (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText("示例财富".trim());
        startActivity(new Intent(MoreActivity.this, WechatServiceActivity.class));
        MyToast.showSingleToast(MoreActivity.this, "已复制到粘贴板");
        break;
      case R.id.rel_sz_zxkf://在线客服
        startUdeskChat();
        break;
      case R.id.rel_sz_kfdh://客服电话
        UmengUtils.recordEvent(MoreActivity.this, "057");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        // Builds the tel: URI for ACTION_CALL from servicePhone, the hyphen-free number set by
        // setServiceTelephone. ACTION_CALL dials directly instead of opening the dialer.
        intent.setData(Uri.parse("tel:" + servicePhone));
        startActivity(intent);
        break;
      case R.id.rel_sz_bzzx://帮助中心
        UmengUtils.recordEvent(MoreActivity.this, "058");
        Intent intent1 = new Intent(MoreActivity.this, HelpCenterActivity.class);
        intent1.putExtra("hotline", tvServiceTelephone.getText().toString());
        startActivity(intent1);
        break;
      case R.id.rel_sz_fwxy://服务协议
        UmengUtils.recordEvent(MoreActivity.this, "059");
        // The agreement and about rows don't open a page directly. They request a URL, and the
        // matching callback opens StaticHelpContentActivity with it.
        interactor6.requestAgreement();
        break;
      case R.id.rel_sz_gywm://关于我们
        UmengUtils.recordEvent(MoreActivity.this, "060");
        interactor6.requestAboutUs();
        break;
      case R.id.rl_new_function://新功能
        interactor6.requestNewFunction();
        break;
    }
  }

  /**
   * 启动UdeskChatActivity
   */
  private void startUdeskChat() {
    // Without account info the chat is not started at all. The token must be set before
    // buildUdeskUserInfo runs, because that method puts it into the user map.
    if (accountInfo != null) {
      if (!TextUtils.isEmpty(accountInfo.getPhone())) {
        sdkToken = CommonUtil.md5(accountInfo.getPhone());
      }
      UdeskSDKManager.getInstance().setUserInfo(MoreActivity.this, sdkToken, buildUdeskUserInfo());
      //自定义客户端头像地址，服务器的地址
      UdeskSDKManager.getInstance()
          .setCustomerUrl(accountInfo.getImgPath());
      startActivity(new Intent(MoreActivity.this, UdeskChatActivity.class));
    }
  }

  /**
   * Needs a non-null accountInfo, since it reads the phone unconditionally; startUdeskChat checks
   * this before calling it.
   */
  private Map<String, String> buildUdeskUserInfo() {

    if (accountInfo != null) {
      // Joins the prefix, the name if present and the phone with underscores. For example, name A
      // and phone 123 give SDK用户_A_123, and with no name the result is SDK用户_123.
      if (accountInfo.getName() != null && !"".equals(accountInfo.getName())) {
        nickName = "SDK用户" + "_" + accountInfo.getName() + "_" + accountInfo.getPhone();
      } else {
        nickName = "SDK用户" + "_" + accountInfo.getPhone();
      }
    }

    Map<String, String> info = new HashMap<String, String>();
    info.put("sdk_token", sdkToken);//用户唯一值
    info.put("nick_name", nickName);//用户昵称
    info.put("email", null);//邮箱

    info.put("cellphone", accountInfo.getPhone());//手机号
    info.put("description", "这填写的是描述信息");//描述信息
    return info;
  }

  /**
   * On success, opens the agreement page with the returned URL; a failure reply shows its message.
   * A reply that is neither success nor failure is ignored.
   */
  @Override public void setServiceSuccess(JSONObject json) {
    GrementUrl info = new GrementUrl(json);
    if (info.isSuccess()) {
      toActivityPutExtras(StaticHelpContentActivity.class, "url_name", "服务协议", "url_content",
          info.getRequestUrl(), false);
    } else if (info.isFailure()) {
      new MYAlertDialog(MoreActivity.this, 4, "提示", info.getMessage(),
          "", "确定").show();
    }
  }

  @Override public void setAboutUsSuccess(JSONObject json) {
    GrementUrl info = new GrementUrl(json);
    if (info.isSuccess()) {
      toActivityPutExtras(StaticHelpContentActivity.class, "url_name", "关于我们", "url_content",
          info.getRequestUrl(), false);
    } else if (info.isFailure()) {
      new MYAlertDialog(MoreActivity.this, 4, "提示", info.getMessage(),
          "", "确定").show();
    }
  }

  /**
   * Status 1 offers an optional update with a cancel button. Status 2 forces it, showing only the
   * update button, and its onCancel does nothing. Both confirm paths call downloadUpdate, which
   * reads versionUpdate, so the field is assigned before any dialog is shown. Any other status
   * shows nothing.
   */
  @Override public void setUpdateVersionSuccess(JSONObject json) {
    versionUpdate = new VersionUpdate(json);
    if (versionUpdate.isSuccess()) {
      if ("1".equals(versionUpdate.getStatus())) {//1选填升级；
        MYAlertDialog commonTipsDialog =
            new MYAlertDialog(MoreActivity.this, 56, "检查更新",
                versionUpdate.getDescription(), "取消", "更新") {
              @Override public void onCancel() {
                messageHandler.sendEmptyMessage(5);
              }

              @Override public void onConfirm() {
                downloadUpdate();
              }
            };
        commonTipsDialog.show();
      } else if ("2".equals(versionUpdate.getStatus())) {//2强制升级

        MYAlertDialog commonTipsDialog =
            new MYAlertDialog(MoreActivity.this, 56,
                "检查更新", versionUpdate.getDescription(), "", "更新") {
              @Override public void onCancel() {

              }

              @Override public void onConfirm() {
                downloadUpdate();
              }
            };
        commonTipsDialog.show();
      }
    } else if (versionUpdate.isFailure()) {
      new MYAlertDialog(MoreActivity.this, 4, "提示",
          versionUpdate.getMessage(), "", "确定").show();
    }
  }

  /**
   * A state of 10000 counts as success. The bigPhotos array is copied into a string list and
   * passed to NewFunctionActivity as the imgs extra; only then is the page marked read and the dot
   * hidden. Any other state shows the server message.
   */
  @Override public void setNewVersionInfo(JSONObject json) {
    String state = json.optString("state");
    String message = json.optString("message");
    if ("10000".equals(state)
        && json.length() > 0) {
      JSONArray imgs = json.optJSONArray("bigPhotos");
      ArrayList<String> imgsList = new ArrayList<>();
      for (int i = 0; i < imgs.length(); i++) {
        imgsList.add(imgs.optString(i));
      }
      Intent intent = new Intent(MoreActivity.this, NewFunctionActivity.class);
      intent.putExtra("imgs", imgsList);
      startActivity(intent);
      //打开新功能页面后记为已读
      Preference.getInstance().put("isReadNewFunction", true);
      setNewFunctionDotVisible(View.GONE);
    } else {
      new MYAlertDialog(MoreActivity.this, 4, "提示", message, "",
          "确定").show();
    }
  }

  /**
   * Relies on the child order inside the new-function row: its second child is the dot.
   */
  private void setNewFunctionDotVisible(int visibility) {
    rlNewFunction.getChildAt(1).setVisibility(visibility);
  }

  /**
   * On success, the number is shown as sent, and a copy without hyphens is kept for dialing, so
   * 12-34 becomes 1234. An empty number leaves both the text and servicePhone unchanged.
   */
  @Override public void setServiceTelephone(JSONObject json) {
    String state = json.optString("state");
    String message = json.optString("message");
    if ("10000".equals(state)) {
      String serviceTelephone = json.optString("serviceTelephone");
      if (!TextUtils.isEmpty(serviceTelephone)) {
        tvServiceTelephone.setText(serviceTelephone);
        servicePhone = tvServiceTelephone.getText().toString();
        if (!TextUtils.isEmpty(servicePhone)) {
          servicePhone = servicePhone.replace("-", "");
        }
      }
    } else {
      new MYAlertDialog(MoreActivity.this, 4, "提示", message, "",
          "确定").show();
    }
  }

  //更新下载
  void downloadUpdate() {
    // Downloads only when external storage is mounted. The target path comes from
    // CacheName.cachePath for the update URL, and the progress dialog is shown before the task is
    // queued so that it is up while the worker runs.
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//sd卡可用
      DownLoadFileThreadTask mDownLoadTask =
          new DownLoadFileThreadTask(versionUpdate.getUrl(),
              CacheName.cachePath(this, versionUpdate.getUrl()));
      progressDialog.show();
      ThreadPoolManager.getInstance().execute(mDownLoadTask);
    } else {
      messageHandler.sendEmptyMessage(1);
    }
  }

  // 下载更新
  private class DownLoadFileThreadTask implements Runnable {
    private String downloadUrl;//下载链接地址
    private String savePath;//文件保存路径

    public DownLoadFileThreadTask(String downloadUrl, String savePath) {
      this.downloadUrl = downloadUrl;
      this.savePath = savePath;
    }

    /**
     * Runs on a thread pool worker. It downloads to savePath with .apk appended while updating
     * progressDialog, then dismisses the dialog and hands the file to CommonUtil.installApk. Any
     * exception dismisses the dialog and posts message 2, so the failure alert appears on the main
     * thread.
     */
    @Override public void run() {
      // 下载文件
      try {
        File apkFile =
            DownLoadFileTask.downloadFile(downloadUrl, savePath + ".apk", progressDialog);
        progressDialog.dismiss(); //结束掉进度条对话框
        CommonUtil.installApk(apkFile, MoreActivity.this);
      } catch (Exception e) {
        e.printStackTrace();
        messageHandler.sendEmptyMessage(2);
        progressDialog.dismiss();
      }
    }
  }

  /**
   * Builds the version text shown when no update is available. The application's channel string is
   * parsed as an integer, falling back to DeviceInfo.getChannel if parsing fails, and the number
   * picks a suffix appended after the version name. For example, channel 3 gives 当前版本号： plus the
   * version name plus wdj, while an unlisted number such as 20 reaches the last branch and gets
   * tg.
   */
  public String getChannel() {

    String channel = WalrusApplication.application.getChannel();
    int data = 0;
    try {
      data = Integer.parseInt(channel);
    } catch (Exception e) {
      e.printStackTrace();
      data = DeviceInfo.getChannel(this);
    }
    if (1 == data) {
      channel = "当前版本号：" + CommonUtil.getVersionName(this) + "gf";
    } else if (2 == data) {
      channel = "当前版本号：" + CommonUtil.getVersionName(this) + "xm";
    } else if (3 == data) {
      channel = "当前版本号：" + CommonUtil.getVersionName(this) + "wdj";
    } else if (4 == data) {
      channel = "当前版本号：" + CommonUtil.getVersionName(this) + "yyb";
    } else if (5 == data) {
      channel = "当前版本号：" + CommonUtil.getVersionName(this) + "sll";
    } else if (6 == data) {
      channel = "当前版本号：" + CommonUtil.getVersionName(this) + "mz";
    } else if (7 == data) {
      channel = "当前版本号：" + CommonUtil.getVersionName(this) + "op";
    } else if (8 == data) {
      channel = "当前版本号：" + CommonUtil.getVersionName(this) + "lx";
    } else if (9 == data) {
      channel = "当前版本号：" + CommonUtil.getVersionName(this) + "sg";
    } else if (10 == data) {
      channel = "当前版本号：" + CommonUtil.getVersionName(this) + "mmy";
    } else if (11 == data) {
      channel = "当前版本号：" + CommonUtil.getVersionName(this) + "az";
    } else if (12 == data) {
      channel = "当前版本号：" + CommonUtil.getVersionName(this) + "yyh";
    } else if (13 == data) {
      channel = "当前版本号：" + CommonUtil.getVersionName(this) + "tb";
    } else if (14 == data) {
      channel = "当前版本号：" + CommonUtil.getVersionName(this) + "hw";
    } else if (15 == data) {
      channel = "当前版本号：" + CommonUtil.getVersionName(this) + "bd";
    } else if (16 == data) {
      channel = "当前版本号：" + CommonUtil.getVersionName(this) + "vv";
    } else if (19 == data) {
      channel = "当前版本号：" + CommonUtil.getVersionName(this) + "kp";
    } else if (30 == data) {
      channel = "当前版本号：" + CommonUtil.getVersionName(this) + "yy";
    } else if (31 == data) {
      channel = "当前版本号：" + CommonUtil.getVersionName(this) + "nd";
    } else if (32 == data) {
      channel = "当前版本号：" + CommonUtil.getVersionName(this) + "jf";
    } else if (33 == data) {
      channel = "当前版本号：" + CommonUtil.getVersionName(this) + "jl";
    } else if (34 == data) {
      channel = "当前版本号：" + CommonUtil.getVersionName(this) + "ls";
    } else if (35 == data) {
      channel = "当前版本号：" + CommonUtil.getVersionName(this) + "sx";
    } else if (37 == data) {
      channel = "当前版本号：" + CommonUtil.getVersionName(this) + "tt";
    } else if (38 == data) {
      channel = "当前版本号：" + CommonUtil.getVersionName(this) + "sm";
    } else if (39 == data) {
      channel = "当前版本号：" + CommonUtil.getVersionName(this) + "up";
    } else {
      channel = "当前版本号：" + CommonUtil.getVersionName(this) + "tg";
    }
    return channel;
  }

  /**
   * 重写父类方法 重新请求接口
   *
   * @param action 接口唯一标识
   */
  @Override
  public void retry(String action, String url, String requestBody, String loadingFlag) {
    // Rebuilds the request from its stored parts and passes them to the interactor. requestBody is
    // parsed back into JSON, and loadingFlag becomes a boolean that is true only for the text true
    // in any case. The interactor receives the same action and url. A body that is not valid JSON
    // is only logged, and the request is not repeated.
    super.retry(action, url, requestBody, loadingFlag);
    try {
      JSONObject object = new JSONObject(requestBody);
      boolean login = Boolean.parseBoolean(loadingFlag);
      interactor6.request(action, url, object, login);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
