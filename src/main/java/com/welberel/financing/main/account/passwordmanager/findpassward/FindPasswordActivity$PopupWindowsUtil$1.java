package com.welberel.financing.main.account.passwordmanager.findpassward;

import android.view.View;

/**
 * Click handler for the popup's action row.
 */
class FindPasswordActivity$PopupWindowsUtil$1 implements View.OnClickListener {
	final  FindPasswordActivity$PopupWindowsUtil popup;
	final  FindPasswordActivity activity;
	final  String text;

	FindPasswordActivity$PopupWindowsUtil$1(FindPasswordActivity$PopupWindowsUtil popupwindowsutil, FindPasswordActivity activity, String s) {
		popup = popupwindowsutil;
		this.activity = activity;
		text = s;
	}

	@Override
	public void onClick(View v) {
		// The popup closes before any camera starts. Exactly "拍摄" opens the card screen; any other
		// label opens the system camera.
		popup.dismiss();
		if(text.equals("拍摄"))
			popup.activity.openCardCamera();
		else
			popup.activity.openSystemCamera();
	}
}
