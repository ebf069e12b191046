/*
 * Drives a six-digit trade password change in three stages: the old password, which is checked
 * remotely, then a new password and its confirmation. A TextWatcher on one EditText fills one of
 * six dot images per character. When six characters are reached, it acts by stage, choosing the
 * stage from which of oldPassword, newPassword and confirmPassword are still empty, together with
 * the newPasswordPhase flag. Requests go through ModifyPasswordInteractor, and its replies come
 * back as onCheckResult and onModifyResult. Those callbacks reset the text, dots, prompt and
 * keyboard dialog to move the flow forward or back to the first stage.
 */
package com.welberel.financing.main.account.passwordmanager.modifypassword;

import android.app.Dialog;
import android.app.Service;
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

import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.Password;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.global.utils.MyToast;
import com.welberel.financing.main.SuccessActivity;
import com.welberel.financing.view.CommonTitleLayout;
import com.welberel.financing.view.KeyBoardDialogUtil;
import com.welberel.financing.view.KeyBoardUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 【修改交易密码】页面
*
* */
public class ModifyPasswordActivity extends AppActivity implements  ModifyPaswordView{

    @InjectView(R.id.et_modify_password)EditText et_modify_password;
    @InjectView(R.id.tv_modify_password)TextView tv_modify_password;
    //6个圆点集合
    @InjectView(R.id.imgv_xgjymm_srjmm1)ImageView imgv_xgjymm_srjmm1;
    @InjectView(R.id.imgv_xgjymm_srjmm2)ImageView imgv_xgjymm_srjmm2;
    @InjectView(R.id.imgv_xgjymm_srjmm3)ImageView imgv_xgjymm_srjmm3;
    @InjectView(R.id.imgv_xgjymm_srjmm4)ImageView imgv_xgjymm_srjmm4;
    @InjectView(R.id.imgv_xgjymm_srjmm5)ImageView imgv_xgjymm_srjmm5;
    @InjectView(R.id.imgv_xgjymm_srjmm6)ImageView imgv_xgjymm_srjmm6;
    InputMethodManager inputMethodManager;   //键盘管理器
    ModifyPasswordInteractor interactor;
    /**
     * An empty string means that stage is not done yet. The watcher tests these values with
     * equals(""), so every reset sets them back to "" rather than null.
     */
    String oldPassword = "";
    String newPassword = "";
    String confirmPassword = "";
    Animation errorAnimation;//错误的动画
    //自定义数字键盘
    Dialog keyboardDialog;
    //当前输入的字符串，上一次输入的字符串
    protected String currentInput;
    /**
     * Snapshot of the text before each edit, taken in beforeTextChanged; comparing its length with
     * currentInput tells an added digit from a deletion.
     */
    String previousInput;
    //标识是否是输入新密码阶段
    Boolean newPasswordPhase = false;
    /**
     * Raw list of the six dot ImageViews in position order; index i marks digit i+1, and elements
     * are cast back to ImageView on every read.
     */
    ArrayList dotViews = new ArrayList();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        // Injection has to happen before initViews, which reads the injected fields.
        butterknife.ButterKnife.inject(this);

        initViews();
        // The activity is passed both as the host and as the ModifyPaswordView that receives the
        // results.
        interactor = new ModifyPasswordInteractor(this,this);

