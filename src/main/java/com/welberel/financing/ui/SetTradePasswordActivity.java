/*
 * Collects a six-digit trade password twice through a custom keyboard dialog, and sends it to the
 * server once both entries match. Each change to the hidden EditText runs passwordWatcher, which
 * lights one of six dot images per digit. On the sixth digit, the first entry is parked in
 * confirmPassword and the field is cleared, and the second entry is then compared against it. A
 * match calls submitTradePassword, whose callbacks reset the field, the dots and confirmPassword.
 * A server result of "true" returns RESULT_OK to the caller and closes the screen.
 */
package com.welberel.financing.ui;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welberel.financing.R;
import com.welberel.financing.request.ApiRequest;
import com.welberel.financing.parser.EntityParser;
import com.welberel.financing.entity.BackResultEntity;
import com.welberel.financing.entity.member.SetTradePwdEntityVo;
import com.welberel.financing.util.EditTextUtil;
import com.welberel.financing.util.KeyboardDialogUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SetTradePasswordActivity  extends BaseActivity{
	EditText passwordEdit;
	Dialog passwordDialog;
    Animation shakeAnimation;
    TextView titleHintTv;
   String paymentCodeInput;
    String inputCode;
    String passwordText="";
    String confirmPassword="";
    SetTradePwdEntityVo tradePwdEntity;
    String fromWhere;
    ArrayList<ImageView> digitImages=new ArrayList<ImageView>();
	@Override
	protected void initView() {
		passwordEdit= (EditText) findViewById(R.id.et_xgjymm_srjmm);
		// The dialog is built once here with a length of 6, matching the six dot images and the
		// length-6 check in passwordWatcher; it is bound to passwordEdit so its keys fill that
		// field.
		passwordDialog=KeyboardDialogUtil.createKeyboardDialog(this, false, 6, passwordEdit, keyboardClickListener);
		titleHintTv=(TextView)findViewById(R.id.tv_xgjymm);
        digitImage1 = (ImageView) findViewById(R.id.imgv_xgjymm_srjmm1);
        digitImage2 = (ImageView) findViewById(R.id.imgv_xgjymm_srjmm2);
        digitImage3 = (ImageView) findViewById(R.id.imgv_xgjymm_srjmm3);
        digitImage4 = (ImageView) findViewById(R.id.imgv_xgjymm_srjmm4);
        digitImage5 = (ImageView) findViewById(R.id.imgv_xgjymm_srjmm5);
        digitImage6 = (ImageView) findViewById(R.id.imgv_xgjymm_srjmm6);
        // Cleared first so a repeated initView does not append a second set; index i holds the dot
        // for digit i+1, which the watcher relies on when it maps a length of n to index n-1.
        digitImages.clear();
        digitImages.add(digitImage1);
        digitImages.add(digitImage2);
        digitImages.add(digitImage3);
        digitImages.add(digitImage4);
        digitImages.add(digitImage5);
        digitImages.add(digitImage6);
        EditTextUtil.bindEditText(this, passwordEdit);
        // Tapping the field only opens the keyboard dialog and never closes it; closing is left to
        // keyboardClickListener.
        passwordEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!passwordDialog.isShowing()) {
					passwordDialog.show();
				}
			}
		});
        
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_xiugaijiaoyimima);
        shakeAnimation = AnimationUtils.loadAnimation(currentActivity, R.anim.shake);
	}

	@Override
	protected void initData() {
		setTitle("设置交易密码");
		// titleHintTv is bound in initView, so that must already have run or this call throws.
		titleHintTv.setText("请输入交易密码");
		fromWhere=getIntent().getStringExtra("fromwhere");
	}

	@Override
	protected void initListener() {
		passwordEdit.addTextChangedListener(passwordWatcher);
	}

	@Override
	protected void onTitleLeftClick() {
		 
	}
	@Override
	protected void onTitleRightClick() {
		
	}
    private ImageView digitImage6;
    private ImageView digitImage5;
    private ImageView digitImage4;
    private ImageView digitImage3;
    private ImageView digitImage2;
    private ImageView digitImage1;
    /**
     * Handed to the keyboard dialog as its click listener; it toggles the dialog, so a click while
     * the dialog is showing hides it.
     */
    View.OnClickListener keyboardClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
				if (!passwordDialog.isShowing()) {
					passwordDialog.show();
				} else {
					passwordDialog.dismiss();
				}
		}
	};
	private TextWatcher passwordWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,int count) {
			// passwordText is the value used for the match check and stored in confirmPassword;
			// the switch below uses the length of the raw text.
			passwordText= s.toString().trim();
			// Only length 0 restores all dots; any other length n from 1 to 6 marks the dot at
			// index n-1, e.g. typing the fourth digit gives length 4 and fills digitImages.get(3).
			switch (s.length()){
			case 0:
		        for(int i=0;i<digitImages.size();i++){
					digitImages.get(i).setImageResource(R.drawable.xiugaiyuanquan);
				}
				break;
			case 1:
				digitImages.get(0).setImageResource(R.drawable.ic_select);
				break;
			case 2:
				digitImages.get(1).setImageResource(R.drawable.ic_select);
				break;
			case 3:
				digitImages.get(2).setImageResource(R.drawable.ic_select);
				break;
			case 4:
				digitImages.get(3).setImageResource(R.drawable.ic_select);
				break;
			case 5:
				digitImages.get(4).setImageResource(R.drawable.ic_select);
				break;
			case 6:
				digitImages.get(5).setImageResource(R.drawable.ic_select);
				if (s.length()==6) {
					if (TextUtils.isEmpty(confirmPassword)) {
						// first entry: keep it and ask for the same password again
						confirmPassword=passwordText;
						// Clearing the field re-enters this watcher with length 0, which resets
						// all six dots before the second entry starts.
						passwordEdit.setText("");
						titleHintTv.setText("请重新输入交易密码");
					}else if (passwordText.equals(confirmPassword)) {
						submitTradePassword();
					}else {
						// On a mismatch both entries are dropped, and the flow starts again from
						// the first entry with the original prompt.
						showToast("两次输入的密码不一致！", Toast.LENGTH_SHORT);
						confirmPassword="";
						passwordEdit.setText("");
						titleHintTv.setText("请输入交易密码");
					}
				}
				break;
			}
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			
		}
		@Override
		public void afterTextChanged(Editable s) {
			
		}
	};
    /**
     * Sends confirmPassword, which equals passwordText whenever this is called, under transNo
     * "setTradePwd"; a JSONException is only logged, so the request still goes out with whatever
     * fields were set.
     */
    final void submitTradePassword(){
    	ApiRequest request = new ApiRequest();
        request.context = currentActivity;
        JSONObject requestParam = new JSONObject();
        try {
            requestParam.put("transNo", "setTradePwd");
            requestParam.put("paymentCode", confirmPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.params = requestParam;
        request.parser = new EntityParser(BackResultEntity.class);
        // Both callbacks leave the screen ready for a fresh first entry: empty field, empty
        // confirmPassword and all dots reset. The dots are reset by hand because the watcher is
        // detached while the field is cleared.
        requestData(3, request, new ResultCallback<BackResultEntity>() {
			@Override
			public void onSuccess(BackResultEntity result) {
			    // Removed before clearing, so the empty text does not run the entry flow again.
			    // It is added back afterwards so the field reacts to typing again.
			    passwordEdit.removeTextChangedListener(passwordWatcher);
			    passwordEdit.setText("");
			    passwordEdit.addTextChangedListener(passwordWatcher);
			    confirmPassword="";
				for(int i=0;i<digitImages.size();i++){
					digitImages.get(i).setImageResource(R.drawable.xiugaiyuanquan);
				}
				// Only the exact string "true" counts as success; any other value, including null,
				// shows a failure toast and leaves the screen open.
				if ("true".equals(result.Result)) {
					passwordDialog.dismiss();
					setResult(RESULT_OK);
					finish();
				}else{
					showToast("交易密码失败,请联系客服!", 0);
					inputCode=null;
                    passwordDialog.dismiss();
					confirmPassword="";
					for(int i=0;i<digitImages.size();i++){
						digitImages.get(i).setImageResource(R.drawable.xiugaiyuanquan);
					}
				}
			}
			@Override
			public void onError(HanYaHTTPException e) {
			    passwordEdit.removeTextChangedListener(passwordWatcher);
			    passwordEdit.setText("");
			    passwordEdit.addTextChangedListener(passwordWatcher);
			    confirmPassword="";
				for(int i=0;i<digitImages.size();i++){
					digitImages.get(i).setImageResource(R.drawable.xiugaiyuanquan);
				}
			}
		});
    }
}
