/*
 * Shows a full-screen, six-digit trade-password keypad dialog and reports each completed entry as
 * a string from CommonUtil.md5. The constructor inflates the layout and calls bindViews, which
 * wires the digit keys and delete key to keyListener. keyListener keeps inputBuffer, passwordText
 * and the six pwdDots in step, then clears all three once six digits are entered. Subclasses act
 * on a completed entry, the OK button and the forget-password link through three empty hooks. On
 * dismissal the dismiss listener resets the title text and colour that setTitleText may have
 * changed.
 */
package com.welberel.financing.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.main.account.passwordmanager.trade_pwd.findpassward.FindPasswordActivity;

import java.util.ArrayList;

/**
 * 交易密码弹框
 * 
 */
public class CommonTradePwdDialog extends Dialog implements View.OnClickListener {

	Context context;
	View contentView;
	private LinearLayout deleteLayout;
	private View dismissView;
	private Button digit0Button;
	private Button digit1Button;
	private Button digit2Button;
	private Button digit3Button;
	private Button digit4Button;
	private Button digit5Button;
	private Button digit6Button;
	private Button digit7Button;
	private Button digit8Button;
	private Button digit9Button;
	/**
	 * Typed digits in order; keyListener keeps it equal to passwordText's text, and the delete
	 * branch replaces it with a new instance rather than trimming it.
	 */
	public StringBuilder inputBuffer = new StringBuilder();
	/**
	 * Upper bound checked before each digit append; the completion check below uses a literal 6
	 * rather than this field.
	 */
	int maxLength = 6;
	/**
	 * Six indicator views in on-screen order; index i is filled when the (i+1)th digit is typed.
	 */
	public ArrayList<TextView> pwdDots;
	public TextView passwordText;

	/**
	 * Empty hook for subclasses; the OK button's listener calls it after the dialog is dismissed.
	 */
	public void onConfirm() {

	};

	/**
	 * Empty hook; the forget-password link calls it after dismissing and before any
	 * FindPasswordActivity start.
	 */
	public void onForgetPassword() {

	};

	/**
	 * 输入完成6位的时候
	 * 
	 * @param psd
	 *            经 CommonUtil.md5 处理后的密码字符串
	 */
	public void onPasswordComplete(String psd) {

	}
	

	/**
	 * Uses the number_input style as the dialog theme.
	 */
	public CommonTradePwdDialog(Activity activity) {
		this(activity, R.style.number_input);
	}

	/**
	 * Views are bound before setContentView, so every listener exists when the dialog first
	 * appears; it can be cancelled by back or by an outside touch.
	 */
	public CommonTradePwdDialog(Context context, int theme) {
		super(context, theme);
		contentView = View.inflate(context,
				R.layout.common_trade_pwd_layout, null);
		this.context = context;
		bindViews(contentView);
		setContentView(contentView);
		setCanceledOnTouchOutside(true);
		setCancelable(true);
		setOnDismissListener(dismissListener);
	}

	public View getContentView() {
		return contentView;
	}

	/**
	 * Window attributes are changed after super.show(), when the window exists, so the dialog
	 * fills the screen with no decor padding.
	 */
	@Override
	public void show() {
		super.show();
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
		attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().getDecorView().setPadding(0, 0, 0, 0);
		getWindow().setAttributes(attributes);
	}

