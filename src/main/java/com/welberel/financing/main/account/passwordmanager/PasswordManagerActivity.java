/*
 * Password management screen. It shows the gesture-lock switch from preferences, asks the server
 * on each resume whether the trade and login passwords are set, and relabels the rows to match.
 * Clicks then route to setting, changing or recovering a trade password, or to login-password
 * management, using state held in hasTradePassword, tradePasswordState and hasLoginPassword. The
 * trade-password modify row depends on the server reply, while the recover row depends on a
 * locally stored "cardCode" preference. retry resends a failed request through
 * PasswordManagerInteractor.
 */
package com.welberel.financing.main.account.passwordmanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.WalrusApplication;
import com.welberel.financing.global.domain.PasswordIsExist;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.main.account.passwordmanager.gusterpassword.GestureEditActivity;
import com.welberel.financing.main.account.passwordmanager.login_pwd.LoginPwdManagerActivity;
import com.welberel.financing.main.account.passwordmanager.trade_pwd.findpassward.FindPasswordActivity;
import com.welberel.financing.main.account.passwordmanager.trade_pwd.findpassward.ResetPasswordActivity;
import com.welberel.financing.main.account.passwordmanager.trade_pwd.modifypassword.ModifyPasswordActivity;
import com.welberel.financing.main.account.passwordmanager.trade_pwd.setpwd.SetTradePasswordActivity;
import com.welberel.financing.view.CommonTitleLayout;
import com.welberel.financing.view.UISwitchButton;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordManagerActivity extends AppActivity implements View.OnClickListener, TradePasswordIsExistView {
    /**
     * True when the "cardCode" preference is non-empty. It is set once in onCreate and is used
     * only to pick the recover-password target.
     */
    boolean hasTradePassword;
    /**
     * Stays empty until a reply says no trade password is set, when it becomes "noHavePwd". Before
     * the first reply, a modify click goes to ModifyPasswordActivity.
     */
    String tradePasswordState = "";
    PasswordManagerInteractor interactor;
    @InjectView(R.id.rel_password_manager_modify)
    RelativeLayout rel_password_manager_modify;
    @InjectView(R.id.rel_password_manager_retire)
    RelativeLayout rel_password_manager_retire;
    @InjectView(R.id.sz_xgmm)
    TextView sz_xgmm;//未设置和已设置交易密码的判断
    @InjectView(R.id.hand_password)
    UISwitchButton hand_password;

    @InjectView(R.id.rl_login_password_manager)
    RelativeLayout rlLoginPwd;
    @InjectView(R.id.tv_login_password_manager)
    TextView tvLoginPwd;

    /**
     * The sense is inverted: true means the server reported no login password, and false means one
     * is set or no reply has arrived yet.
     */
    boolean hasLoginPassword;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passwordmanager);
        ButterKnife.inject(this);
        setupTitle((CommonTitleLayout) findViewById(R.id.common_title), "密码管理");
        interactor = new PasswordManagerInteractor(this, this);
        String cardCode = (String) Preference.getInstance().get("cardCode", "");
        hasTradePassword = !TextUtils.isEmpty(cardCode);
        // refreshState runs before setListeners, so applying the stored switch state here cannot
        // reach the change listener.
        refreshState();
        setListeners();
    }

    public void refreshState() {
        boolean handpwd = (boolean) Preference.getInstance().get("handPassword", false);
        hand_password.setChecked(handpwd);
    }

    protected void setListeners() {
        rel_password_manager_modify.setOnClickListener(this);
        rlLoginPwd.setOnClickListener(this);
        rel_password_manager_retire.setOnClickListener(this);
        hand_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on only opens GestureEditActivity and writes nothing here.
                // onResume re-reads "handPassword" when the user returns, so the switch then shows
                // whatever that preference holds.
                if (isChecked == true) {
                    toActivity(GestureEditActivity.class, false);
                } else if (isChecked == false) {
                    // Turning it off clears both the in-memory gesture flag and the stored
                    // preference.
                    WalrusApplication.gestureflag = false;
                    Preference.getInstance().put("handPassword", false);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshState();
        // Querying on every resume refreshes the labels after the user returns from the set,
        // modify or login-password screens.
        interactor.queryTradePasswordStatus();
    }

    @Override
    public void onClick(View v) {
        Intent it = null;
        switch (v.getId()) {
            case R.id.rel_password_manager_modify:
                if ("noHavePwd".equals(tradePasswordState)) {//「未设置过」的话跳转「设置交易密码」界面
                    it = new Intent();
                    it.putExtra("fromWhere", "PasswordManagerActivity");
                    it.setClass(context, SetTradePasswordActivity.class);
                    // Started for a result with request code 1, and tagged with this screen's name
                    // in "fromWhere".
                    startActivityForResult(it, 1);
                } else {
                    toActivity(ModifyPasswordActivity.class, false);
                }
                break;
            case R.id.rel_password_manager_retire:
                // Chosen from the local cardCode flag, not the server reply: with no stored
                // cardCode it opens ResetPasswordActivity, otherwise FindPasswordActivity.
                if (!hasTradePassword) {
                    toActivity(ResetPasswordActivity.class, false);
                } else {
                    toActivity(FindPasswordActivity.class, false);
                }
                break;
            case R.id.rl_login_password_manager://登录密码管理
                Intent intentLoin = new Intent(this, LoginPwdManagerActivity.class);
                // Passes the inverted flag, so "isSetOrUpdate" is true when no login password
                // exists.
                intentLoin.putExtra("isSetOrUpdate", hasLoginPassword);
                startActivity(intentLoin);
                break;
        }
    }

    @Override
    public void tradePasswordIsExistSucess(JSONObject result) {
        PasswordIsExist tradePasswordIsExist = new PasswordIsExist(result);
        if (tradePasswordIsExist.isSuccess()) {
            if (tradePasswordIsExist.isPaymentCodeSet()) {//「已设置过」交易密码的情况，显示「修改交易密码」和「找回交易密码」
                sz_xgmm.setText("修改交易密码");
                // The recover row appears only when a trade password exists. Otherwise it is
                // hidden and the row label offers to set one.
                rel_password_manager_retire.setVisibility(View.VISIBLE);
                tradePasswordState = "";
            } else {//「未设置过」交易密码的情况，仅显示「设置交易密码」，flag控制点击事件走向
                rel_password_manager_retire.setVisibility(View.GONE);
                sz_xgmm.setText("设置交易密码");
                tradePasswordState = "noHavePwd";
            }
            //是否「未设置」过登录密码；true：「未设置」 false：「已设置」
            rlLoginPwd.setVisibility(View.VISIBLE);
            // For example, isPasswordSet() false gives hasLoginPassword true and the label for
            // setting a login password.
            hasLoginPassword = !tradePasswordIsExist.isPasswordSet();
            if (tradePasswordIsExist.isPasswordSet()) {
                tvLoginPwd.setText("修改登录密码");
            } else {
                tvLoginPwd.setText("设置登录密码");
            }
        } else if (tradePasswordIsExist.isFailure()) {
            // A reply that is neither success nor failure leaves the views unchanged.
            new MYAlertDialog(this, 4, "提示", tradePasswordIsExist.getMessage(), "", "确定").show();
        }

    }

    @Override
    public void setResetTradePwd(JSONObject result) {

    }

    @Override
    public void retry(String action, String url, String requestBody, String loadingFlag) {
        super.retry(action, url, requestBody, loadingFlag);
        // Same replay as the feedback screen: requestBody is JSON text and loadingFlag is "true" in any case.
        // Malformed JSON is logged and nothing is resent.
        try {
            JSONObject object = new JSONObject(requestBody);
            boolean useCache = Boolean.parseBoolean(loadingFlag);
            interactor.request(action, url, object, useCache);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
