/*
 * Connects each view-bound field of HomeInvestmentDetailActivity to its view, and later clears it.
 * inject looks up every id through the Finder in source and casts the view to the field's type;
 * reset sets the same fields to null. The activity calls ButterKnife.inject(this) right after
 * setContentView, because every lookup needs the inflated layout. The field list here has to match
 * the annotated fields: a field with no entry is never set.
 */
package com.welberel.financing.main.home.investment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

/**
 * Works for HomeInvestmentDetailActivity or any subclass, since T only needs the fields declared
 * there; those fields have no access modifier, so this class must stay in the same package.
 */
public class HomeInvestmentDetailActivity$$ViewInjector<T extends HomeInvestmentDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when an id is absent from source, and castView throws when the view is
   * not of the field's type, so one missing or mistyped view aborts inject part way through. The
   * quoted string only names the field for that error message. Ids and field names differ in
   * places (invs_rel_limitdate binds relLimitdate, rl_investmentdetail_state binds rl_state), so a
   * renamed layout id must be changed here and in the activity's annotation.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.invs_rel_jkyt, "field 'invs_rel_jkyt'");
    target.invs_rel_jkyt = finder.castView(view, R.id.invs_rel_jkyt, "field 'invs_rel_jkyt'");
    view = finder.findRequiredView(source, R.id.invs_rel_limitdate, "field 'relLimitdate'");
    target.relLimitdate = finder.castView(view, R.id.invs_rel_limitdate, "field 'relLimitdate'");
    view = finder.findRequiredView(source, R.id.invs_returnmoney_date, "field 'relaReturnmoney_date'");
    target.relaReturnmoney_date = finder.castView(view, R.id.invs_returnmoney_date, "field 'relaReturnmoney_date'");
    view = finder.findRequiredView(source, R.id.parent, "field 'parent'");
    target.parent = finder.castView(view, R.id.parent, "field 'parent'");
    view = finder.findRequiredView(source, R.id.invs_rel_ckht, "field 'invs_rel_ckht'");
    target.invs_rel_ckht = finder.castView(view, R.id.invs_rel_ckht, "field 'invs_rel_ckht'");
    view = finder.findRequiredView(source, R.id.invs_rel_xgzl, "field 'invs_rel_xgzl'");
    target.invs_rel_xgzl = finder.castView(view, R.id.invs_rel_xgzl, "field 'invs_rel_xgzl'");
    view = finder.findRequiredView(source, R.id.invs_jkr_tv, "field 'invs_jkr_tv'");
    target.invs_jkr_tv = finder.castView(view, R.id.invs_jkr_tv, "field 'invs_jkr_tv'");
    view = finder.findRequiredView(source, R.id.invs_jkyt_tv, "field 'invs_jkyt_tv'");
    target.invs_jkyt_tv = finder.castView(view, R.id.invs_jkyt_tv, "field 'invs_jkyt_tv'");
    view = finder.findRequiredView(source, R.id.invs_jkje_tv, "field 'invs_jkje_tv'");
    target.invs_jkje_tv = finder.castView(view, R.id.invs_jkje_tv, "field 'invs_jkje_tv'");
    view = finder.findRequiredView(source, R.id.invs_yjhkr_tv, "field 'invs_yjhkr_tv'");
    target.invs_yjhkr_tv = finder.castView(view, R.id.invs_yjhkr_tv, "field 'invs_yjhkr_tv'");
    view = finder.findRequiredView(source, R.id.invs_jkqx_tv, "field 'invs_jkqx_tv'");
    target.invs_jkqx_tv = finder.castView(view, R.id.invs_jkqx_tv, "field 'invs_jkqx_tv'");
    view = finder.findRequiredView(source, R.id.invs_dbfs_tv, "field 'invs_dbfs_tv'");
    target.invs_dbfs_tv = finder.castView(view, R.id.invs_dbfs_tv, "field 'invs_dbfs_tv'");
    view = finder.findRequiredView(source, R.id.tv_investmentdetail_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.tv_investmentdetail_state, "field 'tv_state'");
    view = finder.findRequiredView(source, R.id.rl_investmentdetail_state, "field 'rl_state'");
    target.rl_state = finder.castView(view, R.id.rl_investmentdetail_state, "field 'rl_state'");
    view = finder.findRequiredView(source, R.id.tv_investmentdetail_raise_cycle, "field 'tv_raise_cycle'");
    target.tv_raise_cycle = finder.castView(view, R.id.tv_investmentdetail_raise_cycle, "field 'tv_raise_cycle'");
    view = finder.findRequiredView(source, R.id.invs_rel_addcard, "field 'rl_addcard'");
    target.rl_addcard = finder.castView(view, R.id.invs_rel_addcard, "field 'rl_addcard'");
    view = finder.findRequiredView(source, R.id.invs_addcard_tv, "field 'tv_addcard'");
    target.tv_addcard = finder.castView(view, R.id.invs_addcard_tv, "field 'tv_addcard'");
    view = finder.findRequiredView(source, R.id.tv_investmentdetail_jkr_left, "field 'tv_jkr_left'");
    target.tv_jkr_left = finder.castView(view, R.id.tv_investmentdetail_jkr_left, "field 'tv_jkr_left'");
    view = finder.findRequiredView(source, R.id.tv_returnmoney_date, "field 'tv_returnmoney_date'");
    target.tv_returnmoney_date = finder.castView(view, R.id.tv_returnmoney_date, "field 'tv_returnmoney_date'");
    view = finder.findRequiredView(source, R.id.invest_contaner, "field 'invest_contaner'");
    target.invest_contaner = finder.castView(view, R.id.invest_contaner, "field 'invest_contaner'");
    view = finder.findRequiredView(source, R.id.invs_rel_raise_cycle, "field 'invs_rel_raise_cycle'");
    target.invs_rel_raise_cycle = finder.castView(view, R.id.invs_rel_raise_cycle, "field 'invs_rel_raise_cycle'");
    view = finder.findRequiredView(source, R.id.tv_investmentdetail_jkje_left, "field 'tv_jkje_left'");
    target.tv_jkje_left = finder.castView(view, R.id.tv_investmentdetail_jkje_left, "field 'tv_jkje_left'");
    view = finder.findRequiredView(source, R.id.rl_investmentdetail_commit, "field 'rl_commit'");
    target.rl_commit = finder.castView(view, R.id.rl_investmentdetail_commit, "field 'rl_commit'");
    view = finder.findRequiredView(source, R.id.invs_rel_cred_rights, "field 'cred_rights'");
    target.cred_rights = finder.castView(view, R.id.invs_rel_cred_rights, "field 'cred_rights'");
    view = finder.findRequiredView(source, R.id.bt_investmentdetail_submit, "field 'bt_submit'");
    target.bt_submit = finder.castView(view, R.id.bt_investmentdetail_submit, "field 'bt_submit'");
    view = finder.findRequiredView(source, R.id.tv_cred_rights, "field 'tv_cred_rights'");
    target.tv_cred_rights = finder.castView(view, R.id.tv_cred_rights, "field 'tv_cred_rights'");
  }

  /**
   * Clears every field that inject sets, so the activity stops referencing views of a discarded
   * layout; until inject runs again, any method call through these fields throws a
   * NullPointerException.
   */
  @Override public void reset(T target) {
    target.invs_rel_jkyt = null;
    target.relLimitdate = null;
    target.relaReturnmoney_date = null;
    target.parent = null;
    target.invs_rel_ckht = null;
    target.invs_rel_xgzl = null;
    target.invs_jkr_tv = null;
    target.invs_jkyt_tv = null;
    target.invs_jkje_tv = null;
    target.invs_yjhkr_tv = null;
    target.invs_jkqx_tv = null;
    target.invs_dbfs_tv = null;
    target.tv_state = null;
    target.rl_state = null;
    target.tv_raise_cycle = null;
    target.rl_addcard = null;
    target.tv_addcard = null;
    target.tv_jkr_left = null;
    target.tv_returnmoney_date = null;
    target.invest_contaner = null;
    target.invs_rel_raise_cycle = null;
    target.tv_jkje_left = null;
    target.rl_commit = null;
    target.cred_rights = null;
    target.bt_submit = null;
    target.tv_cred_rights = null;
  }
}
