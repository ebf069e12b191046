/*
 * Binds the six password-manager views to the activity's fields by id: the login-password row and
 * its label, the two trade-password rows, their label, and the gesture switch. Reset nulls all
 * six.
 */
package com.welberel.financing.main.account.passwordmanager;

import android.view.View;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class PasswordManagerActivity$$ViewInjector<T extends PasswordManagerActivity> implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView throws when the id is not in the inflated layout, and uses the quoted
		// field text in its message, so every one of these ids must exist.
		View view = (View)finder.findRequiredView(source, R.id.rl_login_password_manager, "field 'rlLoginPwd'");
		target.rlLoginPwd = finder.castView(view, R.id.rl_login_password_manager, "field 'rlLoginPwd'");

		view = (View)finder.findRequiredView(source, R.id.tv_login_password_manager, "field 'tvLoginPwd'");
		target.tvLoginPwd = finder.castView(view, R.id.tv_login_password_manager, "field 'tvLoginPwd'");

		view = (View)finder.findRequiredView(source, R.id.rel_password_manager_modify, "field 'rel_password_manager_modify'");
		target.rel_password_manager_modify = finder.castView(view, R.id.rel_password_manager_modify, "field 'rel_password_manager_modify'");

		view = (View)finder.findRequiredView(source, R.id.rel_password_manager_retire, "field 'rel_password_manager_retire'");
		target.rel_password_manager_retire = finder.castView(view, R.id.rel_password_manager_retire, "field 'rel_password_manager_retire'");

		view = (View)finder.findRequiredView(source, R.id.sz_xgmm, "field 'sz_xgmm'");
		target.sz_xgmm = finder.castView(view, R.id.sz_xgmm, "field 'sz_xgmm'");

		// castView fails if the view's type does not match the field, which here is a
		// UISwitchButton.
		view = (View)finder.findRequiredView(source, R.id.hand_password, "field 'hand_password'");
		target.hand_password = finder.castView(view, R.id.hand_password, "field 'hand_password'");
	}

	@Override
	public void reset(T target) {
		// After reset the activity must not touch these fields until it is injected again.
		target.rlLoginPwd = null;
		target.tvLoginPwd = null;
		target.rel_password_manager_modify = null;
		target.rel_password_manager_retire = null;
		target.sz_xgmm = null;
		target.hand_password = null;
	}
}
