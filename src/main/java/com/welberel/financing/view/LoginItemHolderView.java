/*
 * Supplies the banner library's Holder for the login pages. The first a makes an empty FrameLayout
 * container; the second fills it with the SMS or password layout and then asks LoginActivity to
 * wire that page's listeners. Data other than "0" or "1" leaves the container as it is.
 */
package com.welberel.financing.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bigkoo.convenientbanner.holder.Holder;
import com.welberel.financing.R;
import com.welberel.financing.login.LoginActivity;

/**
 * Builds the two pages of the login banner: data "0" is the SMS-code page, "1" the password
 * page. One instance serves both pages; getView returns the page built last, which the
 * activity's addSmsLoginListener and addPwdLoginListener read right after it is built.
 */
public class LoginItemHolderView implements Holder<String> {

    FrameLayout itemView;
    View pageView;
    LoginActivity activity;

    public LoginItemHolderView(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public View a(Context context) {
        itemView = new FrameLayout(context);
        return itemView;
    }

    @Override
    public void a(Context context, int position, String data) {
        if ("0".equals(data)) {
            // The page is inflated without attaching and added by hand after the container is
            // emptied.
            pageView = LayoutInflater.from(context).inflate(R.layout.item_login_sms, itemView, false);
            // A reused container could otherwise hold the old page and the new one together.
            itemView.removeAllViews();
            itemView.addView(pageView);
            // Called after addView, so getView already returns this page when the activity reads
            // it.
            activity.addSmsLoginListener();
        } else if ("1".equals(data)) {
            pageView = LayoutInflater.from(context).inflate(R.layout.item_login_pwd, itemView, false);
            itemView.removeAllViews();
            itemView.addView(pageView);
            activity.addPwdLoginListener();
        }
    }

    public View getView() {
        return pageView;
    }
}
