/*
 * Registers a new member with a phone number and an SMS code. A phone that matches phonePattern
 * enables the send-code button. A send reply with result true creates registerVo, starts the
 * countdown and enables the register button. Registering requires registerVo to be non-null and
 * posts the phone, the channel code and the typed code. On success it saves the member id and
 * status and replaces this screen with MainActivity.
 */
package com.welberel.financing.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.welberel.financing.R;
import com.welberel.financing.entity.BackResultEntity;
import com.welberel.financing.entity.member.RegisterVo;
import com.welberel.financing.parser.EntityParser;
import com.welberel.financing.request.ApiRequest;
import com.welberel.financing.util.ApiConst;
import com.welberel.financing.util.AppConst;
import com.welberel.financing.util.AppFormats;
import com.welberel.financing.util.DialogUtil;
import com.welberel.financing.util.VerifyCodeTimer;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: RegisterActivity
 * @Description: 注册
 */
public class RegisterActivity extends BaseActivity {
    Button registerButton;
    TextView sendCodeButton;
    EditText phoneInput, codeInput;
    VerifyCodeTimer countdownTimer;
    /**
     * Accepts exactly 11 digits starting with 1. For example, "12345678901" matches, while
     * "1234567890" (10 digits) and "22345678901" do not.
     */
    private String phonePattern = "^(1)\\d{10}$";
    private TextView agreementText;
    /**
     * registerVo is used only as a flag. It becomes non-null after the first successful send-code
     * reply and is never cleared afterwards.
     */
    RegisterVo registerVo;
    String phoneNumber = "", messageCode = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_huoqu:
                // The number is read from the field at tap time and stored in phoneNumber, which
                // sendSmsCode sends.
                phoneNumber = phoneInput.getText().toString();
                if (!phoneNumber.matches(phonePattern)) {
                    showToast("手机号码不符合规范",
                            Toast.LENGTH_SHORT);
                    break;
                } else {
                    sendSmsCode();
                    codeInput.requestFocus();
                }
                break;
            case R.id.bt_zc:
                // The register tap reads the field again and does not re-check it against
                // phonePattern. The number sent is whatever the field holds now.
                phoneNumber = phoneInput.getText().toString();
                if (registerVo != null) {
                    submitRegistration(phoneNumber);
                } else {
                    // Shown when no send-code reply has succeeded yet, even if a code has been
                    // typed.
                    showToast("请获取验证码后再登录",
                            Toast.LENGTH_SHORT);
                }
                break;
            case R.id.bt_yhdl:
                openPageAndClearStack(LoginActivity.class);
                break;
            case R.id.img_regist:
                openPageAndClearStack(LoginActivity.class);
                break;
            case R.id.tv_fuwuxieyi:
                // Opens the service agreement in HelpContentActivity, passing the page URL and
                // title as extras.
                Intent intent = new Intent(this, HelpContentActivity.class);
                intent.putExtra("url",
                        "http://apps.company.example/helpcenter/signup.html");
                intent.putExtra("title", "服务协议");
                startActivity(intent);
                break;
        }
        super.onClick(v);
    }

    @Override
    protected void bindViews() {
        registerButton = (Button) findViewById(R.id.bt_zc);
        sendCodeButton = (TextView) findViewById(R.id.bt_huoqu);
        phoneInput = (EditText) findViewById(R.id.et_yh_shoujih);
        codeInput = (EditText) findViewById(R.id.et_duanxin_yzm);
        agreementText = (TextView) findViewById(R.id.tv_fuwuxieyi);
        // The close image returns to login the same way the login button does.
        findViewById(R.id.img_regist).setOnClickListener(this);
        // The timer is bound to the send-code view and is started only by a successful send reply.
        countdownTimer = new VerifyCodeTimer(sendCodeButton, currentActivity);
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_zhuce);
    }

    @Override
    protected void initData() {
        // Both buttons start disabled. phoneWatcher enables send-code, and codeWatcher or a
        // successful send enables register.
        sendCodeButton.setEnabled(false);
        registerButton.setEnabled(false);
    }

    @Override
    protected void bindListeners() {
        registerButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        phoneInput.addTextChangedListener(phoneWatcher);
        codeInput.addTextChangedListener(codeWatcher);
        agreementText.setOnClickListener(this);
    }

    @Override
    protected void onActivityResultOk() {
    }

    @Override
    protected void onTitleRightClick() {
    }

    /**
     * 手机号码输入框
     */
    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String number = s.toString();
            // The whole text must match, so send-code stays disabled while the number is
            // incomplete.
            if (number.matches(phonePattern)) {
                sendCodeButton.setEnabled(true);
            } else {
                sendCodeButton.setEnabled(false);
            }
            // Any edit to the phone disables register. It is enabled again only by typing in the
            // code field or by a new successful send.
            registerButton.setEnabled(false);
        }
    };
    /**
     * 验证码输入框
     */
    private TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            messageCode = s.toString();
            // Any non-empty code enables the button. The onClick check on registerVo is what
            // blocks a register attempt made before a code was sent.
            registerButton.setEnabled(!"".equals(messageCode));
        }
    };

    private void sendSmsCode() {
        ApiRequest request = new ApiRequest();
        request.context = currentActivity;
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("transNo", "memberservice_sendMsg");
            jsonParams.put("mobilePhone", phoneNumber);
            jsonParams.put("messageFlag", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.params = jsonParams;
        request.parser = new EntityParser(BackResultEntity.class);
        requestData(3, request, new ResultCallback<HashMap<String, Object>>() {
            @Override
            protected void onSuccess(HashMap<String, Object> parser) {
                BackResultEntity result = (BackResultEntity) parser
                        .get(ApiConst.KEY_EXTRA_PARSER_ENTITY);
                if (result != null) {
                    // Only result.result is checked here, not resultCode. A true result with any
                    // code counts as sent.
                    if (result.result) {
                        registerVo = new RegisterVo();
                        countdownTimer.start();
                        registerButton.setEnabled(true);
                        showToast(
                                AppFormats.formatTips(result.reason,
                                        AppConst.TIP_MESSAGE),
                                Toast.LENGTH_SHORT);
                    } else {
                        currentDialog = DialogUtil
                                .showTipDialog(currentActivity, AppFormats
                                        .formatTips(result.reason,
                                                AppConst.TIP_MESSAGE));
                    }
                }
            }
        });
    }

    private void submitRegistration(final String phone) {
        ApiRequest request = new ApiRequest();
        // Unlike the other requests, this one sets request.url explicitly in addition to the
        // transNo.
        request.url = "https://erp.company.example/appservice/memberservice_register";
        request.context = currentActivity;
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("transNo", "register");
            jsonParams.put("mobilePhone", phone);
            // The channel code read from the app's meta-data is sent as the registration source.
            jsonParams.put("source", getChannelCode(this));
            jsonParams.put("messageCode", messageCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.params = jsonParams;
        request.parser = new EntityParser(BackResultEntity.class);
        requestData(3, request, new ResultCallback<HashMap<String, Object>>() {
            @Override
            protected void onSuccess(HashMap<String, Object> parser) {
                BackResultEntity result = (BackResultEntity) parser
                        .get(ApiConst.KEY_EXTRA_PARSER_ENTITY);
                if (result != null) {
                    // Success needs result true and resultCode 0. The saved member id and status
                    // are what the rest of the app reads through AppFormats.
                    if (result.result && result.resultCode == 0) {
                        AppFormats.saveMemberId(currentActivity,
                                result.data.memberID);
                        AppFormats.saveMemberStatus(currentActivity,
                                result.data.memberStatus);
                        Intent intent = new Intent();
                        intent.setClass(currentActivity, MainActivity.class);
                        startActivity(intent);
                        // Finishes so that Back from the main screen does not return to
                        // registration.
                        finish();
                    } else {
                        currentDialog = DialogUtil
                                .showTipDialog(currentActivity, AppFormats
                                        .formatTips(result.reason,
                                                AppConst.TIP_SUBMIT));
                    }
                }
            }
        });
    }

    /**
     * 获取渠道号
     *
     * @return
     */
    public String getChannelCode(Context context) {
        // Reads the integer channel meta-data from this app's own ApplicationInfo. For example, a
        // value of 7 returns "7". If the package info is not found, it returns "-1".
        String channelCode = "-1";
        int version = -1;
        try {
            version = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA).metaData
                    .getInt("UMENG_CHANNEL");
            channelCode = version + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelCode;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so it stops updating the send-code view after the activity is
        // gone.
        countdownTimer.cancel();
    }

    // 监听物理返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens MainNoLoginActivity and then still passes the key to the base class for its
        // normal handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            openPage(MainNoLoginActivity.class);
        }
        return super.onKeyDown(keyCode, event);
    }
}
