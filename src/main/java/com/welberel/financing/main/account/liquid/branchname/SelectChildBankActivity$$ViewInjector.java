/*
 * Binds SelectChildBankActivity's search field and branch list to their layout views by id, and
 * nulls both on reset.
 */
package com.welberel.financing.main.account.liquid.branchname;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class SelectChildBankActivity$$ViewInjector<T extends SelectChildBankActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the layout lacks the id. The string names the field in that
        // error.
        view = finder.findRequiredView(source, R.id.et_tx_xzzh, "field 'et_tx_xzzh'");
        target.et_tx_xzzh = finder.castView(view, R.id.et_tx_xzzh, "field 'et_tx_xzzh'");
        view = finder.findRequiredView(source, R.id.list_xzzh, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list_xzzh, "field 'mListView'");
    }

    @Override
    public void reset(T target) {
        target.et_tx_xzzh = null;
        target.mListView = null;
    }
}