	/**
	 * Looks up every view once, fills pwdDots in display order, empties inputBuffer and attaches
	 * listeners; the constructor calls it only once.
	 */
	private void bindViews(View contentView) {
		titleText= (TextView) contentView.findViewById(R.id.tv_pwd_title);
		digit1Button = ((Button) contentView.findViewById(R.id.digitkeypad_1));
		digit2Button = ((Button) contentView.findViewById(R.id.digitkeypad_2));
		digit3Button = ((Button) contentView.findViewById(R.id.digitkeypad_3));
		digit4Button = ((Button) contentView.findViewById(R.id.digitkeypad_4));
		digit5Button = ((Button) contentView.findViewById(R.id.digitkeypad_5));
		digit6Button = ((Button) contentView.findViewById(R.id.digitkeypad_6));
		digit7Button = ((Button) contentView.findViewById(R.id.digitkeypad_7));
		digit8Button = ((Button) contentView.findViewById(R.id.digitkeypad_8));
		digit9Button = ((Button) contentView.findViewById(R.id.digitkeypad_9));
		digit0Button = ((Button) contentView.findViewById(R.id.digitkeypad_0));
		passwordText = (TextView) contentView.findViewById(R.id.password_ed);

		pwdDots = new ArrayList<TextView>();
		TextView pwdDot1 = (TextView) contentView
				.findViewById(R.id.imgv_poup_mima1);
		TextView pwdDot2 = (TextView) contentView
				.findViewById(R.id.imgv_poup_mima2);
		TextView pwdDot3 = (TextView) contentView
				.findViewById(R.id.imgv_poup_mima3);
		TextView pwdDot4 = (TextView) contentView
				.findViewById(R.id.imgv_poup_mima4);
		TextView pwdDot5 = (TextView) contentView
				.findViewById(R.id.imgv_poup_mima5);
		TextView pwdDot6 = (TextView) contentView
				.findViewById(R.id.imgv_poup_mima6);

		dismissView = contentView.findViewById(R.id.view_id);

		pwdDots.clear();
		pwdDots.add(pwdDot1);
		pwdDots.add(pwdDot2);
		pwdDots.add(pwdDot3);
		pwdDots.add(pwdDot4);
		pwdDots.add(pwdDot5);
		pwdDots.add(pwdDot6);
		deleteLayout = ((LinearLayout) contentView.findViewById(R.id.del));

		TextView tvForgetPwd = ((TextView) contentView.findViewById(R.id.tv_forget_pwd));
		TextView okBtn = ((TextView) contentView.findViewById(R.id.ok));

		inputBuffer.delete(0, inputBuffer.length());

		digit1Button.setOnClickListener(keyListener);
		digit2Button.setOnClickListener(keyListener);
		digit3Button.setOnClickListener(keyListener);
		digit4Button.setOnClickListener(keyListener);
		digit5Button.setOnClickListener(keyListener);
		digit6Button.setOnClickListener(keyListener);
		digit7Button.setOnClickListener(keyListener);
		digit8Button.setOnClickListener(keyListener);
		digit9Button.setOnClickListener(keyListener);
		digit0Button.setOnClickListener(keyListener);
		deleteLayout.setOnClickListener(keyListener);

		// The next call replaces this listener, so tapping this view only dismisses the dialog.
		dismissView.setOnClickListener(keyListener);
		dismissView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// Dismissal runs first, so onConfirm runs after the dismiss listener has reset the title.
		okBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
				onConfirm();
			}
		});

		tvForgetPwd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
				onForgetPassword();
				// The activity is started only when the dialog's context is an AppActivity; any
				// other context just gets the hook.
				if (context instanceof AppActivity) {
					((AppActivity) context).startActivity(new Intent(context,
							FindPasswordActivity.class));
				}
			}
		});
	}

	/**
	 * Shared by all ten digit keys and the delete layout; the branch is chosen by the clicked
	 * view's id, and the six-digit check runs after every branch.
	 */
	View.OnClickListener keyListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.digitkeypad_1:
				// A full buffer ignores further digits, so pwdDots.get below cannot go past index
				// 5.
				if (inputBuffer.length() == maxLength) {
					return;
				}
				CommonTradePwdDialog.this.inputBuffer.append("1");
				passwordText.setText(CommonTradePwdDialog.this.inputBuffer);
				// After the append the new length minus one is the dot to fill; for example typing
				// a third digit fills pwdDots index 2.
				pwdDots.get(inputBuffer.length() - 1).setBackgroundResource(
						R.drawable.imgv_poup_dian);

				break;

			case R.id.digitkeypad_2:
				if (inputBuffer.length() == maxLength) {
					return;
				}
				CommonTradePwdDialog.this.inputBuffer.append("2");
				passwordText.setText(CommonTradePwdDialog.this.inputBuffer);
				pwdDots.get(inputBuffer.length() - 1).setBackgroundResource(
						R.drawable.imgv_poup_dian);

				break;

			case R.id.digitkeypad_3:
				if (inputBuffer.length() == maxLength) {
					return;
				}
				CommonTradePwdDialog.this.inputBuffer.append("3");
				passwordText.setText(CommonTradePwdDialog.this.inputBuffer);
				pwdDots.get(inputBuffer.length() - 1).setBackgroundResource(
						R.drawable.imgv_poup_dian);

				break;

			case R.id.digitkeypad_4:
				if (inputBuffer.length() == maxLength) {
					return;
				}
				CommonTradePwdDialog.this.inputBuffer.append("4");
				passwordText.setText(CommonTradePwdDialog.this.inputBuffer);
				pwdDots.get(inputBuffer.length() - 1).setBackgroundResource(
						R.drawable.imgv_poup_dian);
				break;

			case R.id.digitkeypad_5:
				if (inputBuffer.length() == maxLength) {
					return;
				}
				CommonTradePwdDialog.this.inputBuffer.append("5");
				passwordText.setText(CommonTradePwdDialog.this.inputBuffer);
				pwdDots.get(inputBuffer.length() - 1).setBackgroundResource(
						R.drawable.imgv_poup_dian);
				break;

			case R.id.digitkeypad_6:
				if (inputBuffer.length() == maxLength) {
					return;
				}
				CommonTradePwdDialog.this.inputBuffer.append("6");
				passwordText.setText(CommonTradePwdDialog.this.inputBuffer);
				pwdDots.get(inputBuffer.length() - 1).setBackgroundResource(
						R.drawable.imgv_poup_dian);
				break;

			case R.id.digitkeypad_7:
				if (inputBuffer.length() == maxLength) {
					return;
				}
				CommonTradePwdDialog.this.inputBuffer.append("7");
				passwordText.setText(CommonTradePwdDialog.this.inputBuffer);
				pwdDots.get(inputBuffer.length() - 1).setBackgroundResource(
						R.drawable.imgv_poup_dian);
				break;

			case R.id.digitkeypad_8:
				if (inputBuffer.length() == maxLength) {
					return;
				}
				CommonTradePwdDialog.this.inputBuffer.append("8");
				passwordText.setText(CommonTradePwdDialog.this.inputBuffer);
				pwdDots.get(inputBuffer.length() - 1).setBackgroundResource(
						R.drawable.imgv_poup_dian);
				break;

			case R.id.digitkeypad_9:
				if (inputBuffer.length() == maxLength) {
					return;
				}
				CommonTradePwdDialog.this.inputBuffer.append("9");
				passwordText.setText(CommonTradePwdDialog.this.inputBuffer);
				pwdDots.get(inputBuffer.length() - 1).setBackgroundResource(
						R.drawable.imgv_poup_dian);
				break;

			case R.id.digitkeypad_0:
				if (inputBuffer.length() == maxLength) {
					return;
				}
				CommonTradePwdDialog.this.inputBuffer.append("0");
				passwordText.setText(CommonTradePwdDialog.this.inputBuffer);
				pwdDots.get(inputBuffer.length() - 1).setBackgroundResource(
						R.drawable.imgv_poup_dian);
				break;
			case R.id.del:
				// Nothing happens on an empty field, so there is no substring on an empty string.
				if (CommonTradePwdDialog.this.passwordText.getText().toString()
						.length() > 0) {
					CommonTradePwdDialog.this.passwordText
							.setText(CommonTradePwdDialog.this.passwordText
									.getText()
									.toString()
									.substring(
											0,
											CommonTradePwdDialog.this.passwordText
													.getText().toString()
													.length() - 1));
					// The shortened length is the index of the dot just vacated; deleting from
					// "123" leaves "12" and clears index 2 by setting a transparent colour.
					pwdDots.get(
							CommonTradePwdDialog.this.passwordText.getText()
									.toString().length()).setBackgroundColor(
							Color.parseColor("#00000000"));
					// Rebuilds the buffer from the shortened text so the next digit appends after
					// the remaining ones.
					inputBuffer = new StringBuilder(
							CommonTradePwdDialog.this.passwordText.getText()
									.toString());
				}

				break;

			default:
				break;
			}

			// Runs after every key. For example, when the sixth digit is typed, index 5 is filled
			// and then this block clears everything at once.
			if (CommonTradePwdDialog.this.passwordText.getText().toString()
					.length() == 6) {
				// The buffer is converted before the text, the buffer and the dots are cleared, so
				// the hook gets the complete six digits.
				onPasswordComplete(CommonUtil.md5(inputBuffer.toString()));
				CommonTradePwdDialog.this.passwordText.setText("");
				inputBuffer.delete(0, inputBuffer.length());
				// Every dot is made transparent, so the keypad is ready for a new entry without
				// closing the dialog.
				for (int i = 0; i < pwdDots.size(); i++) {
					pwdDots.get(i).setBackgroundColor(
							Color.parseColor("#00000000"));
				}

			}
		}

	};



	/**
	 * Set in bindViews; setTitleText changes it and the dismiss listener restores it.
	 */
	TextView titleText;
	DialogInterface.OnDismissListener dismissListener=new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			// Restores the default title string and grey colour, so a red message set for one
			// attempt does not persist after closing.
			if(titleText!=null){
				titleText.setText(context.getResources().getText(R.string.tv_jymm));
				titleText.setTextColor(context.getResources().getColor(R.color.text_color_585858));
			}
		}
	};

	/**
	 * 显示标题，并设置文字颜色
	 */
	public void setTitleText(String title,boolean isRed){
		// With isRed false the colour is left as it was, which is the default after any dismissal.
		titleText.setText(title);
		if(isRed){
			titleText.setTextColor(Color.parseColor("#FF0000"));
		}
	}

	/**
	 * Handles clicks by id for the forget-password and OK views, then always dismisses; unlike the
	 * bindViews listeners, it calls the hook before dismissing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_forget_pwd:
			onForgetPassword();
			break;
		case R.id.ok:
			onConfirm();
			break;
		default:
			break;
		}
		this.dismiss();
	}

}
