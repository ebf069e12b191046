/*
 * Binds the detail screen's views for the ButterKnife library. inject looks up each layout id in
 * the given source and stores the view, cast to the field's type, in the matching field of the
 * target activity; reset clears the same fields. The activity calls ButterKnife.inject(this) in
 * onCreate, and that call runs inject here, so all thirteen fields are set before any other
 * activity code uses them.
 */
package com.welberel.financing.main.home.earning.earningrecord.investregular;

import android.view.View;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class InvestmentMnoeyDetailActivity$$ViewInjector<T extends com.welberel.financing.main.home.earning.earningrecord.investregular.InvestmentMnoeyDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call fails with an error naming the quoted field when its id is not in
   * the source, so a layout missing any one of these ids stops injection at that point. The quoted
   * string is used only in that error message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_regular_detail_data, "field 'll_data'");
    // castView casts to the declared field type. So ll_information below gets a RelativeLayout
    // even though its id and name speak of a linear layout.
    target.ll_data = finder.castView(view, R.id.ll_regular_detail_data, "field 'll_data'");
    view = finder.findRequiredView(source, R.id.tv_regular_detail_money_title, "field 'tv_money_title'");
    target.tv_money_title = finder.castView(view, R.id.tv_regular_detail_money_title, "field 'tv_money_title'");
    view = finder.findRequiredView(source, R.id.tv_regular_detail_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_regular_detail_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_regular_detail_deadline_title, "field 'tv_deadline_title'");
    target.tv_deadline_title = finder.castView(view, R.id.tv_regular_detail_deadline_title, "field 'tv_deadline_title'");
    view = finder.findRequiredView(source, R.id.tv_regular_detail_deadline, "field 'tv_deadline'");
    target.tv_deadline = finder.castView(view, R.id.tv_regular_detail_deadline, "field 'tv_deadline'");
    view = finder.findRequiredView(source, R.id.tv_regular_detail_repayway_title, "field 'tv_repayway_title'");
    target.tv_repayway_title = finder.castView(view, R.id.tv_regular_detail_repayway_title, "field 'tv_repayway_title'");
    view = finder.findRequiredView(source, R.id.tv_regular_detail_repayway, "field 'tv_repayway'");
    target.tv_repayway = finder.castView(view, R.id.tv_regular_detail_repayway, "field 'tv_repayway'");
    view = finder.findRequiredView(source, R.id.tv_regular_detail_security, "field 'tv_security'");
    target.tv_security = finder.castView(view, R.id.tv_regular_detail_security, "field 'tv_security'");
    view = finder.findRequiredView(source, R.id.rl_regular_detail_introduce, "field 'rl_introduce'");
    target.rl_introduce = finder.castView(view, R.id.rl_regular_detail_introduce, "field 'rl_introduce'");
    view = finder.findRequiredView(source, R.id.tv_regular_detail_introduce_icon, "field 'tv_introduce_icon'");
    target.tv_introduce_icon = finder.castView(view, R.id.tv_regular_detail_introduce_icon, "field 'tv_introduce_icon'");
    view = finder.findRequiredView(source, R.id.ll_regular_detail_image_group, "field 'll_image_group'");
    target.ll_image_group = finder.castView(view, R.id.ll_regular_detail_image_group, "field 'll_image_group'");
    view = finder.findRequiredView(source, R.id.ll_regular_detail_information, "field 'll_information'");
    target.ll_information = finder.castView(view, R.id.ll_regular_detail_information, "field 'll_information'");
    view = finder.findRequiredView(source, R.id.iv_regular_detail_top, "field 'iv_top'");
    target.iv_top = finder.castView(view, R.id.iv_regular_detail_top, "field 'iv_top'");
  }

  /**
   * Sets each field bound in inject back to null so the target no longer refers to its views. Keep
   * this list in step with inject whenever a field is added or removed.
   */
  @Override public void reset(T target) {
    target.ll_data = null;
    target.tv_money_title = null;
    target.tv_money = null;
    target.tv_deadline_title = null;
    target.tv_deadline = null;
    target.tv_repayway_title = null;
    target.tv_repayway = null;
    target.tv_security = null;
    target.rl_introduce = null;
    target.tv_introduce_icon = null;
    target.ll_image_group = null;
    target.ll_information = null;
    target.iv_top = null;
  }
}
