/*
 * Binds the banner field of NewFunctionActivity to its layout view on inject and clears it on
 * reset; injection fails if the id is missing or the view is not a ConvenientBanner.
 */
package com.welberel.financing.main.account.more;

import android.view.View;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.welberel.financing.R;

public class NewFunctionActivity$$ViewInjector<T extends NewFunctionActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
        target.convenientBanner = (ConvenientBanner) finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    }

    @Override
    public void reset(T target) {
        // Reset undoes inject so the activity holds no stale view reference.
        target.convenientBanner = null;
    }
}
