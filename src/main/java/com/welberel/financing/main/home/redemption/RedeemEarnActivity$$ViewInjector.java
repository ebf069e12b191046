/*
 * Binds RedeemEarnActivity's three TextView fields to their layout views when the activity calls
 * ButterKnife.inject(this), and clears them again in reset.
 */
package com.welberel.financing.main.home.redemption;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class RedeemEarnActivity$$ViewInjector<T extends RedeemEarnActivity> implements ButterKnife.Injector<T> {
	@Override public void inject(final ButterKnife.Finder finder, final T target, final Object source) {
		View view;
		// findRequiredView throws, naming the quoted field, if the id is absent from the inflated
		// layout, so a layout edit that drops one of these ids fails at startup; castView then
		// casts to the field's declared type.
		view = (View) finder.findRequiredView(source, R.id.tv_earning_invest, "field 'tv_earning_invest'");
		target.tv_earning_invest = finder.castView(view, R.id.tv_earning_invest, "field 'tv_earning_invest'");
		view = (View) finder.findRequiredView(source, R.id.tv_earning_sign, "field 'tv_earning_sign'");
		target.tv_earning_sign = finder.castView(view, R.id.tv_earning_sign, "field 'tv_earning_sign'");

		view = (View) finder.findRequiredView(source, R.id.tv_earning_money, "field 'tv_earning_money'");
		target.tv_earning_money = finder.castView(view, R.id.tv_earning_money, "field 'tv_earning_money'");
	}

	@Override public void reset(T target) {
		target.tv_earning_invest = null;
		target.tv_earning_sign = null;
		target.tv_earning_money = null;
	}
}
