/*
 * Binds each view of the product detail layout to its matching field on the activity, and clears
 * those fields again. inject looks up each resource id in source through the ButterKnife finder.
 * It then casts the found view to the field's declared type and assigns it to target. reset sets
 * every one of those same fields back to null. inject has to run after the layout is set, because
 * the lookups read the inflated hierarchy. A field added to one method needs a matching line in
 * the other, or reset leaves a stale view reference.
 */
package com.welberel.financing.main.home.investment;

import android.view.View;

import butterknife.ButterKnife;

import com.welberel.financing.R;

/**
 * The bound type T may be ProductformationActivity or any subclass. The fields written here have
 * no access modifier in the activity, so this class has to be in the same package to assign them.
 */
public class ProductformationActivity$$ViewInjector<T extends com.welberel.financing.main.home.investment.ProductformationActivity> implements ButterKnife.Injector<T> {

  /**
   * target receives the views and source is the object searched. When the activity calls
   * ButterKnife.inject(this), both of them are the activity itself.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, because each found view is consumed by the cast
    // on the next line before the following lookup overwrites it.
    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field in the
    // error. When a later id is missing, the earlier fields stay assigned and the later ones stay
    // null.
    view = finder.findRequiredView(source, R.id.tv_adapter_investment_is_sale_progress_text_current, "field 'yearRate'");
    // castView returns the view as the field's type, here TextView, and fails with the id and
    // field description when the layout element is of an incompatible class.
    target.yearRate = finder.castView(view, R.id.tv_adapter_investment_is_sale_progress_text_current, "field 'yearRate'");
    view = finder.findRequiredView(source, R.id.tv_adapter_investment_is_sale_progress_text_regular, "field 'yearRate2'");
    target.yearRate2 = finder.castView(view, R.id.tv_adapter_investment_is_sale_progress_text_regular, "field 'yearRate2'");
    view = finder.findRequiredView(source, R.id.detail_list_rate_text, "field 'detail_list_rate_text'");
    target.detail_list_rate_text = finder.castView(view, R.id.detail_list_rate_text, "field 'detail_list_rate_text'");
    // The three icon fields are ImageViews; initViews hides all of them right after injection.
    view = finder.findRequiredView(source, R.id.detail_list_icon1, "field 'icon1'");
    target.icon1 = finder.castView(view, R.id.detail_list_icon1, "field 'icon1'");
    view = finder.findRequiredView(source, R.id.detail_list_icon2, "field 'icon2'");
    target.icon2 = finder.castView(view, R.id.detail_list_icon2, "field 'icon2'");
    view = finder.findRequiredView(source, R.id.detail_list_icon3, "field 'icon3'");
    target.icon3 = finder.castView(view, R.id.detail_list_icon3, "field 'icon3'");
    view = finder.findRequiredView(source, R.id.bt_adapter_investment_is_sale_total_submit, "field 'bt_invest_submit'");
    target.bt_invest_submit = finder.castView(view, R.id.bt_adapter_investment_is_sale_total_submit, "field 'bt_invest_submit'");
    view = finder.findRequiredView(source, R.id.invs_rel_tzjl, "field 'invs_rel_tzjl'");
    target.invs_rel_tzjl = finder.castView(view, R.id.invs_rel_tzjl, "field 'invs_rel_tzjl'");
    view = finder.findRequiredView(source, R.id.invs_rel_bzfs, "field 'invs_rel_bzfs'");
    target.invs_rel_bzfs = finder.castView(view, R.id.invs_rel_bzfs, "field 'invs_rel_bzfs'");
    view = finder.findRequiredView(source, R.id.invs_rel_sdqx, "field 'invs_rel_sdqx'");
    target.invs_rel_sdqx = finder.castView(view, R.id.invs_rel_sdqx, "field 'invs_rel_sdqx'");
    view = finder.findRequiredView(source, R.id.invs_rel_rhtz, "field 'invs_rel_rhtz'");
    target.invs_rel_rhtz = finder.castView(view, R.id.invs_rel_rhtz, "field 'invs_rel_rhtz'");
    view = finder.findRequiredView(source, R.id.invs_rel_xmxq, "field 'invs_rel_xmxq'");
    target.invs_rel_xmxq = finder.castView(view, R.id.invs_rel_xmxq, "field 'invs_rel_xmxq'");
    view = finder.findRequiredView(source, R.id.invs_rel_gdxq, "field 'invs_rel_gdxq'");
    target.invs_rel_gdxq = finder.castView(view, R.id.invs_rel_gdxq, "field 'invs_rel_gdxq'");
    // rl_progress_regular must be a RelativeLayout in the layout for this cast to succeed.
    view = finder.findRequiredView(source, R.id.rl_adapter_investment_is_sale_progress_regular, "field 'rl_progress_regular'");
    target.rl_progress_regular = finder.castView(view, R.id.rl_adapter_investment_is_sale_progress_regular, "field 'rl_progress_regular'");
    view = finder.findRequiredView(source, R.id.tv_adapter_investment_is_sale_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_adapter_investment_is_sale_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_adapter_investment_is_sale_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_adapter_investment_is_sale_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_adapter_investment_is_sale_progress_num_current, "field 'tv_progress_num_current'");
    target.tv_progress_num_current = finder.castView(view, R.id.tv_adapter_investment_is_sale_progress_num_current, "field 'tv_progress_num_current'");
    view = finder.findRequiredView(source, R.id.tv_adapter_investment_is_sale_total_amount, "field 'tv_total_amount'");
    target.tv_total_amount = finder.castView(view, R.id.tv_adapter_investment_is_sale_total_amount, "field 'tv_total_amount'");
    view = finder.findRequiredView(source, R.id.tv_adapter_investment_is_sale_rate, "field 'tv_rate'");
    target.tv_rate = finder.castView(view, R.id.tv_adapter_investment_is_sale_rate, "field 'tv_rate'");
    view = finder.findRequiredView(source, R.id.tv_adapter_investment_is_sale_number, "field 'tv_number'");
    target.tv_number = finder.castView(view, R.id.tv_adapter_investment_is_sale_number, "field 'tv_number'");
    // The element with this id must be a RoundProgressBar or a subclass of it, because the
    // activity animates it through setProgress.
    view = finder.findRequiredView(source, R.id.rpb_adapter_investment_is_sale_progress_current, "field 'rpb_progress_current'");
    target.rpb_progress_current = finder.castView(view, R.id.rpb_adapter_investment_is_sale_progress_current, "field 'rpb_progress_current'");
    view = finder.findRequiredView(source, R.id.tv_cpxx_buttom_ljtz, "field 'tv_ljtz'");
    target.tv_ljtz = finder.castView(view, R.id.tv_cpxx_buttom_ljtz, "field 'tv_ljtz'");
    view = finder.findRequiredView(source, R.id.tv_adapter_investment_is_sale_earning_day, "field 'tv_earning_day'");
    target.tv_earning_day = finder.castView(view, R.id.tv_adapter_investment_is_sale_earning_day, "field 'tv_earning_day'");
    // is_sale_layout is typed as LinearLayout, so the layout element must be one.
    view = finder.findRequiredView(source, R.id.is_sale_layout, "field 'is_sale_layout'");
    target.is_sale_layout = finder.castView(view, R.id.is_sale_layout, "field 'is_sale_layout'");
    // view_default_background is declared as a plain View, so the found view is assigned directly
    // below with no cast.
    view = finder.findRequiredView(source, R.id.view_default_background, "field 'view_default_background'");
    target.view_default_background = view;
    view = finder.findRequiredView(source, R.id.invs_tv_rhtz, "field 'invs_tv_rhtz'");
    target.invs_tv_rhtz = finder.castView(view, R.id.invs_tv_rhtz, "field 'invs_tv_rhtz'");
    view = finder.findRequiredView(source, R.id.tv_productformation_bzfs, "field 'tv_rel_bzfs'");
    target.tv_rel_bzfs = finder.castView(view, R.id.tv_productformation_bzfs, "field 'tv_rel_bzfs'");
    view = finder.findRequiredView(source, R.id.tv_productformation_xmxq, "field 'tv_xmxq'");
    target.tv_xmxq = finder.castView(view, R.id.tv_productformation_xmxq, "field 'tv_xmxq'");
    view = finder.findRequiredView(source, R.id.tv_productformation_cpsm, "field 'tv_cpsm'");
    target.tv_cpsm = finder.castView(view, R.id.tv_productformation_cpsm, "field 'tv_cpsm'");
    view = finder.findRequiredView(source, R.id.tv_productformation_tzjl, "field 'tv_tzjl'");
    target.tv_tzjl = finder.castView(view, R.id.tv_productformation_tzjl, "field 'tv_tzjl'");
    view = finder.findRequiredView(source, R.id.tv_rel_sdqx, "field 'tv_rel_sdqx'");
    target.tv_rel_sdqx = finder.castView(view, R.id.tv_rel_sdqx, "field 'tv_rel_sdqx'");
    view = finder.findRequiredView(source, R.id.tv_adapter_investment_is_sale_progress_add_rate, "field 'tv_add_rate'");
    target.tv_add_rate = finder.castView(view, R.id.tv_adapter_investment_is_sale_progress_add_rate, "field 'tv_add_rate'");
    view = finder.findRequiredView(source, R.id.rl_adapter_investment_is_sale_progress_one, "field 'rl_progress_one'");
    target.rl_progress_one = finder.castView(view, R.id.rl_adapter_investment_is_sale_progress_one, "field 'rl_progress_one'");
    view = finder.findRequiredView(source, R.id.invs_rel_cred_rights, "field 'invs_rel_cred_rights'");
    target.invs_rel_cred_rights = finder.castView(view, R.id.invs_rel_cred_rights, "field 'invs_rel_cred_rights'");
    view = finder.findRequiredView(source, R.id.tv_cred_rights, "field 'tv_cred_rights'");
    target.tv_cred_rights = finder.castView(view, R.id.tv_cred_rights, "field 'tv_cred_rights'");
  }

  /**
   * Nulls each field that inject set, in the same order. Any activity code that touches these
   * fields after reset and before the next inject throws NullPointerException.
   */
  @Override public void reset(T target) {
    target.yearRate = null;
    target.yearRate2 = null;
    target.detail_list_rate_text = null;
    target.icon1 = null;
    target.icon2 = null;
    target.icon3 = null;
    target.bt_invest_submit = null;
    target.invs_rel_tzjl = null;
    target.invs_rel_bzfs = null;
    target.invs_rel_sdqx = null;
    target.invs_rel_rhtz = null;
    target.invs_rel_xmxq = null;
    target.invs_rel_gdxq = null;
    target.rl_progress_regular = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_progress_num_current = null;
    target.tv_total_amount = null;
    target.tv_rate = null;
    target.tv_number = null;
    target.rpb_progress_current = null;
    target.tv_ljtz = null;
    target.tv_earning_day = null;
    target.is_sale_layout = null;
    // The uncast plain View field is cleared the same way as the typed ones.
    target.view_default_background = null;
    target.invs_tv_rhtz = null;
    target.tv_rel_bzfs = null;
    target.tv_xmxq = null;
    target.tv_cpsm = null;
    target.tv_tzjl = null;
    target.tv_rel_sdqx = null;
    target.tv_add_rate = null;
    target.rl_progress_one = null;
    target.invs_rel_cred_rights = null;
    target.tv_cred_rights = null;
  }
}
