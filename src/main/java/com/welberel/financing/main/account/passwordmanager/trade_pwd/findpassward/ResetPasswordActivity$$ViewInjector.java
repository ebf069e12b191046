/*
 * Looks up the required view with id tv_reset_password in the source, casts it and stores it in
 * tvResetPwd, failing with that field name if the view is absent; reset sets the field back to
 * null.
 */
package com.welberel.financing.main.account.passwordmanager.trade_pwd.findpassward;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class ResetPasswordActivity$$ViewInjector<T extends ResetPasswordActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_reset_password, "field 'tvResetPwd'");
        target.tvResetPwd = finder.castView(view, R.id.tv_reset_password, "field 'tvResetPwd'");
    }

    @Override
    public void reset(T target) {
        target.tvResetPwd = null;
    }
}
