/*
 * Binds the single photo Button of a DefinPhotoActivity from its source by resource id, failing
 * when the view is absent; reset clears that field to null.
 */
package com.welberel.financing.main.account.passwordmanager.trade_pwd.findpassward;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class DefinPhotoActivity$$ViewInjector<T extends com.welberel.financing.main.account.passwordmanager.trade_pwd.findpassward.DefinPhotoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
    target.photo = (Button) finder.castView(view, R.id.photo, "field 'photo'");
  }

  @Override public void reset(T target) {
    target.photo = null;
  }
}
