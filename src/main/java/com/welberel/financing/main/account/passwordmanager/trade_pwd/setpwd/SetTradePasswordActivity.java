/*
 * Collects a six-digit trade password twice through a custom number keyboard and shows progress as
 * six dot images. When both entries match, it sends a hashed value to the server through
 * SetPasswordInteractor. The TextWatcher holds the flow: an empty firstPassword means the first
 * entry, and an empty secondPassword means confirmation. A mismatch or a server failure clears
 * both and starts over. On success, setPasswordSuccess returns result code 1 with an intent whose
 * class and extras depend on the "fromWhere" extra, then finishes. retry re-sends a request from
 * its saved action, url and body.
 */
package com.welberel.financing.main.account.passwordmanager.trade_pwd.setpwd;

import android.app.Dialog;
import android.content.Intent;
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
import com.welberel.financing.main.account.rankcard.MyBankCardActivity;
import com.welberel.financing.main.account.recharge.BoundBankCardActivity;
import com.welberel.financing.main.account.recharge.RechargeActivity;
import com.welberel.financing.main.home.earning.earningrecord.investcurrent.InvestmentMoneyCurrentActivity;
import com.welberel.financing.main.home.investment.imdiateinvest.InvestInformationActivity;
import com.welberel.financing.main.home.investment.transfer.TransferSetActivity;
import com.welberel.financing.main.home.redemption.ImmediateRedeemActivity;
import com.welberel.financing.view.CommonTitleLayout;
import com.welberel.financing.view.KeyBoardDialogUtil;
import com.welberel.financing.view.KeyBoardUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置交易密码
 **/
public class SetTradePasswordActivity extends AppActivity implements SetPaswordView {
    /**
     * Created in onCreate after initViews. The watcher uses it once both entries match, and retry
     * reuses it.
     */
    SetPasswordInteractor interactor11;

    /**
     * Prompt text changes between first entry, confirmation and restart, and it shakes on errors.
     */
    @InjectView(R.id.tv_modify_password)//密码提示
            TextView tv_modify_password;
    /**
     * Holds the typed digits. The system keyboard is disabled for it, so digits arrive only from
     * the KeyBoardDialogUtil dialog, which is given this field and a length of 6.
     */
    @InjectView(R.id.et_modify_password)//输入框
            EditText modify_password;
    /**
     * Replaced each time the number keyboard is shown; only the latest dialog is referenced.
     */
    Dialog keyboardDialog;
    @InjectView(R.id.imgv_xgjymm_srjmm1)//密码显示点1
            ImageView imgv_xgjymm_srjmm1;
    @InjectView(R.id.imgv_xgjymm_srjmm2)//密码显示点2
            ImageView imgv_xgjymm_srjmm2;
    @InjectView(R.id.imgv_xgjymm_srjmm3)//密码显示点3
            ImageView imgv_xgjymm_srjmm3;
    @InjectView(R.id.imgv_xgjymm_srjmm4)//密码显示点4
            ImageView imgv_xgjymm_srjmm4;
    @InjectView(R.id.imgv_xgjymm_srjmm5)//密码显示点5
            ImageView imgv_xgjymm_srjmm5;
    @InjectView(R.id.imgv_xgjymm_srjmm6)//密码显示点6
            ImageView imgv_xgjymm_srjmm6;
    /**
     * Snapshot taken in beforeTextChanged and compared with the new text to tell typing from
     * deletion.
     */
    private String lastText;
    /**
     * An empty string marks an entry not yet made. firstPassword and secondPassword form the
     * watcher's state and are always reset together.
     */
    private String firstPassword = "";
    private String secondPassword = "";
    /**
     * Overwritten in initViews by getStringExtra, which yields null when the extra is absent. Null
     * matches no branch in setPasswordSuccess.
     */
    private String fromWhere = "";// 界面

    /**
     * Dots in display order, index 0 for the first digit. It is filled in initViews, so the
     * watcher depends on initViews having run.
     */
    private ArrayList<ImageView> pwdImageViews = new ArrayList<ImageView>();


    /**
     * 输入监听
     */
    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {

        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
            // Appending "" turns the Editable into a String copy before the edit.
            lastText = modify_password.getText() + "";// 修改前的文本
        }

