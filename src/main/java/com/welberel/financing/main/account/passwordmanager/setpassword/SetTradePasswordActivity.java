/*
 * Collects a six-digit trade password twice through a keyboard dialog from KeyBoardDialogUtil,
 * mirrors each digit in a row of six image views, and sends the password once both entries match.
 * A TextWatcher on the input field drives the flow: the first six digits are kept and the field is
 * cleared for re-entry, then the second six are compared and, if equal, encoded and handed to
 * SetPasswordInteractor. onNetworkResult parses the raw reply for the interactor, whose
 * onRequestResult calls showSetPasswordResult. That method either finishes with a result for the
 * calling screen or resets everything for a fresh attempt.
 */
package com.welberel.financing.main.account.passwordmanager.setpassword;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.Password;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.global.utils.MyToast;
import com.welberel.financing.main.account.liquid.LiquidActivity;
import com.welberel.financing.main.account.passwordmanager.PasswordManagerActivity;
import com.welberel.financing.main.account.recharge.BoundBankCardActivity;
import com.welberel.financing.main.account.recharge.RechargeActivity;
import com.welberel.financing.main.home.earning.earningrecord.investcurrent.InvestmentMoneyCurrentActivity;
import com.welberel.financing.main.home.investment.imdiateinvest.InvestInformationActivity;
import com.welberel.financing.main.home.redemption.ImmediateRedeemActivity;
import com.welberel.financing.view.CommonTitleLayout;
import com.welberel.financing.view.KeyBoardDialogUtil;
import com.welberel.financing.view.KeyBoardUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>设置交易密码<br></p>
 */
public class SetTradePasswordActivity extends AppActivity implements SetPaswordView {

    @InjectView(R.id.tv_modify_password)
    TextView tv_modify_password;

    @InjectView(R.id.modify_password)
    EditText modify_password;

    @InjectView(R.id.imgv_xgjymm_srjmm1)
    ImageView imgv_xgjymm_srjmm1;
    @InjectView(R.id.imgv_xgjymm_srjmm2)
    ImageView imgv_xgjymm_srjmm2;
    @InjectView(R.id.imgv_xgjymm_srjmm3)
    ImageView imgv_xgjymm_srjmm3;
    @InjectView(R.id.imgv_xgjymm_srjmm4)
    ImageView imgv_xgjymm_srjmm4;
    @InjectView(R.id.imgv_xgjymm_srjmm5)
    ImageView imgv_xgjymm_srjmm5;
    @InjectView(R.id.imgv_xgjymm_srjmm6)
    ImageView imgv_xgjymm_srjmm6;

    /**
     * Text of the field captured just before each change; afterTextChanged compares its length
     * with the new text to tell an added digit from a removed one.
     */
    String previousText;
    /**
     * Empty until the first six digits are entered; while it is empty, a six-digit entry is taken
     * as the first pass rather than the confirmation.
     */
    String firstPassword = "";
    String secondPassword = "";

    /**
     * Read from the "fromWhere" extra in initViews, and null if that extra is missing; it selects
     * which screen class and "backResult" value go into the success result.
     */
    private String sourceTag = "";

    Animation errorAnimation;

    /**
     * Raw list of the six digit images in display order, so index i mirrors the (i+1)th typed
     * character; the watcher casts each element back to ImageView.
     */
    ArrayList pwdImageViews = new ArrayList();
    /**
     * Latest dialog from KeyBoardDialogUtil; each call replaces this reference, and the watcher
     * dismisses it before opening a new one after the first entry and after a failed reply.
     */
    Dialog keyBoardDialog;

