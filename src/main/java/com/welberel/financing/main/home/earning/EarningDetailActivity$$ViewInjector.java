/*
 * Binds six row views of an EarningDetailActivity to its fields and clears them again. inject
 * finds each required view by resource id in the source, casts it to LinearLayout and assigns it
 * to the field of the same name. reset nulls the same six fields. Because every lookup is
 * required, a layout lacking any of these ids makes inject fail, and the failure message names the
 * field. The activity runs this by calling ButterKnife.inject after setting its content view.
 */
package com.welberel.financing.main.home.earning;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class EarningDetailActivity$$ViewInjector<T extends EarningDetailActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each id is paired with the field of the same name; the quoted text is only used in
        // failure messages.
        view = (View) finder.findRequiredView(source, R.id.earning_mytj, "field 'earning_mytj'");
        target.earning_mytj = (LinearLayout) finder.castView(view, R.id.earning_mytj, "field 'earning_mytj'");
        view = (View) finder.findRequiredView(source, R.id.earning_qdjl, "field 'earning_qdjl'");
        target.earning_qdjl = (LinearLayout) finder.castView(view, R.id.earning_qdjl, "field 'earning_qdjl'");
        view = (View) finder.findRequiredView(source, R.id.earning_syjl, "field 'earning_syjl'");
        target.earning_syjl = (LinearLayout) finder.castView(view, R.id.earning_syjl, "field 'earning_syjl'");
        view = (View) finder.findRequiredView(source, R.id.earning_tyj, "field 'earning_tyj'");
        target.earning_tyj = (LinearLayout) finder.castView(view, R.id.earning_tyj, "field 'earning_tyj'");
        view = (View) finder.findRequiredView(source, R.id.earning_hqlc, "field 'earning_hqlc'");
        target.earning_hqlc = (LinearLayout) finder.castView(view, R.id.earning_hqlc, "field 'earning_hqlc'");
        view = (View) finder.findRequiredView(source, R.id.earning_dqlc, "field 'earning_dqlc'");
        target.earning_dqlc = (LinearLayout) finder.castView(view, R.id.earning_dqlc, "field 'earning_dqlc'");
    }

    /**
     * After this the six rows are null, and the activity must not touch them until inject runs
     * again.
     */
    @Override public void reset(T target) {
        target.earning_mytj = null;
        target.earning_qdjl = null;
        target.earning_syjl = null;
        target.earning_tyj = null;
        target.earning_hqlc = null;
        target.earning_dqlc = null;
    }
}
