/*
 * Binds the nine views that ImmediateRedeemActivity uses to its fields, and clears them again.
 * inject looks up each id in the given source and casts the view to the field's type. reset nulls
 * the same fields, so the two methods must list the same fields in step with the activity's
 * @InjectView declarations.
 */
package com.welberel.financing.main.home.redemption;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class ImmediateRedeemActivity$$ViewInjector<T extends ImmediateRedeemActivity> implements ButterKnife.Injector<T> {
  /**
   * The single view variable is reused for every lookup. The quoted description passed with each
   * id is what ButterKnife puts in its error when a required view is absent or has another type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_redeem_plus, "field 'img_redeem_plus'");
    target.img_redeem_plus = (ImageView) finder.castView(view, R.id.img_redeem_plus, "field 'img_redeem_plus'");
    view = finder.findRequiredView(source, R.id.img_redeem_reduce, "field 'img_redeem_reduce'");
    target.img_redeem_reduce = (ImageView) finder.castView(view, R.id.img_redeem_reduce, "field 'img_redeem_reduce'");
    view = finder.findRequiredView(source, R.id.tv_redeem_totle, "field 'tv_redeem_totle'");
    target.tv_redeem_totle = (TextView) finder.castView(view, R.id.tv_redeem_totle, "field 'tv_redeem_totle'");
    view = finder.findRequiredView(source, R.id.tv_redeem_earn, "field 'tv_redeem_earn'");
    target.tv_redeem_earn = (TextView) finder.castView(view, R.id.tv_redeem_earn, "field 'tv_redeem_earn'");
    view = finder.findRequiredView(source, R.id.tv_xieyi, "field 'tv_xieyi'");
    target.tv_xieyi = (TextView) finder.castView(view, R.id.tv_xieyi, "field 'tv_xieyi'");
    view = finder.findRequiredView(source, R.id.tv_redeem_scrib, "field 'tv_redeem_scrib'");
    target.tv_redeem_scrib = (TextView) finder.castView(view, R.id.tv_redeem_scrib, "field 'tv_redeem_scrib'");
    view = finder.findRequiredView(source, R.id.btn_redeem, "field 'btn_redeem'");
    target.btn_redeem = (TextView) finder.castView(view, R.id.btn_redeem, "field 'btn_redeem'");
    view = finder.findRequiredView(source, R.id.et_redeem_money, "field 'et_redeem_money'");
    target.et_redeem_money = (EditText) finder.castView(view, R.id.et_redeem_money, "field 'et_redeem_money'");
    // The earnings row is bound as a RelativeLayout because the activity uses it as a whole-row
    // click target rather than reading text from it.
    view = finder.findRequiredView(source, R.id.rel_redeem_earn, "field 'rel_redeem_earn'");
    target.rel_redeem_earn = (RelativeLayout) finder.castView(view, R.id.rel_redeem_earn, "field 'rel_redeem_earn'");
  }

  /**
   * Only the field references are dropped. Listeners that the activity attached to these views are
   * left on the views themselves.
   */
  @Override public void reset(T target) {
    target.img_redeem_plus = null;
    target.img_redeem_reduce = null;
    target.tv_redeem_totle = null;
    target.tv_redeem_earn = null;
    target.tv_xieyi = null;
    target.tv_redeem_scrib = null;
    target.btn_redeem = null;
    target.et_redeem_money = null;
    target.rel_redeem_earn = null;
  }
}
