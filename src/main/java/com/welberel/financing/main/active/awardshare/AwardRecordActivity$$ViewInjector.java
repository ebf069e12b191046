/*
 * Binds AwardRecordActivity's recyclerView and swipe_refresh_layout from views found by id, and
 * clears both again in reset. inject must run after the content view is set, because each view is
 * looked up as required.
 */
package com.welberel.financing.main.active.awardshare;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class AwardRecordActivity$$ViewInjector<T extends AwardRecordActivity>
		implements
			ButterKnife.Injector<T> {
	@Override
	public void reset(T target) {
		target.recyclerView = null;
		target.swipe_refresh_layout = null;
	}

	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source) {
		// findRequiredView throws, naming the given field in the message, when the id is absent.
		// castView then checks the view against the field's type.
		target.recyclerView = (RecyclerView) finder.castView(
				(View) finder.findRequiredView(source, R.id.recyclerview,
						"field 'recyclerView'"), R.id.recyclerview,
				"field 'recyclerView'");
		target.swipe_refresh_layout = (SwipeRefreshLayout) finder
				.castView(
						(View) finder.findRequiredView(source,
								R.id.swipe_refresh_layout,
								"field 'swipe_refresh_layout'"),
						R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'");
	}
}
