/*
 * Shows the official WeChat account screen with a right button in the title bar. Clicking it opens
 * WeChat when the app is installed; otherwise a dialog asks the user to install it.
 */
package com.welberel.financing.main.account.more.wechatservice.wechat;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.view.CommonTitleLayout;
import com.welberel.financing.wxapi.ShareUtils;

public class WechatServiceActivity extends AppActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_service);
        ButterKnife.inject(this);
        initTitle();
    }

    protected void initTitle() {
        // The activity is registered as the right button's listener. onClick never checks the view
        // id, so it assumes this button is its only source.
        setupTitleWithRight((CommonTitleLayout) findViewById(R.id.common_title), "官方微信", R.string.t_open_wechat,
                true, WechatServiceActivity.this);
    }

    @Override
    public void onClick(View v) {
        ShareUtils instance = ShareUtils.getInstance(this);
        if (instance.isWeChatInstalled()) {
            instance.openWechat();
        } else {
            new MYAlertDialog(WechatServiceActivity.this, 4, "提示", "请安装微信客户端",
                    "", "确定").show();
        }
    }
}