        // Attached last, once interactor exists, because a six-digit entry calls into it.
        addTextWatcher();
    }

    /*
    * 初始化布局
    * */
    protected void initViews(){
        CommonTitleLayout titlelayout1 = (CommonTitleLayout) findViewById(R.id.titlelayout_modifypaypwd);
        initTitle(titlelayout1, "修改交易密码");

        // The returned Dialog is kept so that later stages can cancel it before opening a fresh
        // one.
        keyboardDialog =  KeyBoardDialogUtil.showKeyboardDialog(ModifyPasswordActivity.this, false,6,et_modify_password);
        // Clearing first keeps the list at exactly six entries if initViews runs again.
        dotViews.clear();
        dotViews.add(imgv_xgjymm_srjmm1);
        dotViews.add(imgv_xgjymm_srjmm2);
        dotViews.add(imgv_xgjymm_srjmm3);
        dotViews.add(imgv_xgjymm_srjmm4);
        dotViews.add(imgv_xgjymm_srjmm5);
        dotViews.add(imgv_xgjymm_srjmm6);
        // Shake animation that is replayed on the prompt whenever input is rejected.
        errorAnimation = AnimationUtils.loadAnimation(context, R.anim.left_right_shake);
        //默认显示“输入旧密码”
        tv_modify_password.setText("输入旧密码");

        et_modify_password.requestFocus();
        //开启键盘
        inputMethodManager = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(et_modify_password, 0);
        KeyBoardUtil.attachEditText(ModifyPasswordActivity.this, et_modify_password);
        //给输入框加入点击事件监听
        et_modify_password.setOnClickListener(new View.OnClickListener() {
            // Tapping the field reopens the keyboard dialog and replaces the stored reference, so
            // later cancel calls act on the newest dialog.
            @Override
            public void onClick(View v) {
                //开启软键盘
                keyboardDialog =  KeyBoardDialogUtil.showKeyboardDialog(ModifyPasswordActivity.this, false,6,et_modify_password);
            }
        });
    }


    /*
    * 添加EditText监听
    * */
    void addTextWatcher(){
        et_modify_password.addTextChangedListener(this.textWatcher);
    }
    //密码输入框监听
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            // Read before the change is applied; the "" + prefix turns the Editable into a String.
            previousInput  = "" + et_modify_password.getText();
        }
        @Override
        public void afterTextChanged(Editable s) {
            currentInput  = "" + et_modify_password.getText();
            //上一次输入的字符串比当前输入的字符串长，则人为执行了删除操作，应该把前一个字符的颜色重置
            if(previousInput.length()<currentInput.length()){
                // A digit was added, so the dot at the new last position is filled; going from
                // "12" to "123" fills index 2.
                ImageView dotImgView = (ImageView) dotViews.get(currentInput.length()- 1);
                dotImgView.setBackgroundResource(R.drawable.yuandian_checked);
            }else{
                // Otherwise the text shrank or kept its length, and the dot at index
                // currentInput.length() is emptied; going from "123" to "12" empties index 2.
                // Clearing all six digits with setText("") empties only index 0, which is why each
                // reset also loops over every dot.
                ImageView dotImgView = (ImageView) dotViews.get(currentInput.length());
                dotImgView.setBackgroundResource(R.drawable.yuandian_unchecked);
            }
            // Only a full six-digit entry moves the flow forward.
            if (currentInput.length() == 6) {
                if("".equals(oldPassword)){
                    oldPassword = currentInput ;
                    // Stage one: the old password is stored and sent, encoded, for checking;
                    // nothing else changes until onCheckResult replies.
                    interactor.checkPassword(CommonUtil.encode(oldPassword));
                }else if("".equals(newPassword) && newPasswordPhase){
                    newPassword = currentInput;
                    // Clearing the field re-enters this watcher with length 0, which fails the
                    // length check, so no branch runs a second time.
                    et_modify_password.setText("");
                    for(int i=0;i<dotViews.size();i++){
                        ImageView dotImgView1 = (ImageView) dotViews.get(i);
                        dotImgView1.setBackgroundResource(R.drawable.yuandian_unchecked);
                    }
                    tv_modify_password.setText("再次输入新密码");
                    // The old dialog is cancelled before a new one is shown for the confirmation
                    // entry.
                    keyboardDialog .cancel();
                    keyboardDialog =  KeyBoardDialogUtil.showKeyboardDialog(ModifyPasswordActivity.this, false,6,et_modify_password);
                }  else if("".equals(confirmPassword) && newPasswordPhase){
                    confirmPassword = currentInput;
                    // Matching entries hide the soft keyboard and send the old and confirmed
                    // passwords, both encoded, in the modify request.
                    if(confirmPassword.equals(newPassword)){
                        inputMethodManager.hideSoftInputFromWindow(et_modify_password.getWindowToken(), 0);
                        interactor.modifyPassword(CommonUtil.encode(oldPassword),CommonUtil.encode(confirmPassword));
                    }else{
                        new MYAlertDialog(ModifyPasswordActivity.this, 4, "提示", "两次密码不一致，请重新输入", "确定", "").show();
                        onInputError();
                        et_modify_password.setText("");
                        for(int i=0;i<dotViews.size();i++){
                            ImageView dotImgView1 = (ImageView) dotViews.get(i);
                            dotImgView1.setBackgroundResource(R.drawable.yuandian_unchecked);
                        }
                        // A mismatch restarts from the old password, so all three stored values go
                        // back to empty.
                        oldPassword = "";
                        newPassword = "" ;
                        confirmPassword = "";
                        tv_modify_password.setText("输入旧密码");
                        tv_modify_password.startAnimation(errorAnimation);
                        keyboardDialog .cancel();
                        keyboardDialog =  KeyBoardDialogUtil.showKeyboardDialog(ModifyPasswordActivity.this, false,6,et_modify_password);

                    }
                }
            }
        }
    };

    /*
    * 修改密码回调
    * */
    @Override
    public void onModifyResult(JSONObject response) {
        // isSuccess and isFailure are checked separately, so a response that matches neither
        // leaves the screen unchanged.
        Password password = new Password(response);
        if(password.isSuccess()){
            Intent intent1 = new Intent(context,SuccessActivity.class);
            intent1.putExtra("type", "modifyPassword");
            startActivity(intent1);
            // The activity finishes after launching SuccessActivity with type modifyPassword, so
            // going back does not return here.
            ModifyPasswordActivity.this.finish();
        }else if(password.isFailure()){
            MyToast.showShort(this,password.getMessage());
            // 修改失败后清空输入框，重新输入旧密码
            et_modify_password.setText("");
            keyboardDialog .cancel();
            keyboardDialog =  KeyBoardDialogUtil.showKeyboardDialog(ModifyPasswordActivity.this, false,6,et_modify_password);

            for(int i=0;i<dotViews.size();i++){
                ImageView dotImgView1 = (ImageView) dotViews.get(i);
                dotImgView1.setBackgroundResource(R.drawable.yuandian_unchecked);
            }
            oldPassword = "";
            newPassword = "" ;
            confirmPassword = "";
            tv_modify_password.setText("输入旧密码");
            tv_modify_password.startAnimation(errorAnimation);
        }
    }
    /*
    * 校验密码回调
    * */
    @Override
    public void onCheckResult(JSONObject response) {
        Password password = new Password(response);
        if(password.isSuccess()){
            // Within a success, only the code decides the next step; a code not listed here
            // changes nothing.
            if("1004".equals(password.getCode())){
                //输入的旧密码正确
                et_modify_password.setText("");
                for(int i=0;i<dotViews.size();i++){
                    ImageView dotImgView1 = (ImageView) dotViews.get(i);
                    dotImgView1.setBackgroundResource(R.drawable.yuandian_unchecked);
                }
                keyboardDialog .cancel();
                keyboardDialog =  KeyBoardDialogUtil.showKeyboardDialog(ModifyPasswordActivity.this, false, 6, et_modify_password);
                // Restores the prompt colour, which the 1003 branch may have turned red.
                tv_modify_password.setTextColor(Color.parseColor("#848484"));
                tv_modify_password.setText("请输入新密码");
                // Setting this flag is what lets the next six-digit entry reach the new-password
                // branch of the watcher.
                newPasswordPhase = true;
            }else if("1003".equals(password.getCode())){
                //校验未通过，以红字显示返回的提示信息
                onInputError();
                clearInput();
                tv_modify_password.setText(password.getMessage());
                tv_modify_password.setTextColor(Color.parseColor("#FF0000"));
                tv_modify_password.startAnimation(errorAnimation);
                // clearInput cancelled the dialog, so a new one is opened for retyping.
                keyboardDialog =  KeyBoardDialogUtil.showKeyboardDialog(this, false,6,et_modify_password);
            }else if("1005".equals(password.getCode())){
                //校验未通过，重新输入旧密码
                onInputError();
                clearInput();
                tv_modify_password.setText("输入旧密码");
                tv_modify_password.startAnimation(errorAnimation);
                keyboardDialog =  KeyBoardDialogUtil.showKeyboardDialog(this, false,6,et_modify_password);
            }else if("1006".equals(password.getCode())){
                //校验未通过，弹窗显示返回的提示信息
                clearInput();
                tv_modify_password.setText("输入旧密码");
                tv_modify_password.setTextColor(Color.parseColor("#848484"));
                new MYAlertDialog(this, 4, "提示", password.getMessage(), "", "确定").show();
            }
        }else if(password.isFailure()){
            clearInput();
            tv_modify_password.setTextColor(Color.parseColor("#848484"));
            tv_modify_password.setText("输入旧密码");
            new MYAlertDialog(this, 4, "提示", password.getMessage(), "", "确定").show();
        }
    }
    /**
     * Shared reset: it empties the text and dots, sets all three stored values back to empty, and
     * cancels the keyboard dialog. Callers reopen the dialog themselves when more input is
     * expected.
     */
    void clearInput(){
        et_modify_password.setText("");
        for(int i=0;i<dotViews.size();i++){
            ImageView dotImgView1 = (ImageView) dotViews.get(i);
            dotImgView1.setBackgroundResource(R.drawable.yuandian_unchecked);
        }
        oldPassword = "";
        newPassword = "" ;
        confirmPassword = "";
        keyboardDialog .cancel();

    }

    /*
    * 网络请求拦截
    * */
    @Override
    public void onInterceptRequest(String tag, String url,String body, String flag) {
        // After the base handling, the intercepted request is rebuilt from its body and flag and
        // replayed through the interactor.
        super.onInterceptRequest(tag, url,body, flag);
        try {
            JSONObject res = new JSONObject(body);
            // parseBoolean yields true only for "true" in any letter case; any other flag,
            // including null, gives false.
            boolean bool = Boolean.parseBoolean(flag);
            interactor.replayRequest(tag, url, res, bool);
        }catch(JSONException e){
            // A body that is not valid JSON is only logged, and the request is not replayed.
            e.printStackTrace();
        }
    }
}
