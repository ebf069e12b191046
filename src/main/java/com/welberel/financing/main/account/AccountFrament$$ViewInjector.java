/*
 * Copies the views of the account screen into the fields of an AccountFrament and clears them
 * again. inject looks up each view by its resource id in source, casts it to the field's type and
 * assigns it. reset sets the same fields back to null. ButterKnife.inject(this, view) in the
 * fragment's onCreateView is what runs inject.
 */
package com.welberel.financing.main.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;
import com.welberel.financing.main.account.accountdetail.RoundImageView;

/**
 * The type parameter lets this injector fill any AccountFrament subclass, because it writes only
 * fields that AccountFrament declares.
 */
public class AccountFrament$$ViewInjector<T extends AccountFrament> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when an id is missing from source, and castView fails when the view has
   * the wrong type; in both cases the quoted field name is put into the error message so the
   * broken binding can be found.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // This field is typed as a plain View, so it needs no castView step.
    target.view_customer_notice = (View) finder.findRequiredView(source, R.id.view_customer_notice, "field 'view_customer_notice'");
    target.tv_level = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_level, "field 'tv_level'"), R.id.tv_level, "field 'tv_level'");
    target.rl_customerService = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_customer_service, "field 'rl_customerService'"), R.id.rl_customer_service, "field 'rl_customerService'");
    // The id here is im_account_touxiang while the field is headImg; a layout rename must change
    // the id and keep the field.
    target.headImg = (RoundImageView) finder.castView((View) finder.findRequiredView(source, R.id.im_account_touxiang, "field 'headImg'"), R.id.im_account_touxiang, "field 'headImg'");
    target.ll_recharge = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_recharge, "field 'll_recharge'"), R.id.ll_recharge, "field 'll_recharge'");
    target.ll_liquid = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_liquid, "field 'll_liquid'"), R.id.ll_liquid, "field 'll_liquid'");
    target.ll_bankCard = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_bankCard, "field 'll_bankCard'"), R.id.ll_bankCard, "field 'll_bankCard'");
    target.ll_tradeRecoder = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_tradeRecoder, "field 'll_tradeRecoder'"), R.id.ll_tradeRecoder, "field 'll_tradeRecoder'");
    target.ll_passwordManager = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_passwordManager, "field 'll_passwordManager'"), R.id.ll_passwordManager, "field 'll_passwordManager'");
    target.ll_more = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_more, "field 'll_more'"), R.id.ll_more, "field 'll_more'");
    target.image_right_rel = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.image_right_rel, "field 'image_right_rel'"), R.id.image_right_rel, "field 'image_right_rel'");
    target.tv_account_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_account_name, "field 'tv_account_name'"), R.id.tv_account_name, "field 'tv_account_name'");
    target.tv_account_money = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_account_money, "field 'tv_account_money'"), R.id.tv_account_money, "field 'tv_account_money'");
    target.tv_account_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_account_time, "field 'tv_account_time'"), R.id.tv_account_time, "field 'tv_account_time'");
    target.img_haixiang_day = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_haixiang_day, "field 'img_haixiang_day'"), R.id.img_haixiang_day, "field 'img_haixiang_day'");
  }

  /**
   * Nulls the same fifteen fields that inject assigns, so the fragment stops holding views after
   * its layout is gone; a field added to inject must be cleared here as well.
   */
  @Override public void reset(T target) {
    target.view_customer_notice = null;
    target.tv_level = null;
    target.rl_customerService = null;
    target.headImg = null;
    target.ll_recharge = null;
    target.ll_liquid = null;
    target.ll_bankCard = null;
    target.ll_tradeRecoder = null;
    target.ll_passwordManager = null;
    target.ll_more = null;
    target.image_right_rel = null;
    target.tv_account_name = null;
    target.tv_account_money = null;
    target.tv_account_time = null;
    target.img_haixiang_day = null;
  }
}
