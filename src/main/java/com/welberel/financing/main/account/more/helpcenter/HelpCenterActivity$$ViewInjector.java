/*
 * Binds the two help lists of HelpCenterActivity to the listview_tzbz and listview_tzbz2 views on
 * inject and nulls both on reset; a missing id or a view that is not a ListView makes injection
 * fail.
 */
package com.welberel.financing.main.account.more.helpcenter;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class HelpCenterActivity$$ViewInjector<T extends HelpCenterActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.listview_tzbz, "field 'listView1'");
        target.listView1 = (ListView) finder.castView(view, R.id.listview_tzbz, "field 'listView1'");
        view = (View) finder.findRequiredView(source, R.id.listview_tzbz2, "field 'listView2'");
        target.listView2 = (ListView) finder.castView(view, R.id.listview_tzbz2, "field 'listView2'");
    }

    @Override
    public void reset(T target) {
        // Both fields are cleared so neither list view is kept after unbinding.
        target.listView1 = null;
        target.listView2 = null;
    }
}
