/*
 * Wraps a MYAlertDialog that reports a failed network connection; subclasses supply the two button
 * actions and callers invoke show().
 */
package com.welberel.financing.global.network;

import android.content.Context;

import com.welberel.financing.global.utils.MYAlertDialog;

public abstract class NetworkConnectErrorDialog {
	MYAlertDialog alertDialog;
	Context context;
	public NetworkConnectErrorDialog(Context context) {
		this.context = context;
		alertDialog = new MYAlertDialog(context, 8, "提示", 
				"网络连接失败，请检查网络", "取消", "设置网络") {
			// The onCancel hook of MYAlertDialog runs onSettingsClick and its onConfirm hook runs
			// onCancelClick.
			@Override
			public void onCancel() {
				onSettingsClick();
			}
			@Override
			public void onConfirm() {
				onCancelClick();
			}
		};
	}
	
	public void show() {
		alertDialog.show();
	}
	
	protected abstract void onSettingsClick();
	protected abstract void onCancelClick();
}