        @Override
        public void afterTextChanged(Editable arg0) {
            String currentText = modify_password.getText() + "";// 修改后的文本

            // If the text grew, the dot for the newest digit is lit, e.g. "12" to "123" lights
            // index 2. Otherwise a digit was removed and the dot at the new length returns to a
            // dash, e.g. "123" to "12" resets index 2.
            if (lastText.length() < currentText.length()) {
                pwdImageViews.get(currentText.length() - 1).setBackgroundResource(R.drawable.img_modify_mm_dian);
            } else {
                pwdImageViews.get(currentText.length()).setBackgroundResource(R.drawable.img_modify_mm_gang);
            }
            // Six digits complete an entry. Which entry it is depends on which stored password is
            // still empty.
            if (currentText.length() == 6) {
                // 首次输入
                if ("".equals(firstPassword)) {
                    // Saved before clearing. setText("") re-enters this watcher with length 0,
                    // which takes the deletion branch and resets dot 0; the loop below then resets
                    // all six.
                    firstPassword = currentText;
                    modify_password.setText("");
                    for (int i = 0; i < pwdImageViews.size(); i++) {
                        pwdImageViews.get(i).setBackgroundResource(R.drawable.img_modify_mm_gang);
                    }

                    tv_modify_password.setText("请再次输入密码");
                    // The old dialog is closed and a fresh keyboard is opened for the confirmation
                    // entry.
                    keyboardDialog.dismiss();
                    keyboardDialog = KeyBoardDialogUtil.showNumberKeyboard(SetTradePasswordActivity.this, false, 6, modify_password);
                } else if ("".equals(secondPassword)) {
                    // Stored even when it differs; the mismatch branch then clears both.
                    secondPassword = currentText;// 对比二次输入是否一致
                    // Only the value from CommonUtil.md5 is sent. The plain secondPassword stays
                    // in the field and is later put into the result intent.
                    if (secondPassword.equals(firstPassword)) {
                        //交易密码加密
                        String newSecondPassword = CommonUtil.md5(secondPassword);
                        //发送网络访问
                        interactor11.requestSetTradePassword(newSecondPassword);
                    } else {
                        // 两次密码不一致
                        new MYAlertDialog(SetTradePasswordActivity.this, 4,
                                "提示", "两次密码不一致，请重新输入", "确定", "").show();
                        vibrator();
                        //清空输入框
                        modify_password.setText("");
                        for (int i = 0; i < pwdImageViews.size(); i++) {
                            pwdImageViews.get(i).setBackgroundResource(R.drawable.img_modify_mm_gang);
                        }

                        // Clearing both makes the next six digits count as a new first entry.
                        firstPassword = "";
                        secondPassword = "";
                        tv_modify_password.setText("请输入密码");
                        tv_modify_password.startAnimation(shakeAnimation);
                        keyboardDialog = KeyBoardDialogUtil.showNumberKeyboard(SetTradePasswordActivity.this, false, 6, modify_password);
                        tv_modify_password.startAnimation(shakeAnimation);
                    }
                }
            }
        }
    };
    /**
     * Loaded in initViews from R.anim.shake and played on the prompt after a mismatch or a server
     * failure.
     */
    private Animation shakeAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters here. The layout must be set before ButterKnife.inject can find views,
        // initViews needs the injected fields, and the watcher is added last, once pwdImageViews
        // is filled.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_modifypassword);

        ButterKnife.inject(this);

        initViews();
        interactor11 = new SetPasswordInteractor(this, this);
        addPasswordWatcher();
    }


    void initViews() {
        setupTitle((CommonTitleLayout) findViewById(R.id.common_title),
                "设置交易密码");
        tv_modify_password.setText("请输入交易密码");
        Intent intent = getIntent();
        // May be null if the caller did not pass "fromWhere".
        fromWhere = intent.getStringExtra("fromWhere");

        shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);//加载动画资源文件

        // The number keyboard opens at once when the screen appears.
        keyboardDialog = KeyBoardDialogUtil.showNumberKeyboard(SetTradePasswordActivity.this, false, 6, modify_password);

        // Clearing first keeps the list at exactly six dots, so watcher indexes 0 to 5 line up
        // with the digits.
        pwdImageViews.clear();
        pwdImageViews.add(imgv_xgjymm_srjmm1);
        pwdImageViews.add(imgv_xgjymm_srjmm2);
        pwdImageViews.add(imgv_xgjymm_srjmm3);
        pwdImageViews.add(imgv_xgjymm_srjmm4);
        pwdImageViews.add(imgv_xgjymm_srjmm5);
        pwdImageViews.add(imgv_xgjymm_srjmm6);

        // Disables the system keyboard so only the custom dialog can enter digits.
        KeyBoardUtil.disableSoftInput(SetTradePasswordActivity.this, modify_password);

        //输入框监听
        modify_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the box opens a new keyboard and replaces the stored dialog reference.
                keyboardDialog = KeyBoardDialogUtil.showNumberKeyboard(SetTradePasswordActivity.this, false, 6, modify_password);
            }
        });
    }

    /**
     * 输入监听
     */
    void addPasswordWatcher() {
        //注册监听
        modify_password.addTextChangedListener(passwordWatcher);
    }


    /**
     * 设置交易密码请求返回
     */
    @Override
    public void setPasswordSuccess(JSONObject data) {
        // Password wraps the reply, and isSuccess or isFailure picks the branch. If neither holds,
        // nothing changes and the screen stays as it is.
        Password password = new Password(data);
        Intent intent = new Intent();

        if (password.isSuccess()) {
            MyToast.showSingleToast(this, "交易密码设置成功");

            // "common_pwd" always carries the plain confirmed password. Every branch except
            // PasswordManagerActivity also adds it as "secondpwd".
            intent.putExtra("common_pwd", secondPassword);

            // fromWhere selects the class and the "backResult" tag; "RedeemActivity" maps to
            // ImmediateRedeemActivity. An unmatched or null fromWhere leaves the intent with only
            // "common_pwd", and it is still returned.
            if ("RechargeActivity".equals(fromWhere)) {
                intent.setClass(context, RechargeActivity.class);
                intent.putExtra("backResult", "RechargeActivity");
                intent.putExtra("secondpwd", secondPassword);
            } else if ("BoundBankCardActivity".equals(fromWhere)) {
                intent.setClass(context, BoundBankCardActivity.class);
                intent.putExtra("backResult", "BoundBankCardActivity");
                intent.putExtra("secondpwd", secondPassword);
            } else if ("LiquidActivity".equals(fromWhere)) {
                intent.setClass(context, LiquidActivity.class);
                intent.putExtra("backResult", "LiquidActivity");
                intent.putExtra("secondpwd", secondPassword);
            } else if ("InvestInformationActivity".equals(fromWhere)) {
                intent.setClass(context, InvestInformationActivity.class);
                intent.putExtra("backResult", "InvestInformationActivity");
                intent.putExtra("secondpwd", secondPassword);
            } else if ("TransferSetActivity".equals(fromWhere)) {
                intent.setClass(context, TransferSetActivity.class);
                intent.putExtra("backResult", "TransferSetActivity");
                intent.putExtra("secondpwd", secondPassword);
            } else if ("MyBankCardActivity".equals(fromWhere)) {
                intent.setClass(context, MyBankCardActivity.class);
                intent.putExtra("backResult", "MyBankCardActivity");
                intent.putExtra("secondpwd", secondPassword);
            } else if ("PasswordManagerActivity".equals(fromWhere)) {
                intent.setClass(context, PasswordManagerActivity.class);
                intent.putExtra("backResult", "PasswordManagerActivity");
            } else if ("RedeemActivity".equals(fromWhere)) {
                intent.setClass(context, ImmediateRedeemActivity.class);
                intent.putExtra("backResult", "RedeemActivity");
                intent.putExtra("secondpwd", secondPassword);
            } else if ("InvestmentMoneyCurrentActivity".equals(fromWhere)) {
                intent.setClass(context, InvestmentMoneyCurrentActivity.class);
                intent.putExtra("backResult", "InvestmentMoneyCurrentActivity");
                intent.putExtra("secondpwd", secondPassword);
            }
            //返回结果
            setResult(1, intent);
            //消毁这个页面
            finish();

        } else if (password.isFailure()) {
            // Shows the server's message, then resets the digits, dots, both entries and the
            // prompt, as a mismatch does.
            MyToast.showSingleToast(this, password.getMessage());
            //清空输入框
            modify_password.setText("");
            for (int i = 0; i < pwdImageViews.size(); i++) {
                pwdImageViews.get(i).setBackgroundResource(R.drawable.img_modify_mm_gang);
            }

            firstPassword = "";
            secondPassword = "";
            tv_modify_password.setText("请输入密码");

            // The current dialog is dismissed before a new keyboard replaces it.
            keyboardDialog.dismiss();
            keyboardDialog = KeyBoardDialogUtil.showNumberKeyboard(SetTradePasswordActivity.this, false, 6, modify_password);
            tv_modify_password.startAnimation(shakeAnimation);
        }
    }

    @Override
    public void retry(String action, String url, String requestBody, String loadingFlag) {
        // The base behaviour runs first. The saved string body is then rebuilt into a JSONObject
        // and re-sent through the interactor's four-argument request.
        super.retry(action, url, requestBody, loadingFlag);
        try {
            JSONObject jsonParams = new JSONObject(requestBody);
            // parseBoolean yields true only for "true" in any case; any other value, including
            // null, gives false.
            boolean secretBoolean = Boolean.parseBoolean(loadingFlag);
            interactor11.request(action, url, jsonParams, secretBoolean);
        } catch (JSONException e) {
            // If the body is not valid JSON, the trace is printed and nothing is re-sent.
            e.printStackTrace();
        }
    }
}