    SetPasswordInteractor interactor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968657);
        // Injection must come before initViews, which reads the injected views at once. The
        // interactor is created before addListeners so the watcher can send a request as soon as
        // six matching digits arrive.
        ButterKnife.inject(this);
        initViews();
        interactor = new SetPasswordInteractor(this, this);
        addListeners();
    }

    void initViews() {
        CommonTitleLayout layout = (CommonTitleLayout) findViewById(R.id.rl_title);

        initTitle(layout, "设置交易密码");

        tv_modify_password.setText("请输入交易密码");

        sourceTag = getIntent().getStringExtra("fromWhere");

        errorAnimation = AnimationUtils.loadAnimation(context, 2131034146);

        //初始化密码视图控件
        keyBoardDialog = KeyBoardDialogUtil.showKeyBoardDialog(
                SetTradePasswordActivity.this,
                false,
                6,
                modify_password);

        pwdImageViews.clear();
        pwdImageViews.add(imgv_xgjymm_srjmm1);
        pwdImageViews.add(imgv_xgjymm_srjmm2);
        pwdImageViews.add(imgv_xgjymm_srjmm3);
        pwdImageViews.add(imgv_xgjymm_srjmm4);
        pwdImageViews.add(imgv_xgjymm_srjmm5);
        pwdImageViews.add(imgv_xgjymm_srjmm6);

        KeyBoardUtil.init(SetTradePasswordActivity.this, modify_password);

        modify_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyBoardDialog = KeyBoardDialogUtil.showKeyBoardDialog(
                        SetTradePasswordActivity.this,
                        false,
                        6,
                        modify_password);
            }
        });
    }

    void addListeners() {
        modify_password.addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousText = modify_password.getText() + "";

        }

        @Override
        public void afterTextChanged(Editable s) {
            String currentText = modify_password.getText() + "";
            // Example: with previousText "12" and currentText "123", image index 2 (the third)
            // gets background 2130837806. Deleting back to "12" sets that same index 2 to
            // 2130837807. Clearing the field from six digits to none resets only index 0 here,
            // which is why the branches below reset all six images in a loop.
            if (previousText.length() < currentText.length()) {
                ((ImageView) pwdImageViews.get(currentText.length() - 1)).setBackgroundResource(2130837806);
            } else {
                ((ImageView) pwdImageViews.get(currentText.length())).setBackgroundResource(2130837807);
            }

            // The setText("") calls below re-enter this watcher with empty text, which fails this
            // length check, so the nested call only adjusts image 0 and returns.
            if (currentText.length() == 6) {
                if ("".equals(firstPassword)) {
                    firstPassword = currentText;
                    modify_password.setText("");
                    for (int h = 0; h < pwdImageViews.size(); h++) {
                        ((ImageView) pwdImageViews.get(h)).setBackgroundResource(2130837807);
                    }
                    tv_modify_password.setText("请再次输入密码");
                    keyBoardDialog.dismiss();
                    keyBoardDialog = KeyBoardDialogUtil.showKeyBoardDialog(
                            SetTradePasswordActivity.this,
                            false,
                            6,
                            modify_password);
                } else if ("".equals(secondPassword)) {
                    secondPassword = currentText;
                    // Only the form returned by CommonUtil.encode is sent. The reply arrives later
                    // in showSetPasswordResult, and until then secondPassword stays set, so
                    // further six-digit entries match neither branch.
                    if (secondPassword.equals(firstPassword)) {
                        interactor.setTradePassword(CommonUtil.encode(secondPassword));
                    } else {

                        // On a mismatch both stored entries are cleared, so the next six digits
                        // count again as a first entry.
                        new MYAlertDialog(SetTradePasswordActivity.this, 4, "提示", "两次密码不一致，请重新输入", "确定", "").show();
                        hideKeyBoard();
                        modify_password.setText("");
                        for (int h = 0; h < pwdImageViews.size(); h++) {
                            ((ImageView) pwdImageViews.get(h)).setBackgroundResource(2130837807);
                        }
                        firstPassword = "";
                        secondPassword = "";
                        tv_modify_password.setText("请输入密码");
                        tv_modify_password.startAnimation(errorAnimation);
                        keyBoardDialog = KeyBoardDialogUtil.showKeyBoardDialog(
                                SetTradePasswordActivity.this,
                                false,
                                6,
                                modify_password);
                        tv_modify_password.startAnimation(errorAnimation);
                    }
                }
            }
        }
    };

    @Override
    public void showSetPasswordResult(JSONObject result) {
        Password pwd = new Password(result);
        // Password reads the status from the reply; a reply that is neither success nor failure
        // changes nothing and leaves both entries stored.
        if (pwd.isSuccess()) {
            MyToast.show(this, "交易密码设置成功");
            // Each known sourceTag picks a screen class and a matching "backResult"; all cases
            // except PasswordManagerActivity also add secondPassword, unencoded, as "secondpwd". A
            // null or unknown tag matches none, so the inherited intent reaches setResult without
            // these extras.
            if ("RechargeActivity".equals(sourceTag)) {
                intent.setClass(context, RechargeActivity.class);
                intent.putExtra("backResult", "RechargeActivity");
                intent.putExtra("secondpwd", secondPassword);
            } else if ("BoundBankCardActivity".equals(sourceTag)) {
                intent.setClass(context, BoundBankCardActivity.class);
                intent.putExtra("backResult", "BoundBankCardActivity");
                intent.putExtra("secondpwd", secondPassword);
            } else if ("LiquidActivity".equals(sourceTag)) {
                intent.setClass(context, LiquidActivity.class);
                intent.putExtra("backResult", "LiquidActivity");
                intent.putExtra("secondpwd", secondPassword);
            } else if ("InvestInformationActivity".equals(sourceTag)) {
                intent.setClass(context, InvestInformationActivity.class);
                intent.putExtra("backResult", "InvestInformationActivity");
                intent.putExtra("secondpwd", secondPassword);
            } else if ("PasswordManagerActivity".equals(sourceTag)) {
                intent.setClass(context, PasswordManagerActivity.class);
                intent.putExtra("backResult", "PasswordManagerActivity");
            } else if ("RedeemActivity".equals(sourceTag)) {
                intent.setClass(context, ImmediateRedeemActivity.class);
                intent.putExtra("backResult", "RedeemActivity");
                intent.putExtra("secondpwd", secondPassword);
            } else if ("InvestmentMoneyCurrentActivity".equals(sourceTag)) {
                intent.setClass(context, InvestmentMoneyCurrentActivity.class);
                intent.putExtra("backResult", "InvestmentMoneyCurrentActivity");
                intent.putExtra("secondpwd", secondPassword);
            }
            setResult(1, intent);
            finish();

        } else if (pwd.isFailed()) {
            MyToast.show(this, pwd.getMessage());
            // A failed reply shows the server message and resets the field, the images, both
            // entries and the prompt, then reopens the keyboard, so the user starts over from the
            // first entry.
            modify_password.setText("");
            for (int h = 0; h < pwdImageViews.size(); h++) {
                ((ImageView) pwdImageViews.get(h)).setBackgroundResource(2130837807);
            }
            firstPassword = "";
            secondPassword = "";
            tv_modify_password.setText("请输入密码");
            keyBoardDialog.dismiss();
            keyBoardDialog = KeyBoardDialogUtil.showKeyBoardDialog(
                    SetTradePasswordActivity.this,
                    false,
                    12,
                    modify_password);
            tv_modify_password.startAnimation(errorAnimation);
        }
    }

    @Override
    public void onNetworkResult(String key, String requestPath, String httpResult, String suspendFlag) {
        // The superclass handler runs first. The raw body is then parsed and passed to the
        // interactor's handleResult together with the suspend flag, which Boolean.parseBoolean
        // reads as false for null or any text other than "true" in any case. A body that is not
        // valid JSON is only logged, and no view callback runs from here.
        super.onNetworkResult(key, requestPath, httpResult, suspendFlag);
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(httpResult);
            boolean isSuspend = Boolean.parseBoolean(suspendFlag);
            interactor.handleResult(key, requestPath, jsonObj, isSuspend);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
