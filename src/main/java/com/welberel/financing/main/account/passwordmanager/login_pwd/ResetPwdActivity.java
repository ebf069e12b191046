/*
 * Runs a two-screen reset of the login password, with one class serving both screens chosen by the
 * byte extra "type". In step 1 the user types a mobile number; when it equals the current user's
 * phone, an SMS code is requested through LoginPwdInteractor. A successful reply opens a second
 * instance in step 2 that carries that number. Step 2 locks re-sending behind a countdown and
 * sends the number and typed code to reset the password. The interactor answers through
 * setSmsResponse and setResetLoginPwd, which pick the next screen or show the error text.
 */
package com.welberel.financing.main.account.passwordmanager.login_pwd;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.WalrusApplication;
import com.welberel.financing.view.CommonTitleLayout;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPwdActivity extends AppActivity implements View.OnClickListener,LoginPwdView {

    @InjectView(R.id.et_mobile)
    EditText etRegistMobile;

    @InjectView(R.id.tv_commit)
    TextView tvCommit;

    @InjectView(R.id.tv_recive_getcode)
    TextView tvGetSmsCode;

    @InjectView(R.id.ll_sms_parent)
    LinearLayout llSmsLayout;

    @InjectView(R.id.et_sms_code)
    EditText etSmsCode;

    @InjectView(R.id.tv_error_tip)
    TextView tvErrorTip;

    boolean fromSelectActivityCenter = false;

    public static final byte TYPE_RESET_STEP1 = 1;//show phone
    public static final byte TYPE_RESET_STEP2 = 2;//show sms

    /**
     * Holds the step-1 screen so that a later step-2 screen can close it after a successful reset.
     * The weak reference stops this static field from keeping a finished activity in memory.
     */
    public static WeakReference<ResetPwdActivity> instance;

    int type;

    LoginPwdInteractor interactor;

    /**
     * Set only in step 2, from the extra that step 1 passes. It is used both for re-sending the
     * code and for the reset request.
     */
    String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_login_pwd);
        ButterKnife.inject(this);

        // Must exist before initView wires click handlers that call it.
        interactor = new LoginPwdInteractor(this, this);
        initView();
    }

    void initView() {
        fromSelectActivityCenter = this.getIntent().getBooleanExtra("isSelectActivityCenter", false);
        CommonTitleLayout commonTitle = (CommonTitleLayout) findViewById(R.id.common_title);
        setupTitle(commonTitle, "找回登录密码");
        // A missing extra falls back to step 1. A value other than 1 or 2 matches neither case
        // below, so only the disabled submit button gets configured.
        type = this.getIntent().getByteExtra("type",TYPE_RESET_STEP1);

        //set up view, different view with different flow type
        switch (type) {
            case TYPE_RESET_STEP1:
                etRegistMobile.addTextChangedListener(inputWatcher);
                tvCommit.setBackgroundResource(R.drawable.bt_dl_jxk);
                llSmsLayout.setVisibility(View.GONE);
                etRegistMobile.setVisibility(View.VISIBLE);
                // Only the step-1 screen registers itself here, so setResetLoginPwd on the step-2
                // screen finds the screen before it.
                instance = new WeakReference<ResetPwdActivity>(this);
                break;
            case TYPE_RESET_STEP2:
                // Step 1 has just sent a code, so re-sending is locked for 60 seconds as soon as
                // this screen opens.
                countDownTimer.start();
                llSmsLayout.setVisibility(View.VISIBLE);
                etRegistMobile.setVisibility(View.GONE);
                etSmsCode.requestFocus();
                etSmsCode.addTextChangedListener(inputWatcher);
                tvGetSmsCode.setOnClickListener(this);
                mobile = this.getIntent().getStringExtra("mobile");
                break;
        }

        //set up submit btn click listener
        tvCommit.setEnabled(false);
        tvCommit.setBackgroundResource(R.drawable.bt_dl_jxk);
        tvCommit.setOnClickListener(this);

    }

    /*
    事件处理
    1，发短信 获取短信验证码
    2,获取短信验证码 开始读秒
    3,判断用户输入的手机号是否正确
    4，根据用户输入的短信验证码找回登录密码
     */

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_recive_getcode:
                interactor.requestSmsCode(mobile);
                break;
            case R.id.tv_commit:
                switch (type) {
                    case TYPE_RESET_STEP1:
                        // The typed number must equal the stored phone exactly as text, so the
                        // same number with spaces or a country prefix does not match.
                        String userPhone = WalrusApplication.getCurrentPhoneNum();
                        if (userPhone.equals(etRegistMobile.getText().toString())) {
                            interactor.requestSmsCode(etRegistMobile.getText().toString());
                            tvErrorTip.setVisibility(View.GONE);
                        } else {
                            showError("手机号有误！");
                        }
                        break;
                    case TYPE_RESET_STEP2:
                        // smsCode is the last text seen by the watcher, and it is non-empty
                        // whenever this button is enabled.
                        interactor.resetPwd(mobile, smsCode);
                        break;
                }
                break;
        }
    }


    /*
    第二步中需要判读手机验证码是否输入正确
     */

    String smsCode = "";


    /**
     * One watcher is shared by both input fields. afterTextChanged branches on type rather than on
     * which field changed, and it is the only method with a body.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            switch (type) {
                case TYPE_RESET_STEP1:
                    // Only the length is checked here, so any 11 characters enable submit; the
                    // number itself is checked on click.
                    if (etRegistMobile.getText().toString().length() == 11) {
                        tvCommit.setEnabled(true);
                        tvCommit.setBackgroundResource(R.drawable.bg_pressed_show);
                    } else {
                        tvCommit.setEnabled(false);
                        tvCommit.setBackgroundResource(R.drawable.bt_dl_jxk);
                    }
                    break;
                case TYPE_RESET_STEP2:
                    smsCode = etSmsCode.getText().toString();
                    if (smsCode.length() > 0) {
                        tvCommit.setEnabled(true);
                        tvCommit.setBackgroundResource(R.drawable.bg_pressed_show);
                    } else {
                        tvCommit.setEnabled(false);
                        tvCommit.setBackgroundResource(R.drawable.bt_dl_jxk);
                    }
                    break;
            }
        }
    };

    /**
     * Counts down 60 s in 1 s ticks. Each tick disables the re-send button and shows whole seconds
     * left, e.g. 45500 ms shows "45s". When it finishes, the button is enabled again.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            tvGetSmsCode.setEnabled(false);
            tvGetSmsCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            tvGetSmsCode.setEnabled(true);
            tvGetSmsCode.setText(Html.fromHtml("<font color='#037AFF'>重新获取</font>"));
            tvGetSmsCode.setTextColor(getResources().getColor(R.color.text_color_848484));
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks once the screen is gone.
        countDownTimer.cancel();
    }


    /**
     * Re-issues a failed request. The body is parsed back into JSON, and loadingFlag becomes the
     * POST flag through Boolean.parseBoolean, so only "true" in any letter case gives a POST. A
     * body that is not valid JSON is only printed, and nothing is sent.
     */
    @Override
    public void retry(String action , String url , String requestBody , String loadingFlag) {
        super.retry(action , url , requestBody , loadingFlag);

        try {
            JSONObject obj = new JSONObject(requestBody);
            boolean isPost = Boolean.parseBoolean(loadingFlag);
            interactor.request(action,url,obj,isPost);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setLoginPwd(JSONObject json) {

    }

    @Override
    public void setUpdateLoginPwd(JSONObject json) {

    }

    private void showError(String errorMsg){
        tvErrorTip.setVisibility(View.VISIBLE);
        tvErrorTip.setText(errorMsg);
    }

    /**
     * State "10000" is the only success path. It opens the password manager screen with both flags
     * true, then finishes this screen and, if it is still alive, the step-1 screen kept in
     * instance. Any other state shows the server message, or empty text if there is none.
     */
    @Override
    public void setResetLoginPwd(JSONObject json) {
        String state = json.optString("state");
        String message = json.optString("message");
        if("10000".equals(state)){
            Intent intent = new Intent(ResetPwdActivity.this,LoginPwdManagerActivity.class);
            intent.putExtra("isSetOrUpdate",true);
            intent.putExtra("isHideReset",true);
            startActivity(intent);
            ResetPwdActivity.this.finish();
            if(instance != null){
                ResetPwdActivity activity = instance.get();
                if (activity != null){
                    activity.finish();
                }
            }
        }else{
            showError(message);
        }
    }

    /**
     * Uses the same success test as setResetLoginPwd. In step 1, success opens a new step-2 screen
     * with the typed number, while this screen stays open until the reset succeeds. In step 2,
     * success means a code was re-sent, so only the countdown restarts.
     */
    @Override
    public void setSmsResponse(JSONObject json) {
        String state = json.optString("state");
        String message = json.optString("message");
        if("10000".equals(state)){
            switch (type){
                case TYPE_RESET_STEP1:
                    Intent intent = new Intent(ResetPwdActivity.this,ResetPwdActivity.class);
                    intent.putExtra("type",TYPE_RESET_STEP2);
                    intent.putExtra("mobile",etRegistMobile.getText().toString());
                    startActivity(intent);
                    break;
                case TYPE_RESET_STEP2://重新获取短信
                    countDownTimer.start();
                    break;
            }
        }else{
            showError(message);
        }
    }
}
