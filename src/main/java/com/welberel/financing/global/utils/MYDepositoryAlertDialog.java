/*
 * Alert dialog on a separate layout that, unlike MYAlertDialog, takes no texts up front. Callers
 * set the title, HTML message and yes text through the update methods after the dialog has been
 * shown, and override onConfirm and onCancel. The constructor is protected, so the dialog is
 * created through a subclass or from within this package.
 */
package com.welberel.financing.global.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.welberel.financing.R;

public class MYDepositoryAlertDialog extends AlertDialog implements View.OnClickListener {

    private TextView titleView;
    private TextView messageView;
    private TextView message2View;
    private View lineView;
    private TextView cancelButton;
    private TextView yesButton;
    boolean cancelOnTouchOutside = false;

    protected MYDepositoryAlertDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.my_depository_alert_dialog);

        titleView = (TextView) this.findViewById(R.id.alert_dialog_title);
        messageView = (TextView) this.findViewById(R.id.alert_dialog_message);
        message2View = (TextView) this.findViewById(R.id.alert_dialog_message2);
        cancelButton = (TextView) this.findViewById(R.id.alert_dialog_cancel);
        yesButton = (TextView) this.findViewById(R.id.alert_dialog_yes);
        lineView = this.findViewById(R.id.alert_dialog_line);

        cancelButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);

        setCancelable(false);
        // Back presses never close it, and cancelOnTouchOutside is never changed in this class, so
        // outside touches don't either.
        setCanceledOnTouchOutside(cancelOnTouchOutside);

    }

    public void updateMessage(String msg){
        // The message is parsed as HTML, so markup such as bold or line-break tags renders as
        // styling rather than as literal text.
        messageView.setText(Html.fromHtml(msg), TextView.BufferType.SPANNABLE);
    }

    public void updateTitle(String msg){
        titleView.setText(msg);
    }

    public void updateYesText(String text){
        yesButton.setText(text);
    }

    public void onCancel(){

    }

    public void onConfirm(){

    }

    @Override
    public void onClick(View v) {


        // Both buttons end with the dialog dismissed, and onConfirm or onCancel runs before that.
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
