/*
 * Second registration step: the user types the SMS code sent to the number from RegistActivity and
 * submits it. CommitInteractor sends each request and calls back into the CommitView methods here
 * by action key. A 60-second countdown starts at creation and keeps the resend link locked.
 * Tapping resend either fetches a cid first (startRun, after which startRunSuccess sends the code)
 * or sends the code directly. A successful submit stores uid and ticket in Preference, opens
 * MainActivity and closes this screen.
 */
package com.welberel.financing.regist;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.RegisterCode;
import com.welberel.financing.global.domain.StartRun;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.main.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class CommitActivity extends AppActivity implements View.OnClickListener, CommitView {
    @InjectView(R.id.et_commit_mobile)
    EditText et_commit_mobile;
    @InjectView(R.id.tv_commit)
    TextView tv_commit;
    @InjectView(R.id.tv_recive_getcode)
    TextView tv_recive_getcode;
    @InjectView(R.id.tv_register_phone)
    TextView tv_register_phone;
    @InjectView(R.id.rel_register_back)
    RelativeLayout rel_register_back;

    /**
     * Holds the typed code; the watcher refreshes it on each edit, and the submit tap sends it as
     * the code while registerPhone is the number.
     */
    String mobile = "";
    /**
     * Null when the phoneRegister extra is absent, which initViews and startRunSuccess check for.
     */
    String registerPhone = "";
    CommitInteractor interactor;
    boolean selectActivityCenter = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validate_code);
        ButterKnife.inject(this);
        initViews();
        interactor = new CommitInteractor(this, this);
        // RegistActivity opens this screen only after its code request succeeded, so the resend
        // link starts locked for the first 60 seconds.
        countDownTimer.start();
    }

    void initViews() {
        selectActivityCenter = getIntent().getBooleanExtra("isSelectActivityCenter", false);
        et_commit_mobile.requestFocus();
        registerPhone = getIntent().getStringExtra("phoneRegister");
        if (registerPhone != null) {
            // Splits the number 3-4-4, e.g. 13800000000 becomes 138-0000-0000. This needs at least
            // 11 characters, which holds because RegistActivity forwards only numbers matching
            // ^(1)\d{10}$.
            String headNumber = registerPhone.substring(0, 3);
            String betNumber = registerPhone.substring(3, 7);
            String tailNumber = registerPhone.substring(7, 11);
            tv_register_phone.setText(headNumber + "-" + betNumber + "-" + tailNumber);
        }
        tv_commit.setOnClickListener(this);
        rel_register_back.setOnClickListener(this);
        tv_recive_getcode.setOnClickListener(this);
        et_commit_mobile.addTextChangedListener(mobileWatcher);
        tv_commit.setEnabled(false);
        tv_commit.setBackgroundResource(R.drawable.bt_dl_jxk);
    }

    /**
     * 验证码输入的监听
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
            // Any non-empty input enables submit; the length and digits of the code are not
            // checked here.
            mobile = "" + et_commit_mobile.getText();
            if (mobile.length() > 0) {
                tv_commit.setEnabled(true);
                tv_commit.setBackgroundResource(R.drawable.bg_pressed_show);

            } else {
                tv_commit.setEnabled(false);
                tv_commit.setBackgroundResource(R.drawable.bt_dl_jxk);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_register_back:
                finish();
                break;
            case R.id.tv_recive_getcode:
                // The link is disabled at once to block repeated taps. The countdown's onFinish or
                // a rejected code request enables it again.
                tv_recive_getcode.setEnabled(false);
                // Preference returns an Object, so it is stringified before comparing. The "-1"
                // default means no cid is stored yet; startRun then runs first and startRunSuccess
                // sends the code.
                if ("-1".equals(String.valueOf(Preference.getInstance().get("cid", "-1")))) {
                    interactor.startRun();
                } else {
                    interactor.sendRegisterCode(registerPhone);
                }
                break;
            case R.id.tv_commit:
                interactor.register(registerPhone, mobile);
                break;
        }
    }

    @Override
    public void setCommitSuccess(JSONObject result) {
        // Success stores uid and ticket, mapping null to an empty string, then opens MainActivity.
        // Failure shows the server message and leaves this screen open for another try.
        RegisterCode registerCode = new RegisterCode(result);
        if (registerCode.isSuccess()) {

            String uid = "";
            String ticket = "";
            if (registerCode.getUid() == null) {
                uid = "";
            } else {
                uid = registerCode.getUid();
            }
            if (registerCode.getTicket() == null) {
                ticket = "";
            } else {
                ticket = registerCode.getTicket();
            }
            String title = registerCode.getTitle();
            Preference.getInstance().put("uid", uid);
            Preference.getInstance().put("ticket", ticket);
            Intent intent = new Intent(this, MainActivity.class);
            // A non-empty title sets isShowNotification, and MainActivity also receives the title
            // text itself.
            if (title.length() > 0) {
                intent.putExtra("isShowNotification", true);
            } else {
                intent.putExtra("isShowNotification", false);
            }
            intent.putExtra("title", title);
            intent.putExtra("isSelectActivityCenter", selectActivityCenter);
            startActivity(intent);
            finish();
        } else if (registerCode.isFailure()) {
            new MYAlertDialog(this, 4, "提示", registerCode.getMessage(), "", "确定").show();
        }
    }

    @Override
    public void startRunSuccess(JSONObject result) {
        StartRun startRun = new StartRun(result);
        // Saving the new cid makes later resend taps skip startRun and send the code directly.
        if (startRun.isSuccess()) {
            String cid = startRun.getCid();
            Preference.getInstance().put("cid", cid);
            if (registerPhone != null) {
                interactor.sendRegisterCode(registerPhone);
            } else {
                new MYAlertDialog(this, 4, "提示", "手机号为空请重新输入", "", "确定").show();
            }
        } else if (startRun.isFailure()) {
            // The link is enabled again here because no countdown will run to re-enable it.
            tv_recive_getcode.setEnabled(true);
            new MYAlertDialog(this, 4, "提示", startRun.getMessage(), "", "确定").show();
        }
    }

    @Override
    public void setRegistSuccess(JSONObject result) {
        RegisterCode registerCode = new RegisterCode(result);
        if (registerCode.isSuccess()) {
            // A successful resend restarts the countdown from the full 60 seconds.
            countDownTimer.start();
        } else if (registerCode.isFailure()) {
            tv_recive_getcode.setEnabled(true);
            new MYAlertDialog(this, 4, "提示", "获取数据失败，请稍后再试", "", "确定").show();
        }
    }

    /**
     * Counts 60 seconds in 1-second steps; the shown seconds come from integer division, so 42750
     * ms left displays 42.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            tv_recive_getcode.setEnabled(false);
            tv_recive_getcode.setText(Html.fromHtml("接收短信大约需要<font color='#FF0000'>" + millisUntilFinished / 1000 + "</font>秒"));
        }

        @Override
        public void onFinish() {
            tv_recive_getcode.setEnabled(true);
            tv_recive_getcode.setText(Html.fromHtml("<font color='#037AFF'>重新获取验证码</font>"));
            tv_recive_getcode.setTextColor(getResources().getColor(R.color.text_color_848484));
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Not cancelled on pause: the countdown runs on while the screen is hidden.
        countDownTimer.cancel();
    }

    @Override
    public void retry(String action, String url, String requestBody, String loadingFlag) {
        super.retry(action, url, requestBody, loadingFlag);
        try {
            JSONObject json = new JSONObject(requestBody);
            boolean b = Boolean.parseBoolean(loadingFlag);
            interactor.request(action, url, json, b);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
