/*
 * Help screen whose right title action opens the WeChat app. The app is first looked up by package
 * name; a lookup failure or a null result shows a not-installed toast. A failure while launching
 * it shows a toast asking the user to check the installation.
 */
package com.welberel.financing.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welberel.financing.R;

public class WechatServiceActivity extends BaseActivity{
	private TextView rightTitleTv;
	@Override
	protected void initView() {
		rightTitleTv = (TextView)findViewById(R.id.tv_title_right);
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_setting_wechat);
	}

	@Override
	protected void initData() {
		setTitleWithRightText("微信客服","打开微信");
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void onTitleLeftClick() {
		
	}
	@Override
	protected void onTitleRightClick() {
		logDebug("点击了");
		try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and the
            // outer catch turns that into the not-installed toast.
            PackageInfo packageInfo=getPackageManager().getPackageInfo("com.tencent.mm", PackageManager.GET_SIGNATURES);
            if (null==packageInfo) {
							showToast("微信未安装" , Toast.LENGTH_SHORT);
					}else{
							try {
							      // The intent comes from the package manager's launch entry for
							      // that package, so the app opens at its own launcher screen.
							      Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm"); 
							      startActivity(intent);  
							      logDebug("start weixin");
							} catch (Exception e) { 
								showToast("请检查是否安装微信" , Toast.LENGTH_SHORT);
							}
					}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			showToast("微信未安装" , Toast.LENGTH_SHORT);
		}
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
	}
}
