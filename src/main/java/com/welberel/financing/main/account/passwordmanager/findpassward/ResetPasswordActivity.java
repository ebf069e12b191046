/*
 * Offers a reset of the trade password. Tapping tvResetPwd asks PasswordManagerInteractor to
 * perform the reset. onResetSuccess then opens SuccessActivity with type "resetPassword" and
 * closes this screen, and the other TradePasswordIsExistView callbacks do nothing here.
 */
package com.welberel.financing.main.account.passwordmanager.findpassward;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.main.SuccessActivity;
import com.welberel.financing.main.account.passwordmanager.PasswordManagerInteractor;
import com.welberel.financing.main.account.passwordmanager.TradePasswordIsExistView;
import com.welberel.financing.view.CommonTitleLayout;

import org.json.JSONObject;

public class ResetPasswordActivity extends AppActivity implements
        View.OnClickListener,TradePasswordIsExistView {

    @InjectView(R.id.tvResetPwd)
    TextView tvResetPwd;
    PasswordManagerInteractor passwordInteractor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        // Injection has to follow setContentView, and tvResetPwd is only given its listener after
        // that.
        ButterKnife.inject(this);
        CommonTitleLayout titleLayout = (CommonTitleLayout) findViewById(R.id.titleBar);
        // The title bar's divider line is turned on before initTitle fills in the title text.
        titleLayout.setLineVisiable(true);
        initTitle(titleLayout,"重置交易密码");

        passwordInteractor = new PasswordManagerInteractor(this, this);
        tvResetPwd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // tvResetPwd is the only view registered with this listener, so every click is treated as
        // a reset request without checking the id.
        passwordInteractor.resetTradePassword();
    }

    /**
     * Implemented with no action because this screen only reacts to a successful reset.
     */
    @Override
    public void onPasswordCheckEmpty() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCheckResult(JSONObject data) {

    }

    @Override
    public void onResetSuccess(JSONObject data) {
        // Only "type" is passed to SuccessActivity. finish() closes this screen, so Back from the
        // success screen does not return here.
        Intent intent = new Intent(context, SuccessActivity.class);
        intent.putExtra("type","resetPassword");
        startActivity(intent);
        finish();
    }
}
