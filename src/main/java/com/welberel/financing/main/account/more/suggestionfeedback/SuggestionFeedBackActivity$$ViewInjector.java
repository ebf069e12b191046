/*
 * Binds the feedback screen's text field and submit button to the activity's fields by view id,
 * and clears both references again on reset. Each lookup is required, so a layout lacking either
 * id fails at injection.
 */
package com.welberel.financing.main.account.more.suggestionfeedback;

import android.view.View;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class SuggestionFeedBackActivity$$ViewInjector<T extends SuggestionFeedBackActivity> implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view = (View)finder.findRequiredView(source, R.id.et_acvice_feedback, "field 'et_acvice_feedback'");
		target.et_acvice_feedback = finder.castView(view, R.id.et_acvice_feedback, "field 'et_acvice_feedback'");

		view = (View)finder.findRequiredView(source, R.id.bt_acvice_feedback, "field 'bt_acvice_feedback'");
		target.bt_acvice_feedback = finder.castView(view, R.id.bt_acvice_feedback, "field 'bt_acvice_feedback'");
	}

	@Override
	public void reset(T target) {
		// Nulls the references so the activity no longer holds the views.
		target.et_acvice_feedback = null;
		target.bt_acvice_feedback = null;
	}
}
