/*
 * Builds custom keypad dialogs that collect digits without the system keyboard: a plain numeric
 * pad that writes into an EditText, a six-digit trade-password pad that masks each digit with a
 * dot image, an amount pad that edits at the caret through inputKey, and a six-digit check-code
 * pad with a resend countdown. Every show method reassigns the same static key fields and clears
 * or refills the one static inputBuffer, so only the most recently shown dialog's state is
 * meaningful. The password and check-code pads report a finished entry through
 * KeyBoardDialogInterface once six characters are typed, then reset themselves for another try.
 * startCountDown writes to checkCodeView, so it needs showCheckKeyboard to have run first; that
 * dialog's OK and close handlers cancel countDownTimer, so they need startCountDown to have run.
 */
package com.welberel.financing.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.global.utils.DebugUtil;
import com.welberel.financing.main.account.passwordmanager.trade_pwd.findpassward.FindPasswordActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members; each show method builds a new Dialog and returns it, while the shared
 * static fields keep just the references of the latest one.
 */
public class KeyBoardDialogUtil {

    /**
     * Area of the inflated layout whose tap closes the dialog or runs the caller's listener,
     * depending on which keypad was shown.
     */
    private static View dismissView;
    /**
     * Digit keys 0-9, looked up again from the new layout by every show method, so after a call
     * they refer to the latest dialog's buttons only.
     */
    private static Button digitButton1;
    private static Button digitButton2;
    private static Button digitButton3;
    private static Button digitButton4;
    private static Button digitButton5;
    private static Button digitButton6;
    private static Button digitButton7;
    private static Button digitButton8;
    private static Button digitButton9;
    private static Button digitButton0;
    /**
     * Dot key container and its label; both are switched by the flag argument of the numeric and
     * amount pads.
     */
    private static LinearLayout dotKeyLayout;
    private static TextView dotView;
    /**
     * Delete key container, reassigned by every show method.
     */
    private static LinearLayout deleteKeyLayout;
    /**
     * Text typed so far, shared by all keypads; delete branches swap in a new StringBuilder, and
     * listeners read this static field rather than a captured reference, so they always see the
     * current object.
     */
    public static StringBuilder inputBuffer = new StringBuilder();
    /**
     * Caret position the amount pad computes after an edit: one past an inserted character, the
     * same position when an insert is undone, or one less after a delete.
     */
    public static int cursorIndex;
    /**
     * Resend label of the check-code dialog, stored statically so startCountDown can update it
     * after showCheckKeyboard has returned.
     */
    public static TextView checkCodeView;
    public static StringBuilder tempBuffer = new StringBuilder();
    /**
     * The one running resend countdown; startCountDown cancels any previous instance before
     * replacing it.
     */
    public static CountDownTimer countDownTimer;


