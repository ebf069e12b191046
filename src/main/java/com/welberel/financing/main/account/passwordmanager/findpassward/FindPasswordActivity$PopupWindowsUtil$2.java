package com.welberel.financing.main.account.passwordmanager.findpassward;

import android.view.View;

class FindPasswordActivity$PopupWindowsUtil$2 implements View.OnClickListener {
	final FindPasswordActivity$PopupWindowsUtil popup;
	final FindPasswordActivity activity;
	FindPasswordActivity$PopupWindowsUtil$2(FindPasswordActivity$PopupWindowsUtil popupwindowsutil, FindPasswordActivity activity) {
		popup = popupwindowsutil;
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Cancel only closes the popup. No camera starts and no photo slot changes.
		popup.dismiss();
	}
}
