/*
 * Shows a screen with one tappable text for resetting the trade password. onCreate sets the
 * layout, binds tvResetPwd and titles the page. It also creates a PasswordManagerInteractor with
 * this activity as both context and view, then routes taps on the text to onClick. onClick asks
 * the interactor to reset the trade password. setResetTradePwd wraps a JSON reply in a BaseEntity:
 * on success it opens SuccessActivity with type "resetPassword" and closes this screen, and on
 * anything else it shows the reply's message in a dialog.
 */
package com.welberel.financing.main.account.passwordmanager.trade_pwd.findpassward;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.common_activity.SuccessActivity;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.BaseEntity;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.main.account.passwordmanager.PasswordManagerInteractor;
import com.welberel.financing.main.account.passwordmanager.TradePasswordIsExistView;
import com.welberel.financing.view.CommonTitleLayout;

import org.json.JSONObject;

public class ResetPasswordActivity extends AppActivity implements View.OnClickListener, TradePasswordIsExistView {
    @InjectView(R.id.tv_reset_password)
    TextView tvResetPwd;
    PasswordManagerInteractor interactor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_trade_password);
        // Must run before tvResetPwd.setOnClickListener below, which would otherwise hit a null
        // field.
        ButterKnife.inject(this);
        CommonTitleLayout commonTitle = (CommonTitleLayout) findViewById(R.id.common_title);
        commonTitle.setLineVisiable(true);
        setupTitle(commonTitle, "重置交易密码");
        interactor = new PasswordManagerInteractor(ResetPasswordActivity.this,
                ResetPasswordActivity.this);
        tvResetPwd.setOnClickListener(this);
    }

    @Override
    public void onBackKeyDown() {

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        interactor.resetTradePassword();
    }

    @Override
    public void setResetTradePwd(JSONObject jb) {
        BaseEntity setPwd = new BaseEntity(jb);
        if (setPwd.isSuccess()) {
            Intent intent = new Intent(context, SuccessActivity.class);
            intent.putExtra("type", "resetPassword");
            startActivity(intent);
            finish();
        }else {
            new MYAlertDialog(ResetPasswordActivity.this, 4, "提示", setPwd.getMessage(), "", "确定").show();
        }
    }

    @Override
    public void tradePasswordIsExistSucess(JSONObject jb) {

    }
}
