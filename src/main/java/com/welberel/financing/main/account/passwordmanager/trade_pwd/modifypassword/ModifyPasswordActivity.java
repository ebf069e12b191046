/*
 * Drives a three-stage entry of a six-digit trade password through one EditText, fed by a number
 * keyboard dialog from KeyBoardDialogUtil, with six dot images mirroring how many digits are
 * typed. The TextWatcher acts each time the text reaches six characters. First it stores the old
 * password and sends CommonUtil.md5 of it to ModifyPasswordInteractor for checking, and
 * checkPasswordSuccess unlocks the next stage by setting newPasswordReady. The next six digits
 * become the new password, and the six after that the confirmation. A matching confirmation sends
 * both hashes for the change, and modifyPasswordSuccess either opens the success screen or resets
 * everything to the old-password stage.
 */
package com.welberel.financing.main.account.passwordmanager.trade_pwd.modifypassword;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.common_activity.SuccessActivity;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.Password;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.global.utils.MyToast;
import com.welberel.financing.view.CommonTitleLayout;
import com.welberel.financing.view.KeyBoardDialogUtil;
import com.welberel.financing.view.KeyBoardUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPasswordActivity extends AppActivity implements ModifyPaswordView {
    @InjectView(R.id.et_modify_password)
    EditText et_modify_password;
    @InjectView(R.id.tv_modify_password)
    TextView tv_modify_password;

    /**
     * Created in onCreate before the watcher is attached, so the watcher's checkPassword and
     * modifyPassword calls always find it set.
     */
    ModifyPasswordInteractor interactor10;
    @InjectView(R.id.imgv_xgjymm_srjmm6)
    ImageView imgv_xgjymm_srjmm6;
    @InjectView(R.id.imgv_xgjymm_srjmm5)
    ImageView imgv_xgjymm_srjmm5;
    @InjectView(R.id.imgv_xgjymm_srjmm4)
    ImageView imgv_xgjymm_srjmm4;
    @InjectView(R.id.imgv_xgjymm_srjmm3)
    ImageView imgv_xgjymm_srjmm3;
    @InjectView(R.id.imgv_xgjymm_srjmm2)
    ImageView imgv_xgjymm_srjmm2;
    @InjectView(R.id.imgv_xgjymm_srjmm1)
    ImageView imgv_xgjymm_srjmm1;

    /**
     * Most stage changes cancel this dialog and store a freshly shown one here.
     */
    Dialog keyboardDialog;
    private Animation shakeAnimation;
    /**
     * Stage state: an empty string means that stage has not been entered yet, and the watcher
     * fills oldPassword, then newPassword, then confirmPassword, in that order.
     */
    private String oldPassword = "";
    private String newPassword = "";
    private String confirmPassword = "";
    /**
     * Set true only when the old-password check returns code "1004"; no shown code sets it back to
     * false.
     */
    private Boolean newPasswordReady = false;
    /**
     * The six dot images in digit order, so index i shows digit i+1; filled in initViews.
     */
    private ArrayList<ImageView> passwordDots = new ArrayList<ImageView>();
    // 接收edittext的文本
    protected String currentText;
    /**
     * Snapshot taken before each edit so afterTextChanged can tell whether a character was added
     * or removed.
     */
    private String previousText;
    private InputMethodManager inputMethodManager;
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
            previousText = "" + et_modify_password.getText();
        }

        @Override
        public void afterTextChanged(Editable s) {
            currentText = "" + et_modify_password.getText();
            // 更新密码圆点显示
            if (previousText.length() < currentText.length()) {
                passwordDots.get(currentText.length() - 1).setBackgroundResource(R.drawable.img_modify_mm_dian);
            } else {
                passwordDots.get(currentText.length()).setBackgroundResource(R.drawable.img_modify_mm_gang);
            }
            //输入满6位密码
            if (currentText.length() == 6) {
                //获取旧密码
                if ("".equals(oldPassword)) {
                    oldPassword = currentText;
                    //校验旧密码
                    interactor10.checkPassword(CommonUtil.md5(oldPassword));
                    //获取新密码
                } else if ("".equals(newPassword) && newPasswordReady) {
                    newPassword = currentText;
                    // Triggers this watcher again with empty text, which is harmless because the
                    // six-character block is skipped at length 0.
                    et_modify_password.setText("");
                    for (int i = 0; i < passwordDots.size(); i++) {
                        passwordDots.get(i).setBackgroundResource(R.drawable.img_modify_mm_gang);
                    }
                    tv_modify_password.setText("再次输入新密码");
                    keyboardDialog.cancel();
                    keyboardDialog = KeyBoardDialogUtil.showNumberKeyboard(ModifyPasswordActivity.this, false, 6, et_modify_password);
                    //获取确认密码
                } else if ("".equals(confirmPassword) && newPasswordReady) {
                    confirmPassword = currentText;
                    if (confirmPassword.equals(newPassword)) {
                        inputMethodManager.hideSoftInputFromWindow(et_modify_password.getWindowToken(), 0);
                        // Sends hashes of the old password and of the confirmation, which equals
                        // the new password at this point.
                        interactor10.modifyPassword(CommonUtil.md5(oldPassword), CommonUtil.md5(confirmPassword));
                    } else {
                        // On mismatch the whole flow restarts from the old-password stage, so the
                        // next six digits are checked with the server again.
                        new MYAlertDialog(ModifyPasswordActivity.this,
                                4, "提示", "两次密码不一致，请重新输入", "确定", "").show();
                        vibrator();
                        et_modify_password.setText("");
                        for (int i = 0; i < passwordDots.size(); i++) {
                            passwordDots.get(i).setBackgroundResource(R.drawable.img_modify_mm_gang);
                        }
                        oldPassword = "";
                        newPassword = "";
                        confirmPassword = "";
                        tv_modify_password.setText("输入旧密码");
                        tv_modify_password.startAnimation(shakeAnimation);
                        keyboardDialog.cancel();
                        keyboardDialog = KeyBoardDialogUtil.showNumberKeyboard(ModifyPasswordActivity.this, false, 6, et_modify_password);
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifypassword);
        ButterKnife.inject(this);
        initViews();
        // The watcher is bound last, so no text change reaches it before the interactor and the
        // dot list exist.
        interactor10 = new ModifyPasswordInteractor(ModifyPasswordActivity.this,
                ModifyPasswordActivity.this);
        bindTextWatcher();
    }


    protected void initViews() {
        CommonTitleLayout common_title = (CommonTitleLayout) findViewById(R.id.common_title);
        setupTitle(common_title, "修改交易密码");
        // Opens the keyboard for the old password right away; the same arguments are used at every
        // later reopen.
        keyboardDialog = KeyBoardDialogUtil.showNumberKeyboard(ModifyPasswordActivity.this, false, 6, et_modify_password);
        // Cleared first so the list always holds exactly these six images, in order.
        passwordDots.clear();
        passwordDots.add(imgv_xgjymm_srjmm1);
        passwordDots.add(imgv_xgjymm_srjmm2);
        passwordDots.add(imgv_xgjymm_srjmm3);
        passwordDots.add(imgv_xgjymm_srjmm4);
        passwordDots.add(imgv_xgjymm_srjmm5);
        passwordDots.add(imgv_xgjymm_srjmm6);
        shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);//抖动动画
        tv_modify_password.setText("输入旧密码");
        et_modify_password.requestFocus();

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(et_modify_password, 0);

        KeyBoardUtil.disableSoftInput(ModifyPasswordActivity.this, et_modify_password);
        // Each tap shows a fresh keyboard dialog and makes it the one that later stages cancel.
        et_modify_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboardDialog = KeyBoardDialogUtil.showNumberKeyboard(ModifyPasswordActivity.this, false, 6, et_modify_password);
            }
        });
    }

    void bindTextWatcher() {
        this.et_modify_password.addTextChangedListener(textWatcher);
    }

    @Override
    public void modifyPasswordSuccess(JSONObject jb) {
        // Success opens SuccessActivity with type "modifyPassword" and closes this screen. Failure
        // shows the message in a toast and restarts at the old-password stage. A reply that is
        // neither does nothing.
        Password setPwd = new Password(jb);
        if (setPwd.isSuccess()) {
            Intent intent = new Intent(context, SuccessActivity.class);
            intent.putExtra("type", "modifyPassword");
            startActivity(intent);
            finish();
        } else if (setPwd.isFailure()) {
            MyToast.showSingleToast(ModifyPasswordActivity.this, setPwd.getMessage());
            et_modify_password.setText("");
            keyboardDialog.cancel();
            keyboardDialog = KeyBoardDialogUtil.showNumberKeyboard(ModifyPasswordActivity.this, false, 6, et_modify_password);
            for (int i = 0; i < passwordDots.size(); i++) {
                passwordDots.get(i).setBackgroundResource(R.drawable.img_modify_mm_gang);
            }
            oldPassword = "";
            newPassword = "";
            confirmPassword = "";
            tv_modify_password.setText("输入旧密码");
            tv_modify_password.startAnimation(shakeAnimation);
        }
    }

    @Override
    public void checkPasswordSuccess(JSONObject jb) {
        // For a successful reply, branches on the code from getPwd. "1004" advances to the
        // new-password stage, the other listed codes clear the input and return to an old-password
        // prompt, and any unlisted code leaves the screen unchanged.
        Password setPwd = new Password(jb);
        if (setPwd.isSuccess()) {
            if ("1004".equals(setPwd.getPwd())) {
                et_modify_password.setText("");
                for (int i = 0; i < passwordDots.size(); i++) {
                    passwordDots.get(i).setBackgroundResource(R.drawable.img_modify_mm_gang);
                }
                keyboardDialog.cancel();
                keyboardDialog = KeyBoardDialogUtil.showNumberKeyboard(ModifyPasswordActivity.this, false, 6, et_modify_password);
                tv_modify_password.setTextColor(Color.parseColor("#848484"));
                tv_modify_password.setText("请输入新密码");
                newPasswordReady = true;
            } else if ("1003".equals(setPwd.getPwd())) {
                vibrator();
                clearInput();
                tv_modify_password.setText(setPwd.getMessage());
                tv_modify_password.setTextColor(Color.parseColor("#FF0000"));
                tv_modify_password.startAnimation(shakeAnimation);
                // clearInput cancelled the dialog, so a new one is shown; the "1006" and failure
                // branches below show none, leaving a tap on the field to reopen it.
                keyboardDialog = KeyBoardDialogUtil.showNumberKeyboard(ModifyPasswordActivity.this, false, 6, et_modify_password);
            } else if ("1005".equals(setPwd.getPwd())) {
                vibrator();
                clearInput();
                tv_modify_password.setText("输入旧密码");
                tv_modify_password.startAnimation(shakeAnimation);
                keyboardDialog = KeyBoardDialogUtil.showNumberKeyboard(ModifyPasswordActivity.this, false, 6, et_modify_password);
            } else if ("1006".equals(setPwd.getPwd())) {
                clearInput();
                tv_modify_password.setText("输入旧密码");
                tv_modify_password.setTextColor(Color.parseColor("#848484"));
                new MYAlertDialog(ModifyPasswordActivity.this, 4, "提示", setPwd.getMessage(), "", "确定").show();
            }

        } else if (setPwd.isFailure()) {
            clearInput();
            tv_modify_password.setTextColor(Color.parseColor("#848484"));
            tv_modify_password.setText("输入旧密码");
            new MYAlertDialog(ModifyPasswordActivity.this, 4, "提示", setPwd.getMessage(), "", "确定").show();
        }
    }

    /**
     * Resets the field, all dots and the three stage strings, and cancels the keyboard; the prompt
     * text, its colour and newPasswordReady are left to the caller.
     */
    void clearInput() {
        et_modify_password.setText("");
        for (int i = 0; i < passwordDots.size(); i++) {
            passwordDots.get(i).setBackgroundResource(R.drawable.img_modify_mm_gang);
        }

        oldPassword = "";
        newPassword = "";
        confirmPassword = "";
        keyboardDialog.cancel();
    }

    @Override
    public void retry(String action, String url, String requestBody, String loadingFlag) {
        super.retry(action, url, requestBody, loadingFlag);
        try {
            JSONObject json = new JSONObject(requestBody);
            boolean isLoading2 = Boolean.parseBoolean(loadingFlag);
            interactor10.request(action, url, json, isLoading2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
