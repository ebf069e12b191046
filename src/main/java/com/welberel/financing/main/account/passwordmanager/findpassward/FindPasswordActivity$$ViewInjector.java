/*
 * Binds FindPasswordActivity's seven view fields to views found in a source object by numeric id,
 * and clears them again on reset. inject has to run after the layout is set and before the
 * activity reads any of these fields; reset nulls the same seven fields so the views are no longer
 * held.
 */
package com.welberel.financing.main.account.passwordmanager.findpassward;

import android.view.View;

import butterknife.ButterKnife;

public class FindPasswordActivity$$ViewInjector implements ButterKnife.Injector<FindPasswordActivity> {
  /**
   * Each field goes through the same two steps: findRequiredView looks the view up and fails if it
   * is absent, then castView converts it to the field's declared type. The quoted field name is
   * used in the error message.
   */
  @Override public void inject(ButterKnife.Finder finder, final FindPasswordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558566, "field 'll_zhmm_paishe'");
    target.ll_zhmm_paishe = finder.castView(view, 2131558566, "field 'll_zhmm_paishe'");
    view = finder.findRequiredView(source, 2131558567, "field 're_card'");
    target.re_card = finder.castView(view, 2131558567, "field 're_card'");
    view = finder.findRequiredView(source, 2131558572, "field 're_xiangji'");
    target.re_xiangji = finder.castView(view, 2131558572, "field 're_xiangji'");
    view = finder.findRequiredView(source, 2131558568, "field 're_card_in'");
    target.re_card_in = finder.castView(view, 2131558568, "field 're_card_in'");
    view = finder.findRequiredView(source, 2131558573, "field 're_xiangji_in'");
    target.re_xiangji_in = finder.castView(view, 2131558573, "field 're_xiangji_in'");
    view = finder.findRequiredView(source, 2131558571, "field 'll_zhmm_shouchi'");
    target.ll_zhmm_shouchi = finder.castView(view, 2131558571, "field 'll_zhmm_shouchi'");
    view = finder.findRequiredView(source, 2131558576, "field 'bt_find_password_commit'");
    target.bt_find_password_commit = finder.castView(view, 2131558576, "field 'bt_find_password_commit'");
  }

  /**
   * Clears every field that inject set, in the same order, with no lookups.
   */
  @Override public void reset(FindPasswordActivity target) {
    target.ll_zhmm_paishe = null;
    target.re_card = null;
    target.re_xiangji = null;
    target.re_card_in = null;
    target.re_xiangji_in = null;
    target.ll_zhmm_shouchi = null;
    target.bt_find_password_commit = null;
  }
}
