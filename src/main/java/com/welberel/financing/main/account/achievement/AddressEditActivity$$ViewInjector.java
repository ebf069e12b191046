/*
 * Binds the nine views of the address edit screen to the activity's fields and clears them again.
 * inject finds each view by its resource id in the source, casts it to the field's type and stores
 * it on the target. reset nulls the same nine fields.
 */
package com.welberel.financing.main.account.achievement;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class AddressEditActivity$$ViewInjector<T extends AddressEditActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls finds the view and then casts it; the quoted text names the field in the
   * error raised when a required view is absent.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'");
    target.et_mobile = finder.castView(view, R.id.et_mobile, "field 'et_mobile'");
    view = finder.findRequiredView(source, R.id.tv_address1, "field 'tv_address1'");
    target.tv_address1 = finder.castView(view, R.id.tv_address1, "field 'tv_address1'");
    view = finder.findRequiredView(source, R.id.et_address2, "field 'et_address2'");
    target.et_address2 = finder.castView(view, R.id.et_address2, "field 'et_address2'");
    view = finder.findRequiredView(source, R.id.rl_birthday_bg, "field 'rl_birthday_bg'");
    target.rl_birthday_bg = finder.castView(view, R.id.rl_birthday_bg, "field 'rl_birthday_bg'");
    view = finder.findRequiredView(source, R.id.ll_address_edit, "field 'll_address_edit'");
    target.ll_address_edit = finder.castView(view, R.id.ll_address_edit, "field 'll_address_edit'");
    view = finder.findRequiredView(source, R.id.tv_birthday_tip, "field 'tv_birthday_tip'");
    target.tv_birthday_tip = finder.castView(view, R.id.tv_birthday_tip, "field 'tv_birthday_tip'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close'");
    target.iv_close = finder.castView(view, R.id.iv_close, "field 'iv_close'");
  }

  /**
   * Nulls every field that inject set, so the target stops holding the views.
   */
  @Override public void reset(T target) {
    target.tv_submit = null;
    target.et_name = null;
    target.et_mobile = null;
    target.tv_address1 = null;
    target.et_address2 = null;
    target.rl_birthday_bg = null;
    target.ll_address_edit = null;
    target.tv_birthday_tip = null;
    target.iv_close = null;
  }
}
