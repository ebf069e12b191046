package com.welberel.financing.main.account.passwordmanager.findpassward;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welberel.financing.R;

/**
 * Bottom sheet that shows itself as soon as it is constructed. Callers keep no reference to it.
 */
public class FindPasswordActivity$PopupWindowsUtil extends PopupWindow {

	final FindPasswordActivity activity;

	public FindPasswordActivity$PopupWindowsUtil(final FindPasswordActivity activity, Activity context, View parent, final String text)
	{

		super();
		this.activity = activity;
		View view = View.inflate(context, R.layout.bottom_popupwindows, null);

		// -1 is MATCH_PARENT, so the popup covers the whole window.
		setWidth(-1);
		setHeight(-1);
		// Without a background drawable, older Android releases do not dismiss a PopupWindow on an
		// outside touch or Back.
		setBackgroundDrawable(new BitmapDrawable());

		setContentView(view);
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		update();

		TextView ll_paishe = (TextView)view.findViewById(R.id.ll_paishe);
		TextView tv_tip = (TextView)view.findViewById(R.id.tv_tip);
		RelativeLayout btn_cancle = (RelativeLayout)view.findViewById(R.id.item_popupwindows_cancel);
		ImageView iv_paishe = (ImageView)view.findViewById(R.id.iv_paishe);

		// Only the exact text "拍摄" gets the card icon. Every other label gets the handheld icon
		// and tip.
		if(text.equals("拍摄"))
		{
			iv_paishe.setImageResource(R.drawable.zhaoxiangdian);
		} else
		{
			iv_paishe.setImageResource(R.drawable.xiangjikuang);
			tv_tip.setText("请确保持件人\n五官及身份证相关信息清晰");
		}
		ll_paishe.setOnClickListener(new FindPasswordActivity$PopupWindowsUtil$1(this, activity, text));
		btn_cancle.setOnClickListener(new FindPasswordActivity$PopupWindowsUtil$2(this, activity));
	}
}
