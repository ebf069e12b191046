/*
 * Wraps a two-button alert telling the user that fetching data failed, with the buttons labelled
 * cancel and retry. The alert is built once in the constructor, and its buttons forward to the
 * abstract onCancel and onRetry that a subclass supplies. Callers display it through showDialog.
 */
package com.welberel.financing.global.network;

import android.app.Activity;
import android.content.Context;

import com.welberel.financing.global.utils.MYAlertDialog;

public abstract class NetworkErrorDialog {


    MYAlertDialog alertDialog;

    Context context;

    public NetworkErrorDialog(Context context) {
        this.context = context;
        alertDialog = new MYAlertDialog(context,8,"提示","获取数据失败，请稍后再试","取消","重试"){
            @Override
            public void onCancel() {
                NetworkErrorDialog.this.onCancel();
            }

            @Override
            public void onConfirm() {
                NetworkErrorDialog.this.onRetry();
            }
        };
    }

    public void showDialog(){
        if(context != null) {
            try {
                // A context that is not an Activity fails this cast, and the catch below only logs
                // it, so no dialog appears; a finishing activity is skipped as well.
                if(!((Activity)context).isFinishing()){
                    alertDialog.show();
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    protected abstract void onCancel();

    protected abstract void onRetry();


}