    /**
     * 数字键盘
     *
     * @param flag      true 有点 false 无点
     */
    public static Dialog showNumberKeyboard(final Activity activity, final boolean flag, final int maxLength, final EditText editText) {

        // Inflates the numeric layout, wires every key to one switch-based listener that writes
        // straight into editText, then shows and returns the dialog; the text is updated live, so
        // closing it needs no commit step.
        View oneView;
        oneView = View.inflate(activity, R.layout.keyboard_num_layout, null);

        // Uses the number_input style for all four keypads.
        final Dialog inputDialog = new Dialog(activity, R.style.number_input);
        digitButton1 = (Button) oneView.findViewById(R.id.digitkeypad_1);
        digitButton2 = (Button) oneView.findViewById(R.id.digitkeypad_2);
        digitButton3 = (Button) oneView.findViewById(R.id.digitkeypad_3);
        digitButton4 = (Button) oneView.findViewById(R.id.digitkeypad_4);
        digitButton5 = (Button) oneView.findViewById(R.id.digitkeypad_5);
        digitButton6 = (Button) oneView.findViewById(R.id.digitkeypad_6);
        digitButton7 = (Button) oneView.findViewById(R.id.digitkeypad_7);
        digitButton8 = (Button) oneView.findViewById(R.id.digitkeypad_8);
        digitButton9 = (Button) oneView.findViewById(R.id.digitkeypad_9);
        digitButton0 = (Button) oneView.findViewById(R.id.digitkeypad_0);
        dotKeyLayout = (LinearLayout) oneView.findViewById(R.id.digitkeypad_c);
        dotView = (TextView) oneView.findViewById(R.id.digitkeypad_dian);
        dismissView = oneView.findViewById(R.id.view_id);
        deleteKeyLayout = (LinearLayout) oneView.findViewById(R.id.del);
        final TextView tvOk = (TextView) oneView.findViewById(R.id.ok);

        // When flag is false the dot label is hidden and its container disabled, so the pad only
        // enters whole numbers.
        if (flag) {
            dotView.setVisibility(View.VISIBLE);
            dotKeyLayout.setEnabled(true);
        } else {
            dotView.setVisibility(View.GONE);
            dotKeyLayout.setEnabled(false);
        }
        // Seeding inputBuffer with the field's current text lets new digits continue after
        // existing input; keys always append at the end, whatever the caret position.
        editText.setEnabled(true);
        inputBuffer.delete(0, inputBuffer.length());
        inputBuffer.append(editText.getText().toString());

        // One listener serves all keys and tells them apart by view id.
        View.OnClickListener oc = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.digitkeypad_1:
                        // Appends stop only when the buffer is exactly maxLength long; with
                        // maxLength 6 and "12345", one more digit gives "123456" and the next
                        // press is ignored.
                        if (inputBuffer.length() == maxLength) {
                            return;
                        }

                        // The whole buffer is written back on each key, so the field and
                        // inputBuffer stay equal after every press.
                        inputBuffer.append("1");
                        editText.setText(inputBuffer);
                        break;
                    case R.id.digitkeypad_2:
                        if (inputBuffer.length() == maxLength) {
                            return;
                        }
                        inputBuffer.append("2");
                        editText.setText(inputBuffer);
                        break;
                    case R.id.digitkeypad_3:
                        if (inputBuffer.length() == maxLength) {
                            return;
                        }
                        inputBuffer.append("3");
                        editText.setText(inputBuffer);
                        break;
                    case R.id.digitkeypad_4:
                        if (inputBuffer.length() == maxLength) {
                            return;
                        }
                        inputBuffer.append("4");
                        editText.setText(inputBuffer);
                        break;
                    case R.id.digitkeypad_5:
                        if (inputBuffer.length() == maxLength) {
                            return;
                        }
                        inputBuffer.append("5");
                        editText.setText(inputBuffer);
                        break;
                    case R.id.digitkeypad_6:
                        if (inputBuffer.length() == maxLength) {
                            return;
                        }
                        inputBuffer.append("6");
                        editText.setText(inputBuffer);
                        break;
                    case R.id.digitkeypad_7:
                        if (inputBuffer.length() == maxLength) {
                            return;
                        }
                        inputBuffer.append("7");
                        editText.setText(inputBuffer);
                        break;
                    case R.id.digitkeypad_8:
                        if (inputBuffer.length() == maxLength) {
                            return;
                        }
                        inputBuffer.append("8");
                        editText.setText(inputBuffer);
                        break;
                    case R.id.digitkeypad_9:
                        if (inputBuffer.length() == maxLength) {
                            return;
                        }
                        inputBuffer.append("9");
                        editText.setText(inputBuffer);
                        break;
                    case R.id.digitkeypad_0:
                        if (inputBuffer.length() == maxLength) {
                            return;
                        }
                        inputBuffer.append("0");
                        editText.setText(inputBuffer);
                        break;
                    // The dot is refused at the length cap, when the buffer already holds a dot,
                    // or when it is empty, so "12" becomes "12." but a second dot or a leading dot
                    // is ignored.
                    case R.id.digitkeypad_c:
                        if (inputBuffer.length() == maxLength) {
                            return;
                        } else if (inputBuffer.indexOf(".") != -1) {
                            return;
                        } else if (inputBuffer.length() < 1) {
                            return;
                        }
                        inputBuffer.append(".");
                        editText.setText(inputBuffer);
                        break;
                    // Trims the last character from the field itself and rebuilds inputBuffer from
                    // the result, so the two stay in step even if the field was edited another
                    // way.
                    case R.id.del:
                        if (editText.getText().toString().length() > 0) {
                            editText.setText(editText.getText().toString()
                                    .substring(0, editText.getText().toString().length() - 1));
                            inputBuffer = new StringBuilder()
                                    .append(editText.getText().toString());
                        }
                        break;
                    // Both the outside area and OK only dismiss, because every key has already
                    // written its result into editText.
                    case R.id.view_id:
                        inputDialog.dismiss();
                        break;
                    case R.id.ok:
                        inputDialog.dismiss();
                        break;

                    default:
                        break;
                }
            }
        };
        // Every key, the outside area and OK share the listener; the dot key is wired too, but a
        // disabled container does not deliver clicks.
        digitButton1.setOnClickListener(oc);
        digitButton2.setOnClickListener(oc);
        digitButton3.setOnClickListener(oc);
        digitButton4.setOnClickListener(oc);
        digitButton5.setOnClickListener(oc);
        digitButton6.setOnClickListener(oc);
        digitButton7.setOnClickListener(oc);
        digitButton8.setOnClickListener(oc);
        digitButton9.setOnClickListener(oc);
        digitButton0.setOnClickListener(oc);
        dotKeyLayout.setOnClickListener(oc);
        deleteKeyLayout.setOnClickListener(oc);
        dismissView.setOnClickListener(oc);
        tvOk.setOnClickListener(oc);
        inputDialog.setContentView(oneView);
        // Back presses and outside touches also close the dialog, just like the outside area and
        // OK.
        inputDialog.setCanceledOnTouchOutside(true);
        inputDialog.setCancelable(true);
        inputDialog.show();
        return inputDialog;
    }

    /**
     * 交易密码
     */
    public static Dialog showPasswordKeyboard(final Activity activity,
                                              final int maxLength, final KeyBoardDialogInterface callback) {

        // Inflates the password layout, where passwordEdit keeps the plain digits and six image
        // views show one dot per digit; the callback gets the digits once six are typed and the
        // pad then clears itself while the dialog stays open.
        View oneView;
        oneView = View.inflate(activity, R.layout.keyboard_pwd_layout, null);
        final Dialog inputDialog = new Dialog(activity, R.style.number_input);
        digitButton1 = (Button) oneView.findViewById(R.id.digitkeypad_1);
        digitButton2 = (Button) oneView.findViewById(R.id.digitkeypad_2);
        digitButton3 = (Button) oneView.findViewById(R.id.digitkeypad_3);
        digitButton4 = (Button) oneView.findViewById(R.id.digitkeypad_4);
        digitButton5 = (Button) oneView.findViewById(R.id.digitkeypad_5);
        digitButton6 = (Button) oneView.findViewById(R.id.digitkeypad_6);
        digitButton7 = (Button) oneView.findViewById(R.id.digitkeypad_7);
        digitButton8 = (Button) oneView.findViewById(R.id.digitkeypad_8);
        digitButton9 = (Button) oneView.findViewById(R.id.digitkeypad_9);
        digitButton0 = (Button) oneView.findViewById(R.id.digitkeypad_0);
        // The completion check reads this view's text, so it must stay equal to inputBuffer after
        // each key.
        final TextView passwordEdit = (TextView) oneView
                .findViewById(R.id.password_ed);
        // Ordered so that index i is the dot for the (i+1)th digit; the add order below sets that
        // mapping.
        final List<ImageView> digitViews = new ArrayList<ImageView>();
        final ImageView dotImage1 = (ImageView) oneView
                .findViewById(R.id.imgv_poup_mima1);
        final ImageView dotImage2 = (ImageView) oneView
                .findViewById(R.id.imgv_poup_mima2);
        final ImageView dotImage3 = (ImageView) oneView
                .findViewById(R.id.imgv_poup_mima3);
        final ImageView dotImage4 = (ImageView) oneView
                .findViewById(R.id.imgv_poup_mima4);
        final ImageView dotImage5 = (ImageView) oneView
                .findViewById(R.id.imgv_poup_mima5);
        final ImageView dotImage6 = (ImageView) oneView
                .findViewById(R.id.imgv_poup_mima6);

        dismissView = oneView.findViewById(R.id.view_id);

        digitViews.clear();
        digitViews.add(dotImage1);
        digitViews.add(dotImage2);
        digitViews.add(dotImage3);
        digitViews.add(dotImage4);
        digitViews.add(dotImage5);
        digitViews.add(dotImage6);

        deleteKeyLayout = (LinearLayout) oneView.findViewById(R.id.del);
        TextView tvForgetPassword = (TextView) oneView.findViewById(R.id.tv_forget_pwd);
        final TextView tvOk = (TextView) oneView.findViewById(R.id.ok);
        // Cleared, not seeded from any field, so each new password dialog starts empty.
        inputBuffer.delete(0, inputBuffer.length());
        View.OnClickListener oc = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.digitkeypad_1:
                        if (inputBuffer.length() == maxLength) {
                            return;
                        }
                        inputBuffer.append("1");
                        passwordEdit.setText(inputBuffer);
                        // After the append, length minus one is the slot of the new digit: the
                        // third digit fills index 2, dotImage3. The reset at six keeps the index
                        // within 0 to 5.
                        digitViews.get(inputBuffer.length() - 1).setBackgroundResource(R.drawable.imgv_poup_dian);
                        break;
                    case R.id.digitkeypad_2:
                        if (inputBuffer.length() == maxLength) {
                            return;
                        }
                        inputBuffer.append("2");
                        passwordEdit.setText(inputBuffer);
                        digitViews.get(inputBuffer.length() - 1).setBackgroundResource(R.drawable.imgv_poup_dian);
                        break;
                    case R.id.digitkeypad_3:
                        if (inputBuffer.length() == maxLength) {
                            return;
                        }
                        inputBuffer.append("3");
                        passwordEdit.setText(inputBuffer);
                        digitViews.get(inputBuffer.length() - 1).setBackgroundResource(R.drawable.imgv_poup_dian);
                        break;
                    case R.id.digitkeypad_4:
                        if (inputBuffer.length() == maxLength) {
                            return;
                        }
                        inputBuffer.append("4");
                        passwordEdit.setText(inputBuffer);
                        digitViews.get(inputBuffer.length() - 1).setBackgroundResource(R.drawable.imgv_poup_dian);
                        break;
                    case R.id.digitkeypad_5:
                        if (inputBuffer.length() == maxLength) {
                            return;
                        }
                        inputBuffer.append("5");
                        passwordEdit.setText(inputBuffer);
                        digitViews.get(inputBuffer.length() - 1).setBackgroundResource(R.drawable.imgv_poup_dian);
                        break;
                    case R.id.digitkeypad_6:
                        if (inputBuffer.length() == maxLength) {
                            return;
                        }
                        inputBuffer.append("6");
                        passwordEdit.setText(inputBuffer);
                        digitViews.get(inputBuffer.length() - 1).setBackgroundResource(R.drawable.imgv_poup_dian);
                        break;
                    case R.id.digitkeypad_7:
                        if (inputBuffer.length() == maxLength) {
                            return;
                        }
                        inputBuffer.append("7");
                        passwordEdit.setText(inputBuffer);
                        digitViews.get(inputBuffer.length() - 1).setBackgroundResource(R.drawable.imgv_poup_dian);
                        break;
                    case R.id.digitkeypad_8:
                        if (inputBuffer.length() == maxLength) {
                            return;
                        }
                        inputBuffer.append("8");
                        passwordEdit.setText(inputBuffer);
                        digitViews.get(inputBuffer.length() - 1).setBackgroundResource(R.drawable.imgv_poup_dian);
                        break;
                    case R.id.digitkeypad_9:
                        if (inputBuffer.length() == maxLength) {
                            return;
                        }
                        inputBuffer.append("9");
                        passwordEdit.setText(inputBuffer);
                        digitViews.get(inputBuffer.length() - 1).setBackgroundResource(R.drawable.imgv_poup_dian);
                        break;
                    case R.id.digitkeypad_0:
                        if (inputBuffer.length() == maxLength) {
                            return;
                        }
                        inputBuffer.append("0");
                        passwordEdit.setText(inputBuffer);
                        digitViews.get(inputBuffer.length() - 1).setBackgroundResource(R.drawable.imgv_poup_dian);
                        break;
                    case R.id.del:

                        // Shortens the text first, so its new length is the index of the removed
                        // digit: "123" becomes "12" and index 2 is set transparent again.
                        if (passwordEdit.getText().toString().length() > 0) {
                            passwordEdit.setText(passwordEdit.getText().toString()
                                    .substring(0, passwordEdit.getText().toString().length() - 1));
                            digitViews.get(passwordEdit.getText().toString().length()).setBackgroundColor(Color.parseColor("#00000000"));
                            inputBuffer = new StringBuilder()
                                    .append(passwordEdit.getText().toString());
                        } else {
                            // Returning here on an empty entry skips the completion check below.
                            return;
                        }
                        break;
                    default:
                        break;
                }
                // Runs after every key; at exactly six characters, matching the six dot views
                // rather than maxLength, it hands the digits to passwordCallBack, then clears the
                // text, the buffer and all dots for the next try.
                if (passwordEdit.getText().toString().length() == 6) {
                    callback.passwordCallBack(passwordEdit.getText().toString());
                    passwordEdit.setText("");
                    inputBuffer.delete(0, inputBuffer.length());
                    for (int i = 0; i < digitViews.size(); i++) {
                        digitViews.get(i).setBackgroundColor(Color.parseColor("#00000000"));
                    }
                }
            }
        };

        digitButton1.setOnClickListener(oc);
        digitButton2.setOnClickListener(oc);
        digitButton3.setOnClickListener(oc);
        digitButton4.setOnClickListener(oc);
        digitButton5.setOnClickListener(oc);
        digitButton6.setOnClickListener(oc);
        digitButton7.setOnClickListener(oc);
        digitButton8.setOnClickListener(oc);
        digitButton9.setOnClickListener(oc);
        digitButton0.setOnClickListener(oc);
        deleteKeyLayout.setOnClickListener(oc);
        // A view holds one click listener, so the listener set just below replaces this one and
        // the outside area only dismisses.
        dismissView.setOnClickListener(oc);
        dismissView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
            }
        });
        // OK only closes the dialog; the password is delivered solely by the automatic call at six
        // digits.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
            }
        });
        // Closes the keypad first, then opens FindPasswordActivity from the host activity.
        tvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
                Intent intent = new Intent(activity, FindPasswordActivity.class);
                activity.startActivity(intent);
            }
        });
        inputDialog.setContentView(oneView);
        inputDialog.setCanceledOnTouchOutside(true);
        inputDialog.setCancelable(true);
        inputDialog.show();
        return inputDialog;
    }

    /**
     * 金额键盘输入
     *
     * @param flag      true 有点 false 无点
     */
    public static Dialog showAmountKeyboard(final Activity activity, final boolean flag,
                                            final int maxLength, final EditText editText, final View.OnClickListener oClick, final Double MaxAmount) {
        // Uses the same layout as the numeric pad, but digits and the dot go through inputKey,
        // which inserts at the caret and enforces maxLength, two decimals and MaxAmount; what the
        // outside area and OK do is left to the caller's oClick.
        View oneView;
        oneView = View.inflate(activity, R.layout.keyboard_num_layout, null);
        final Dialog inputDialog = new Dialog(activity, R.style.number_input);
        digitButton1 = (Button) oneView.findViewById(R.id.digitkeypad_1);
        digitButton2 = (Button) oneView.findViewById(R.id.digitkeypad_2);
        digitButton3 = (Button) oneView.findViewById(R.id.digitkeypad_3);
        digitButton4 = (Button) oneView.findViewById(R.id.digitkeypad_4);
        digitButton5 = (Button) oneView.findViewById(R.id.digitkeypad_5);
        digitButton6 = (Button) oneView.findViewById(R.id.digitkeypad_6);
        digitButton7 = (Button) oneView.findViewById(R.id.digitkeypad_7);
        digitButton8 = (Button) oneView.findViewById(R.id.digitkeypad_8);
        digitButton9 = (Button) oneView.findViewById(R.id.digitkeypad_9);
        digitButton0 = (Button) oneView.findViewById(R.id.digitkeypad_0);
        dotKeyLayout = (LinearLayout) oneView.findViewById(R.id.digitkeypad_c);
        dotView = (TextView) oneView.findViewById(R.id.digitkeypad_dian);
        dismissView = oneView.findViewById(R.id.view_id);
        deleteKeyLayout = (LinearLayout) oneView.findViewById(R.id.del);
        final TextView tvOk = (TextView) oneView.findViewById(R.id.ok);

        // flag shows or hides the dot key exactly as in the numeric pad.
        if (flag) {
            dotView.setVisibility(View.VISIBLE);
            dotKeyLayout.setEnabled(true);
        } else {
            dotView.setVisibility(View.GONE);
            dotKeyLayout.setEnabled(false);
        }
        // inputBuffer is not seeded here, because inputKey and the delete branch refill it from
        // editText on every press.
        editText.setEnabled(true);

        View.OnClickListener oc = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Each digit key delegates to inputKey, which does all the checks and writes
                    // the field.
                    case R.id.digitkeypad_1:
                        inputKey(editText, "1", maxLength, MaxAmount);
                        break;
                    case R.id.digitkeypad_2:
                        inputKey(editText, "2", maxLength, MaxAmount);
                        break;
                    case R.id.digitkeypad_3:
                        inputKey(editText, "3", maxLength, MaxAmount);
                        break;
                    case R.id.digitkeypad_4:
                        inputKey(editText, "4", maxLength, MaxAmount);
                        break;
                    case R.id.digitkeypad_5:
                        inputKey(editText, "5", maxLength, MaxAmount);
                        break;
                    case R.id.digitkeypad_6:
                        inputKey(editText, "6", maxLength, MaxAmount);
                        break;
                    case R.id.digitkeypad_7:
                        inputKey(editText, "7", maxLength, MaxAmount);
                        break;
                    case R.id.digitkeypad_8:
                        inputKey(editText, "8", maxLength, MaxAmount);
                        break;
                    case R.id.digitkeypad_9:
                        inputKey(editText, "9", maxLength, MaxAmount);
                        break;
                    case R.id.digitkeypad_0:
                        inputKey(editText, "0", maxLength, MaxAmount);
                        break;
                    // The checks read inputBuffer after it is refreshed from editText. The dot is
                    // still inserted at the caret, not necessarily at the end.
                    case R.id.digitkeypad_c:
                        inputBuffer.delete(0, inputBuffer.length());
                        inputBuffer.append(editText.getText().toString());
                        if (inputBuffer.length() == maxLength) {
                            return;
                        } else if (inputBuffer.toString().indexOf(".") != -1) {
                            return;
                        } else if (inputBuffer.toString().length() < 1) {
                            return;
                        }
                        // The dot still passes through inputKey, so it meets the MaxAmount check
                        // too; "12." parses as 12.0 and is kept when 12 is within the limit.
                        DebugUtil.logError("6666666666666");
                        inputKey(editText, ".", maxLength, MaxAmount);
                        break;
                    case R.id.del:
                        // Nothing is deleted when the field is empty or the caret is at the start,
                        // as there is no character to its left.
                        if (editText.getText().toString().length() <= 0) {
                            return;
                        }
                        if (editText.getSelectionStart() == 0) {
                            return;
                        }
                        // After removing the character left of the caret, the caret belongs one
                        // place earlier.
                        cursorIndex = editText.getSelectionStart() - 1;
                        // Refills from the field, so a delete can work before any key has been
                        // pressed.
                        inputBuffer.delete(0, inputBuffer.length());
                        inputBuffer.append(editText.getText());
                        // Removes the character just left of the caret: "1234" with caret 2
                        // becomes "134"; the else branch deletes an empty range and leaves the
                        // buffer unchanged.
                        if (inputBuffer.length() >= editText.getSelectionStart()) {
                            inputBuffer.delete(editText.getSelectionStart() - 1, editText.getSelectionStart());
                        } else {
                            inputBuffer.delete(inputBuffer.length(), inputBuffer.length());
                        }
                        // Writes the edited buffer back as the whole field text.
                        editText.setText(inputBuffer);
                        break;
                    default:
                        break;
                }
            }
        };
        // The dismiss area is first given the shared listener and then oClick, and the last call
        // wins, so its tap and OK both go to the caller, which decides whether to dismiss.
        digitButton1.setOnClickListener(oc);
        digitButton2.setOnClickListener(oc);
        digitButton3.setOnClickListener(oc);
        digitButton4.setOnClickListener(oc);
        digitButton5.setOnClickListener(oc);
        digitButton6.setOnClickListener(oc);
        digitButton7.setOnClickListener(oc);
        digitButton8.setOnClickListener(oc);
        digitButton9.setOnClickListener(oc);
        digitButton0.setOnClickListener(oc);
        dotKeyLayout.setOnClickListener(oc);
        dismissView.setOnClickListener(oc);
        deleteKeyLayout.setOnClickListener(oc);

        dismissView.setOnClickListener(oClick);
        tvOk.setOnClickListener(oClick);

        inputDialog.setContentView(oneView);
        inputDialog.setCanceledOnTouchOutside(true);
        inputDialog.setCancelable(true);
        inputDialog.show();
        return inputDialog;
    }

    /**
     * 数字金额按键的操作
     */
    public static void inputKey(EditText editText, String str, int maxLength, double MaxAmount) {
        // Refilled from the field on each key, so the edit follows the field's real text and
        // caret, not state left by an earlier dialog.
        inputBuffer.delete(0, inputBuffer.length());
        inputBuffer.append(editText.getText().toString());
        // The cap is checked before inserting and only at exactly maxLength: with maxLength 8, a
        // seven-character field still accepts one more.
        if (inputBuffer.length() == maxLength) {
            return;
        }
        // Assumes the insert is kept; the undo branches below set cursorIndex back.
        cursorIndex = editText.getSelectionStart() + 1;
        // Inserts at the caret: "15" with caret 1 and key "0" gives "105".
        inputBuffer.insert(editText.getSelectionStart(), str);
        // Splits on a literal dot, escaped for the regex, and undoes the insert when the fraction
        // passes two digits: "3.14" with caret 4 and key "5" gives "3.145", fraction "145", so
        // index 4 is removed back to "3.14".
        if (inputBuffer.toString().contains(".")) {
            String[] sourceStrArray = inputBuffer.toString().split("\\.");
            if (sourceStrArray.length > 1 && sourceStrArray[1].length() > 2) {
                cursorIndex = editText.getSelectionStart();
                inputBuffer.delete(editText.getSelectionStart(), editText.getSelectionStart() + 1);
            }
        }

        // Undoes the insert when the whole value would exceed MaxAmount: with MaxAmount 1000,
        // "100" plus "0" gives 1000 and is kept, while "1000" plus "0" gives 10000 and is removed.
        if (Double.parseDouble(inputBuffer.toString()) > MaxAmount) {
            cursorIndex = editText.getSelectionStart();
            inputBuffer.delete(editText.getSelectionStart(), editText.getSelectionStart() + 1);
        }
        editText.setSelection(editText.getSelectionStart());
        // The final buffer replaces the whole field text.
        editText.setText(inputBuffer);
    }

    /**
     * 验证码键盘
     */
    public static Dialog showCheckKeyboard(final Activity activity,
                                           final int maxLength, final KeyBoardDialogInterface callback, String title, String content) {

        // Inflates the check-code layout, where six text views show the typed digits in the clear;
        // the callback gets "getCheckCode" when the resend label is tapped and the code itself
        // once six digits are entered.
        View oneView;
        oneView = View.inflate(activity, R.layout.keyboard_check_layout, null);
        final Dialog inputDialog = new Dialog(activity, R.style.number_input);
        digitButton1 = (Button) oneView.findViewById(R.id.digitkeypad_1);
        digitButton2 = (Button) oneView.findViewById(R.id.digitkeypad_2);
        digitButton3 = (Button) oneView.findViewById(R.id.digitkeypad_3);
        digitButton4 = (Button) oneView.findViewById(R.id.digitkeypad_4);
        digitButton5 = (Button) oneView.findViewById(R.id.digitkeypad_5);
        digitButton6 = (Button) oneView.findViewById(R.id.digitkeypad_6);
        digitButton7 = (Button) oneView.findViewById(R.id.digitkeypad_7);
        digitButton8 = (Button) oneView.findViewById(R.id.digitkeypad_8);
        digitButton9 = (Button) oneView.findViewById(R.id.digitkeypad_9);
        digitButton0 = (Button) oneView.findViewById(R.id.digitkeypad_0);
        final TextView passwordEdit = (TextView) oneView
                .findViewById(R.id.password_ed);
        // Index i shows the (i+1)th digit, in the add order below.
        final List<TextView> digitViews = new ArrayList<TextView>();
        final TextView dotImage1 = (TextView) oneView
                .findViewById(R.id.imgv_poup_mima1);
        final TextView dotImage2 = (TextView) oneView
                .findViewById(R.id.imgv_poup_mima2);
        final TextView dotImage3 = (TextView) oneView
                .findViewById(R.id.imgv_poup_mima3);
        final TextView dotImage4 = (TextView) oneView
                .findViewById(R.id.imgv_poup_mima4);
        final TextView dotImage5 = (TextView) oneView
                .findViewById(R.id.imgv_poup_mima5);
        final TextView dotImage6 = (TextView) oneView
                .findViewById(R.id.imgv_poup_mima6);
        // Stored statically so startCountDown can show the remaining seconds on it.
        checkCodeView = (TextView) oneView.findViewById(R.id.tv_get_check_code);
        TextView tvTitle = (TextView) oneView.findViewById(R.id.tv_pwd_title);
        TextView tvContent = (TextView) oneView.findViewById(R.id.tv_pwd_content);
        // Content is left-aligned only when the title equals that exact string and centered
        // otherwise.
        tvTitle.setText(title);
        tvContent.setText(content);
        if (title.equals("付款确认")) {
            tvContent.setGravity(Gravity.LEFT);
        } else {
            tvContent.setGravity(Gravity.CENTER);
        }

        digitViews.clear();
        digitViews.add(dotImage1);
        digitViews.add(dotImage2);
        digitViews.add(dotImage3);
        digitViews.add(dotImage4);
        digitViews.add(dotImage5);
        digitViews.add(dotImage6);

        deleteKeyLayout = (LinearLayout) oneView.findViewById(R.id.del);
        TextView tvClose = (TextView) oneView.findViewById(R.id.tv_pwd_close);
        final TextView tvOk = (TextView) oneView.findViewById(R.id.ok);
        final LinearLayout mLinearLayoutPay = (LinearLayout) oneView.findViewById(R.id.transpwdpdpanel);
        final LinearLayout mLinearLayoutPassword = (LinearLayout) oneView.findViewById(R.id.lin_poup_mima);
        // Cleared so each check-code dialog starts with no digits.
        inputBuffer.delete(0, inputBuffer.length());
        View.OnClickListener oc = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.digitkeypad_1:
                        if (inputBuffer.length() == maxLength) {
                            return;
                        }
                        inputBuffer.append("1");
                        passwordEdit.setText(inputBuffer);
                        // The new digit goes into slot length minus one: the first digit fills
                        // index 0, dotImage1.
                        digitViews.get(inputBuffer.length() - 1).setText("1");
                        break;
                    case R.id.digitkeypad_2:
                        if (inputBuffer.length() == maxLength) {
                            return;
                        }
                        inputBuffer.append("2");
                        passwordEdit.setText(inputBuffer);
                        digitViews.get(inputBuffer.length() - 1).setText("2");

                        break;
                    case R.id.digitkeypad_3:
                        if (inputBuffer.length() == maxLength) {
                            return;
                        }
                        inputBuffer.append("3");
                        passwordEdit.setText(inputBuffer);
                        digitViews.get(inputBuffer.length() - 1).setText("3");

                        break;
                    case R.id.digitkeypad_4:
                        if (inputBuffer.length() == maxLength) {
                            return;
                        }
                        inputBuffer.append("4");
                        passwordEdit.setText(inputBuffer);
                        digitViews.get(inputBuffer.length() - 1).setText("4");

                        break;
                    case R.id.digitkeypad_5:
                        if (inputBuffer.length() == maxLength) {
                            return;
                        }
                        inputBuffer.append("5");
                        passwordEdit.setText(inputBuffer);
                        digitViews.get(inputBuffer.length() - 1).setText("5");
                        break;
                    case R.id.digitkeypad_6:
                        if (inputBuffer.length() == maxLength) {
                            return;
                        }
                        inputBuffer.append("6");
                        passwordEdit.setText(inputBuffer);
                        digitViews.get(inputBuffer.length() - 1).setText("6");
                        break;
                    case R.id.digitkeypad_7:
                        if (inputBuffer.length() == maxLength) {
                            return;
                        }
                        inputBuffer.append("7");
                        passwordEdit.setText(inputBuffer);
                        digitViews.get(inputBuffer.length() - 1).setText("7");
                        break;
                    case R.id.digitkeypad_8:
                        if (inputBuffer.length() == maxLength) {
                            return;
                        }
                        inputBuffer.append("8");
                        passwordEdit.setText(inputBuffer);
                        digitViews.get(inputBuffer.length() - 1).setText("8");
                        break;
                    case R.id.digitkeypad_9:
                        if (inputBuffer.length() == maxLength) {
                            return;
                        }
                        inputBuffer.append("9");
                        passwordEdit.setText(inputBuffer);
                        digitViews.get(inputBuffer.length() - 1).setText("9");
                        break;
                    case R.id.digitkeypad_0:
                        if (inputBuffer.length() == maxLength) {
                            return;
                        }
                        inputBuffer.append("0");
                        passwordEdit.setText(inputBuffer);
                        digitViews.get(inputBuffer.length() - 1).setText("0");
                        break;
                    // Uses the same callback as a finished code; a six-digit code can never equal
                    // "getCheckCode", so the receiver can tell them apart.
                    case R.id.tv_get_check_code:
                        callback.checkPayCallBack("getCheckCode");
                        break;
                    case R.id.del:
                        // After shortening, the new length is the slot of the removed digit, whose
                        // text is blanked.
                        if (passwordEdit.getText().toString().length() > 0) {
                            passwordEdit.setText(passwordEdit.getText().toString()
                                    .substring(0, passwordEdit.getText().toString().length() - 1));
                            digitViews.get(passwordEdit.getText().toString().length()).setText("");
                            inputBuffer = new StringBuilder()
                                    .append(passwordEdit.getText().toString());
                        } else {
                            return;
                        }
                        break;

                    default:
                        break;
                }
                // Same six-character completion as the password pad, checked after every key: the
                // code goes to checkPayCallBack, then the text, the buffer and all six slots are
                // cleared so the dialog can take another try.
                if (passwordEdit.getText().toString().length() == 6) {
                    callback.checkPayCallBack(passwordEdit.getText().toString());
                    passwordEdit.setText("");
                    inputBuffer.delete(0, inputBuffer.length());
                    for (int i = 0; i < digitViews.size(); i++) {
                        digitViews.get(i).setText("");
                    }
                }
            }
        };

        digitButton1.setOnClickListener(oc);
        digitButton2.setOnClickListener(oc);
        digitButton3.setOnClickListener(oc);
        digitButton4.setOnClickListener(oc);
        digitButton5.setOnClickListener(oc);
        digitButton6.setOnClickListener(oc);
        digitButton7.setOnClickListener(oc);
        digitButton8.setOnClickListener(oc);
        digitButton9.setOnClickListener(oc);
        digitButton0.setOnClickListener(oc);
        checkCodeView.setOnClickListener(oc);
        deleteKeyLayout.setOnClickListener(oc);

        // OK and close both dismiss and cancel the shared countDownTimer, so startCountDown must
        // have run before either is tapped.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
                countDownTimer.cancel();
            }
        });

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
                countDownTimer.cancel();
            }
        });
        // Tapping the digit row shows the transpwdpdpanel container again.
        mLinearLayoutPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLinearLayoutPay.setVisibility(View.VISIBLE);
            }
        });

        inputDialog.setContentView(oneView);
        inputDialog.setCanceledOnTouchOutside(true);
        // Back presses and outside touches close the dialog without going through OK or close, so
        // those paths do not cancel the countdown.
        inputDialog.setCancelable(true);
        inputDialog.show();
        return inputDialog;
    }

    /**
     * 开始倒计时
     *
     * @param time 秒数
     */
    public static void startCountDown(int time) {
        // Cancels the previous timer so only one countdown ever writes to checkCodeView.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // time is in seconds and ticks come every second; integer division truncates, so 59,400 ms
        // remaining shows "59s".
        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                checkCodeView.setText(millisUntilFinished / 1000 + "s");
                // Keeps the resend label disabled during the countdown so no new code can be
                // requested until onFinish.
                checkCodeView.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // Re-enables the label and restores its idle text once the time runs out.
                checkCodeView.setEnabled(true);
                checkCodeView.setText("获取验证码");
            }
        }.start();
    }
}
