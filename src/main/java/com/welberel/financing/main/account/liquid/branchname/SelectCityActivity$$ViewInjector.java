/*
 * Binds SelectCityActivity.mListView to the list_province view, which must exist in the layout,
 * and nulls it on reset.
 */
package com.welberel.financing.main.account.liquid.branchname;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class SelectCityActivity$$ViewInjector<T extends SelectCityActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The string names the field in the error raised when the id is missing.
        view = finder.findRequiredView(source, R.id.list_province, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list_province, "field 'mListView'");
    }

    @Override
    public void reset(T target) {
        target.mListView = null;
    }
}
