/*
 * Changes the trade password through a six-digit custom keyboard dialog shown instead of the
 * system keyboard. bindViews connects the input field, the keyboard dialog and six dot images.
 * Typing goes to PasswordTextWatcher and key presses to KeyboardClickListener, both built around
 * this activity. startGestureVerify checks oldPayCode on the server with "isTradePwdResult".
 * updateTradePassword sends oldPayCode and newPayCode with "updateTradePwd", and a separate
 * callback handles each reply.
 */
package com.welberel.financing.ui;

import android.app.Dialog;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.b.ApiRequest;
import com.welberel.financing.c.EntityParser;
import com.welberel.financing.entity.BackResultEntity;
import com.welberel.financing.entity.member.SetTradePwdEntityVo;
import com.welberel.financing.util.EditTextUtil;
import com.welberel.financing.util.KeyboardDialogUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改交易密码页面
 */
public class ModifyPasswordActivity extends BaseActivity{

    private ImageView pwdDot1,pwdDot2,pwdDot3,pwdDot4,pwdDot5,pwdDot6;

    /**
     * These codes are read as they stand when a request body is built, so they must be filled
     * before the matching request method is called.
     */
    String oldPayCode = "";
    String inputPayCode = "";
    String newPayCode = "";
    SetTradePwdEntityVo tradePwdVo;
    String firstPassword;
    String confirmPassword;
    Boolean verified = false;

    ArrayList<ImageView> dotViews = new ArrayList<ImageView>();
    EditText pwdInput;
    TextView hintText;
    Animation shakeAnim;
    Dialog keyboardDialog;
    /**
     * 初始化页面控件
     */
    @Override
    protected void bindViews() {
        pwdInput = (EditText)findViewById(R.id.et_xgjymm_srjmm);
        hintText = (TextView) findViewById(R.id.tv_xgjymm);

        // Built with length 6 to match the six dot images; keyboardListener is a field
        // initialiser, so it already exists when bindViews runs.
        keyboardDialog = KeyboardDialogUtil.createKeyboardDialog(this, false, 6, pwdInput,keyboardListener);

        pwdDot1 = (ImageView)findViewById(R.id.imgv_xgjymm_srjmm1);
        pwdDot2 = (ImageView)findViewById(R.id.imgv_xgjymm_srjmm2);
        pwdDot3 = (ImageView)findViewById(R.id.imgv_xgjymm_srjmm3);
        pwdDot4 = (ImageView)findViewById(R.id.imgv_xgjymm_srjmm4);
        pwdDot5 = (ImageView)findViewById(R.id.imgv_xgjymm_srjmm5);
        pwdDot6 = (ImageView)findViewById(R.id.imgv_xgjymm_srjmm6);
        // Clearing first keeps the list at exactly six dots, in on-screen order, even if bindViews
        // runs again.
        dotViews.clear();
        dotViews.add(pwdDot1); dotViews.add(pwdDot2); dotViews.add(pwdDot3);
        dotViews.add(pwdDot4); dotViews.add(pwdDot5); dotViews.add(pwdDot6);
        // The system keyboard is suppressed so that entry goes through the custom keyboard dialog.
        EditTextUtil.hideSoftInput(this, pwdInput);
        pwdInput.setOnClickListener(new PasswordInputClickListener(this));
    }

    /**
     * 设置页面显示
     */
    @Override
    protected void setupLayout() {
        this.setContentView(R.layout.activity_xiugaijiaoyimima);
    }

    /**
     * 初始化页面数据
     */
    @Override
    protected void initData() {
        setTitleText("修改交易密码");
        shakeAnim = AnimationUtils.loadAnimation(currentActivity, R.anim.shake);
        //输入界面提示
        hintText.setText("输入旧密码");
    }

    /**
     * 绑定监听事件
     */
    @Override
    protected void bindListeners() {
        // textWatcher is created during construction, so it is ready before listeners are bound.
        pwdInput.addTextChangedListener(textWatcher);
    }

    @Override
    protected void handlePendingAction(){}

    @Override
    protected void onTitleRightClick(){}

    /**
     * 键盘按键点击监听
     */
    View.OnClickListener keyboardListener = new KeyboardClickListener(this);

    /**
     * 文本监听
     */
    private TextWatcher textWatcher = new PasswordTextWatcher(this);

    /**
     * 提交修改交易密码
     */
    final void updateTradePassword() {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.context = currentActivity;
        JSONObject body = new JSONObject();
        try {
            body.put("transNo", "updateTradePwd");
            body.put("oldPaymentCode", oldPayCode);
            body.put("newPaymentCode", newPayCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiRequest.params = body;
        EntityParser parser = new EntityParser(BackResultEntity.class);
        apiRequest.parser = parser;
        requestData(3, apiRequest, new UpdatePwdCallback(this));
    }

    /**
     * 校验旧交易密码
     */
    final void startGestureVerify() {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.context = currentActivity;
        JSONObject body = new JSONObject();
        try {
            body.put("transNo", "isTradePwdResult");
            body.put("paymentCode", oldPayCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiRequest.params = body;
        EntityParser parser = new EntityParser(BackResultEntity.class);
        apiRequest.parser = parser;
        requestData(3, apiRequest, new CheckPwdCallback(this));
    }
}
