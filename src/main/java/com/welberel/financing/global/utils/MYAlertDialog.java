/*
 * Two-button alert dialog on a custom layout with a transparent background. Its texts are captured
 * in the constructor and applied to the views when onCreate runs on the first show. dialogType
 * picks which message view is used, its alignment, and whether the cancel button and line are
 * hidden. Subclasses override onConfirm and onCancel, and onClick calls the matching hook and then
 * dismisses the dialog.
 */
package com.welberel.financing.global.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;

public class MYAlertDialog extends AlertDialog implements View.OnClickListener {

    private TextView titleView;
    private TextView messageView;
    private TextView message2View;
    private View lineView;
    private TextView cancelButton;
    private TextView yesButton;
    Context context;
    String message;
    String title;
    String cancelText;
    String yesText;
    int dialogType = -1;
    boolean cancelOnTouchOutside = false;

    public MYAlertDialog(Context context,  int dialogType,String title,String message,String cancelText, String yesText) {
        super(context);
        this.context = context;
        this.dialogType = dialogType;
        this.title = title;
        this.message = message;
        this.cancelText = cancelText;
        this.yesText = yesText;
    }

    @Override
    public void show() {

        // The context must be an AppActivity or this cast throws; the dialog is shown only while
        // that activity is not finishing, and nothing happens otherwise.
        AppActivity ac = (AppActivity)context;
        if(ac != null && !ac.isFinishing())
        {
            super.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.myalert_dialog);

        titleView = (TextView) this.findViewById(R.id.alert_dialog_title);
        messageView = (TextView) this.findViewById(R.id.alert_dialog_message);
        message2View = (TextView) this.findViewById(R.id.alert_dialog_message2);
        cancelButton = (TextView) this.findViewById(R.id.alert_dialog_cancel);
        yesButton = (TextView) this.findViewById(R.id.alert_dialog_yes);
        lineView = this.findViewById(R.id.alert_dialog_line);

        cancelButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);

        // Back presses never dismiss it. Whether outside touches do depends on
        // cancelOnTouchOutside, which is read only here, so setCancelOnTouchOutside must be called
        // before the first show.
        setCancelable(false);
        setCanceledOnTouchOutside(cancelOnTouchOutside);

        updateTitle(title);
        updateCancelText(cancelText);
        updateYesText(yesText);

        // dialogType决定消息的对齐方式以及显示哪些控件
        switch(dialogType){
            case 4:
                hideCancelButton();
                updateMessage(message);
                break;
            case 8:
                updateMessage(message);
                break;
            case 20:
                messageView.setGravity(Gravity.LEFT);
                updateMessage(message);
                hideCancelButton();
                break;
            case 24:
                messageView.setGravity(Gravity.LEFT);
                updateMessage(message);
                break;
            case 52:
                messageView.setGravity(Gravity.LEFT);
                hideCancelButton();
                try {
                    updateMessage(message);
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
                break;
            case 56:
                messageView.setGravity(Gravity.LEFT);
                try {
                    updateMessage(message);
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
                break;
            case 64:
                messageView.setVisibility(View.GONE);
                titleView.setVisibility(View.GONE);
                message2View.setVisibility(View.VISIBLE);
                updateSecondaryMessage(message);
                break;
        }

    }

    /**
     * The update methods need the views found in onCreate, so they only work once the dialog has
     * been shown; earlier calls reach null fields.
     */
    public void updateMessage(String msg){
        messageView.setText(msg);
    }

    public void updateSecondaryMessage(String msg){
        message2View.setText(msg);
    }

    public void updateTitle(String msg){
        titleView.setText(msg);
    }

    public void updateCancelText(String msg){
        cancelButton.setText(msg);
    }

    public void updateYesText(String text){
        yesButton.setText(text);
    }

    public void setCancelOnTouchOutside(boolean cancelOnTouchOutside){
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    /**
     * Centers the remaining yes button and hides lineView along with the cancel button.
     */
    public void hideCancelButton(){
        cancelButton.setVisibility(View.GONE);
        yesButton.setGravity(Gravity.CENTER_HORIZONTAL);
        lineView.setVisibility(View.GONE);
    }

    public void onCancel(){

    }

    public void onConfirm(){

    }

    @Override
    public void onClick(View v) {


        // Confirm leaves dismissal to the isShowing check below, while cancel dismisses directly,
        // so that later check finds the dialog already closed.
        if(v.getId() == R.id.alert_dialog_yes){
            this.onConfirm();
        }else if (v.getId() == R.id.alert_dialog_cancel){
            this.onCancel();
            dismiss();
        }

        if(this.isShowing()){
            this.dismiss();
        }
    }
}
