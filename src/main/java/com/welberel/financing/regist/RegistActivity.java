/*
 * First registration step: the user enters a phone number and, after server checks, moves on to
 * CommitActivity to type the SMS code. The register tap checks the format locally, then calls
 * validateRegisterMobile. Next, registerValidSuccess confirms with the user and startRun fetches a
 * cid. startRunSuccess then stores it and requests the code, and setRegistSuccess opens
 * CommitActivity with the number. Each step is a RegistInteractor request whose reply lands in one
 * of the RegistView callbacks here.
 */
package com.welberel.financing.regist;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.common_activity.AgreementWebActivity;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.RegisterCode;
import com.welberel.financing.global.domain.StartRun;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.global.utils.MyToast;
import com.welberel.financing.global.utils.UmengUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistActivity extends AppActivity implements View.OnClickListener, RegistView {
    @InjectView(R.id.et_register_mobile)
    EditText et_register_mobile;
    @InjectView(R.id.tv_register)
    TextView tv_register;
    @InjectView(R.id.tv_register_agreement)
    TextView tv_register_agreement;
    @InjectView(R.id.rel_register_back)
    RelativeLayout rel_register_back;

    RegistInteractor interactor44;
    String mobile = "";
    /**
     * Read from the launch intent and forwarded to CommitActivity, which passes it on to
     * MainActivity.
     */
    boolean selectActivityCenter = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        ButterKnife.inject(this);
        initViews();
        interactor44 = new RegistInteractor(this, this);
        selectActivityCenter = getIntent().getBooleanExtra("isSelectActivityCenter", false);
    }

    void initViews() {
        et_register_mobile.requestFocus();
        // Register starts disabled with the inactive background until the watcher sees text.
        tv_register.setEnabled(false);
        tv_register.setBackgroundResource(R.drawable.bt_dl_jxk);
        tv_register.setOnClickListener(this);
        rel_register_back.setOnClickListener(this);
        tv_register_agreement.setOnClickListener(this);
        et_register_mobile.addTextChangedListener(mobileWatcher);
        tv_register.setText("注册");
    }

    /**
     * 手机号的监听
     */
    private TextWatcher mobileWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Keeps mobile in step with the input on every edit; any non-empty text enables
            // register, and the format is checked only on tap.
            mobile = "" + et_register_mobile.getText();
            if (mobile.length() > 0) {
                tv_register.setEnabled(true);
                tv_register.setBackgroundResource(R.drawable.bg_pressed_show);

            } else {
                tv_register.setEnabled(false);
                tv_register.setBackgroundResource(R.drawable.bt_dl_jxk);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_register_back:
                finish();
                break;
            case R.id.tv_register:
                // The pattern needs exactly 11 digits starting with 1: 13800000000 passes, while
                // 1380000000 (10 digits) or 23800000000 fails. Only a passing number is recorded
                // and sent for validation.
                if (mobile.matches("^(1)\\d{10}$")) {
                    UmengUtils.recordEvent(RegistActivity.this, "002");
                    interactor44.validateRegisterMobile(mobile);
                } else {
                    MyToast.showSingleToast(RegistActivity.this, getResources().getString(
                            R.string.phone_isNotFormt));
                }
                break;
            case R.id.tv_register_agreement:
                // intent is the shared Intent inherited from AppActivity
                intent.setClass(this, AgreementWebActivity.class);
                intent.putExtra("url_content", "http://apps.lender.example/helpcenter/signup.html");
                startActivity(intent);
                break;
        }
    }

    /**
     * Applies the same pattern as the tap check but shows the toast itself; registerValidSuccess
     * calls it because mobile may have been edited while the request was out.
     */
    private boolean isValidPhone(String phone) {
        boolean isValid = true;
        if (!phone.matches("^(1)\\d{10}$")) {
            MyToast.showSingleToast(this, getResources().getString(R.string.phone_isNotFormt));
            isValid = false;
        }
        return isValid;
    }

    @Override
    public void startRunSuccess(JSONObject result) {
        StartRun startRun = new StartRun(result);
        // Unlike CommitActivity, this path always runs startRun before requesting the code,
        // whatever cid is stored, and the new cid overwrites the old one.
        if (startRun.isSuccess()) {
            String cid = startRun.getCid();
            Preference.getInstance().put("cid", cid);
            interactor44.requestRegisterCode(mobile);
        } else if (startRun.isFailure()) {
            new MYAlertDialog(this,
                    4, "提示", startRun.getMessage(), "",
                    "确定").show();
        }
    }

    @Override
    public void registerValidSuccess(JSONObject result) {
        RegisterCode registerCode = new RegisterCode(result);
        if (registerCode.isSuccess()) {
            String code = registerCode.getCode();
            // Code "0" leads to the confirm dialog whose confirm calls startRun. Any other code
            // shows the already-registered dialog, whose confirm closes this screen.
            if ("0".equals(code)) {
                if (isValidPhone(mobile)) {
                    new MYAlertDialog(this, 8,
                            "确定手机号码", "短信验证码将发送至" + mobile, "取消", "确定") {
                        @Override
                        public void onConfirm() {
                            RegistActivity.this.interactor44.startRun();
                        }
                    }.show();
                }
            } else {
                new MYAlertDialog(this, 8, "提示",
                        "该手机号已注册，请重新输入或直接登录", "取消", "登录") {
                    @Override
                    public void onConfirm() {
                        RegistActivity.this.finish();
                    }
                }.show();
            }
        } else if (registerCode.isFailure()) {
            new MYAlertDialog(this,
                    4, "提示", registerCode.getMessage(), "",
                    "确定").show();
        } else {
            new MYAlertDialog(this,
                    4, "提示", "获取数据失败，请稍后再试", "", "确定")
                    .show();
        }
    }

    @Override
    public void setRegistSuccess(JSONObject result) {
        RegisterCode registerCode = new RegisterCode(result);
        // Passes the current mobile, which CommitActivity splits 3-4-4. This screen is not
        // finished, so back from CommitActivity returns here.
        if (registerCode.isSuccess()) {
            Intent intent = new Intent(RegistActivity.this, CommitActivity.class);
            intent.putExtra("phoneRegister", mobile);
            intent.putExtra("isSelectActivityCenter", selectActivityCenter);
            startActivity(intent);
        } else if (registerCode.isFailure()) {
            new MYAlertDialog(this,
                    4, "提示", registerCode.getMessage(), "",
                    "确定").show();
        } else {
            new MYAlertDialog(this,
                    4, "提示", "获取数据失败，请稍后再试", "", "确定")
                    .show();
        }
    }

    /**
     * Works like CommitActivity.retry: the stored body and flag are parsed and re-sent through
     * interactor44, so the reply reaches the same callback; a body that fails to parse is only
     * logged.
     */
    @Override
    public void retry(String action, String url, String requestBody, String loadingFlag) {
        super.retry(action, url, requestBody, loadingFlag);
        try {
            JSONObject json = new JSONObject(requestBody);
            boolean b = Boolean.parseBoolean(loadingFlag);
            interactor44.request(action, url, json, b);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
