/*
 * Binds the widgets of the investment-list screen to the fields of HomeInvestmenlistNewActivity,
 * and later releases them. ButterKnife.inject on the activity reaches inject. inject looks up each
 * view by its resource id in the source, checks its type against the field, and stores it. reset
 * sets the same fields back to null. This field list has to stay in step with the activity's
 * @InjectView fields. A field added there but not here stays null, and an id missing from the
 * layout makes inject fail.
 */
package com.welberel.financing.main.home.investment.investlist;

import android.view.View;

import com.welberel.financing.R;

/**
 * The type bound lets one injector serve the activity or any subclass of it. Every assignment
 * writes a field directly, so the activity's bound fields have to be visible in this package,
 * which means they cannot be private.
 */
public class HomeInvestmenlistNewActivity$$ViewInjector<T extends com.welberel.financing.main.home.investment.investlist.HomeInvestmenlistNewActivity> implements butterknife.ButterKnife.Injector<T> {
  /**
   * Every lookup goes through source, so inject can run only after the activity has set its
   * content view. Each pair of lines first finds a required view and then casts it to the declared
   * field type. The quoted text labels the field in the error raised when the id is absent or the
   * view has another type, so a failure names the field rather than only the id number.
   */
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup and the cast both take the same id. Renaming an id in the layout means changing
    // it in both calls here and in the @InjectView annotation on the field.
    view = finder.findRequiredView(source, R.id.hsv_horizontalScrollView, "field 'mHorizontalScrollView'");
    target.mHorizontalScrollView = finder.castView(view, R.id.hsv_horizontalScrollView, "field 'mHorizontalScrollView'");
    view = finder.findRequiredView(source, R.id.ll_investment_list, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, R.id.ll_investment_list, "field 'mLinearLayout'");
    view = finder.findRequiredView(source, R.id.rl_investment_list_top, "field 'mRelativeLayout'");
    target.mRelativeLayout = finder.castView(view, R.id.rl_investment_list_top, "field 'mRelativeLayout'");
    // The divider is stored as a plain View, so it needs no cast. The activity later replaces its
    // background and layout params to turn it into the tab indicator dot.
    view = finder.findRequiredView(source, R.id.v_investment_line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    // From here through the add-rate texts the fields come in pairs named one and two. Each set
    // belongs to one of the two product panels that the activity slides between.
    view = finder.findRequiredView(source, R.id.tv_adapter_investment_is_sale_title_one, "field 'tv_title_one'");
    target.tv_title_one = finder.castView(view, R.id.tv_adapter_investment_is_sale_title_one, "field 'tv_title_one'");
    view = finder.findRequiredView(source, R.id.tv_adapter_investment_is_sale_title_two, "field 'tv_title_two'");
    target.tv_title_two = finder.castView(view, R.id.tv_adapter_investment_is_sale_title_two, "field 'tv_title_two'");
    view = finder.findRequiredView(source, R.id.tv_adapter_investment_is_sale_time_one, "field 'tv_time_one'");
    target.tv_time_one = finder.castView(view, R.id.tv_adapter_investment_is_sale_time_one, "field 'tv_time_one'");
    view = finder.findRequiredView(source, R.id.tv_adapter_investment_is_sale_time_two, "field 'tv_time_two'");
    target.tv_time_two = finder.castView(view, R.id.tv_adapter_investment_is_sale_time_two, "field 'tv_time_two'");
    view = finder.findRequiredView(source, R.id.tv_adapter_investment_is_sale_total_amount_one, "field 'tv_total_amount_one'");
    target.tv_total_amount_one = finder.castView(view, R.id.tv_adapter_investment_is_sale_total_amount_one, "field 'tv_total_amount_one'");
    view = finder.findRequiredView(source, R.id.tv_adapter_investment_is_sale_rate_one, "field 'tv_rate_one'");
    target.tv_rate_one = finder.castView(view, R.id.tv_adapter_investment_is_sale_rate_one, "field 'tv_rate_one'");
    view = finder.findRequiredView(source, R.id.tv_adapter_investment_is_sale_number_one, "field 'tv_number_one'");
    target.tv_number_one = finder.castView(view, R.id.tv_adapter_investment_is_sale_number_one, "field 'tv_number_one'");
    // These two panels are the views the activity moves with translationX animations, so both must
    // exist even when the list holds a single product.
    view = finder.findRequiredView(source, R.id.rl_adapter_investment_is_sale_progress_one, "field 'rl_progressbar_one'");
    target.rl_progressbar_one = finder.castView(view, R.id.rl_adapter_investment_is_sale_progress_one, "field 'rl_progressbar_one'");
    view = finder.findRequiredView(source, R.id.rl_adapter_investment_is_sale_progress_two, "field 'rl_progressbar_two'");
    target.rl_progressbar_two = finder.castView(view, R.id.rl_adapter_investment_is_sale_progress_two, "field 'rl_progressbar_two'");
    view = finder.findRequiredView(source, R.id.rpb_adapter_investment_is_sale_progress_one, "field 'rpb_progress_one'");
    target.rpb_progress_one = finder.castView(view, R.id.rpb_adapter_investment_is_sale_progress_one, "field 'rpb_progress_one'");
    view = finder.findRequiredView(source, R.id.rpb_adapter_investment_is_sale_progress_two, "field 'rpb_progress_two'");
    target.rpb_progress_two = finder.castView(view, R.id.rpb_adapter_investment_is_sale_progress_two, "field 'rpb_progress_two'");
    view = finder.findRequiredView(source, R.id.tv_adapter_investment_is_sale_progress_num_one, "field 'tv_progress_num_one'");
    target.tv_progress_num_one = finder.castView(view, R.id.tv_adapter_investment_is_sale_progress_num_one, "field 'tv_progress_num_one'");
    view = finder.findRequiredView(source, R.id.tv_adapter_investment_is_sale_progress_num_two, "field 'tv_progress_num_two'");
    target.tv_progress_num_two = finder.castView(view, R.id.tv_adapter_investment_is_sale_progress_num_two, "field 'tv_progress_num_two'");
    // The ll prefix does not match the type. The field is a RelativeLayout, and the cast checks
    // the layout widget against that class.
    view = finder.findRequiredView(source, R.id.ll_adapter_investment_is_sale_progress_group, "field 'll_progress_group'");
    target.ll_progress_group = finder.castView(view, R.id.ll_adapter_investment_is_sale_progress_group, "field 'll_progress_group'");
    // is_sale_layout_new must be a LinearLayout in the layout for this cast to pass.
    view = finder.findRequiredView(source, R.id.is_sale_layout_new, "field 'is_sale_layout_new'");
    target.is_sale_layout_new = finder.castView(view, R.id.is_sale_layout_new, "field 'is_sale_layout_new'");
    view = finder.findRequiredView(source, R.id.tv_adapter_investment_is_sale_yuan_one, "field 'tv_yuan_one'");
    target.tv_yuan_one = finder.castView(view, R.id.tv_adapter_investment_is_sale_yuan_one, "field 'tv_yuan_one'");
    view = finder.findRequiredView(source, R.id.tv_adapter_investment_is_sale_yuan_two, "field 'tv_yuan_two'");
    target.tv_yuan_two = finder.castView(view, R.id.tv_adapter_investment_is_sale_yuan_two, "field 'tv_yuan_two'");
    view = finder.findRequiredView(source, R.id.tv_adapter_investment_is_sale_progress_add_rate_one, "field 'tv_add_rate_one'");
    target.tv_add_rate_one = finder.castView(view, R.id.tv_adapter_investment_is_sale_progress_add_rate_one, "field 'tv_add_rate_one'");
    view = finder.findRequiredView(source, R.id.tv_adapter_investment_is_sale_progress_add_rate_two, "field 'tv_add_rate_two'");
    target.tv_add_rate_two = finder.castView(view, R.id.tv_adapter_investment_is_sale_progress_add_rate_two, "field 'tv_add_rate_two'");
    // The submit button is stored in a TextView field. castView only needs the widget to be a
    // TextView or a subclass of it.
    view = finder.findRequiredView(source, R.id.bt_investment_list_submit, "field 'tv_ljtz'");
    target.tv_ljtz = finder.castView(view, R.id.bt_investment_list_submit, "field 'tv_ljtz'");
    view = finder.findRequiredView(source, R.id.tv_investment_list_instructions, "field 'tv_instructions'");
    target.tv_instructions = finder.castView(view, R.id.tv_investment_list_instructions, "field 'tv_instructions'");
    view = finder.findRequiredView(source, R.id.tv_adapter_investment_is_sale_exInstruction, "field 'tv_exInstruction'");
    target.tv_exInstruction = finder.castView(view, R.id.tv_adapter_investment_is_sale_exInstruction, "field 'tv_exInstruction'");
    // The scroll view and its container use the app's own MyScrollView and ScrollViewContainer
    // types. The layout must declare those exact classes, or a subclass of them, for the casts to
    // pass.
    view = finder.findRequiredView(source, R.id.scroll_investment_list, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_investment_list, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.rl_investment_svc, "field 'rl_svc'");
    target.rl_svc = finder.castView(view, R.id.rl_investment_svc, "field 'rl_svc'");
    view = finder.findRequiredView(source, R.id.tv_investment_load_more, "field 'tv_load_more'");
    target.tv_load_more = finder.castView(view, R.id.tv_investment_load_more, "field 'tv_load_more'");
    // The refresh widget must be a VerticalSwipeRefreshLayout in the layout, because the field has
    // that type and the activity calls its refresh methods.
    view = finder.findRequiredView(source, R.id.srl_investment_list, "field 'mSwipeRefreshWidget'");
    target.mSwipeRefreshWidget = finder.castView(view, R.id.srl_investment_list, "field 'mSwipeRefreshWidget'");
    view = finder.findRequiredView(source, R.id.tv_investment_margin_one, "field 'tv_margin_one'");
    target.tv_margin_one = finder.castView(view, R.id.tv_investment_margin_one, "field 'tv_margin_one'");
    view = finder.findRequiredView(source, R.id.tv_investment_margin_two, "field 'tv_margin_two'");
    target.tv_margin_two = finder.castView(view, R.id.tv_investment_margin_two, "field 'tv_margin_two'");
    view = finder.findRequiredView(source, R.id.tv_adapter_investment_is_sale_total_amount_title, "field 'tv_total_amount_title'");
    target.tv_total_amount_title = finder.castView(view, R.id.tv_adapter_investment_is_sale_total_amount_title, "field 'tv_total_amount_title'");
    // The seven rl_ rows that follow are the clickable entry rows, and the seven tv_ fields after
    // them hold the rows' text. The activity shows or hides rows depending on the product kind.
    view = finder.findRequiredView(source, R.id.rl_investment_list_security, "field 'rl_security'");
    target.rl_security = finder.castView(view, R.id.rl_investment_list_security, "field 'rl_security'");
    view = finder.findRequiredView(source, R.id.rl_investment_list_risk, "field 'rl_risk'");
    target.rl_risk = finder.castView(view, R.id.rl_investment_list_risk, "field 'rl_risk'");
    view = finder.findRequiredView(source, R.id.rl_investment_list_details, "field 'rl_detiails'");
    target.rl_detiails = finder.castView(view, R.id.rl_investment_list_details, "field 'rl_detiails'");
    view = finder.findRequiredView(source, R.id.rl_investment_list_description, "field 'rl_description'");
    target.rl_description = finder.castView(view, R.id.rl_investment_list_description, "field 'rl_description'");
    view = finder.findRequiredView(source, R.id.rl_investment_list_record, "field 'rl_record'");
    target.rl_record = finder.castView(view, R.id.rl_investment_list_record, "field 'rl_record'");
    view = finder.findRequiredView(source, R.id.rl_investment_list_historical, "field 'rl_historical'");
    target.rl_historical = finder.castView(view, R.id.rl_investment_list_historical, "field 'rl_historical'");
    view = finder.findRequiredView(source, R.id.rl_investment_list_cred_rights, "field 'rl_rights'");
    target.rl_rights = finder.castView(view, R.id.rl_investment_list_cred_rights, "field 'rl_rights'");
    view = finder.findRequiredView(source, R.id.tv_investment_list_security, "field 'tv_security'");
    target.tv_security = finder.castView(view, R.id.tv_investment_list_security, "field 'tv_security'");
    view = finder.findRequiredView(source, R.id.tv_investment_list_cred_rights, "field 'tv_rights'");
    target.tv_rights = finder.castView(view, R.id.tv_investment_list_cred_rights, "field 'tv_rights'");
    view = finder.findRequiredView(source, R.id.tv_investment_list_risk, "field 'tv_risk'");
    target.tv_risk = finder.castView(view, R.id.tv_investment_list_risk, "field 'tv_risk'");
    view = finder.findRequiredView(source, R.id.tv_investment_list_details, "field 'tv_detiails'");
    target.tv_detiails = finder.castView(view, R.id.tv_investment_list_details, "field 'tv_detiails'");
    view = finder.findRequiredView(source, R.id.tv_investment_list_description, "field 'tv_description'");
    target.tv_description = finder.castView(view, R.id.tv_investment_list_description, "field 'tv_description'");
    view = finder.findRequiredView(source, R.id.tv_investment_list_record, "field 'tv_record'");
    target.tv_record = finder.castView(view, R.id.tv_investment_list_record, "field 'tv_record'");
    view = finder.findRequiredView(source, R.id.tv_investment_list_historical, "field 'tv_historical'");
    target.tv_historical = finder.castView(view, R.id.tv_investment_list_historical, "field 'tv_historical'");
    // The chart image is filled by Glide in the activity, so it only needs to be an ImageView
    // here.
    view = finder.findRequiredView(source, R.id.iv_investment_list_chart, "field 'iv_chart'");
    target.iv_chart = finder.castView(view, R.id.iv_investment_list_chart, "field 'iv_chart'");
    view = finder.findRequiredView(source, R.id.ll_investment_list_top, "field 'll_top'");
    target.ll_top = finder.castView(view, R.id.ll_investment_list_top, "field 'll_top'");
  }

  /**
   * Undoes inject by nulling each field in the same order, which drops the view references the
   * activity holds. Any field added to inject needs a matching line here, or it keeps its view
   * after reset.
   */
  @Override public void reset(T target) {
    target.mHorizontalScrollView = null;
    target.mLinearLayout = null;
    target.mRelativeLayout = null;
    target.line = null;
    target.convenientBanner = null;
    target.tv_title_one = null;
    target.tv_title_two = null;
    target.tv_time_one = null;
    target.tv_time_two = null;
    target.tv_total_amount_one = null;
    target.tv_rate_one = null;
    target.tv_number_one = null;
    target.rl_progressbar_one = null;
    target.rl_progressbar_two = null;
    target.rpb_progress_one = null;
    target.rpb_progress_two = null;
    target.tv_progress_num_one = null;
    target.tv_progress_num_two = null;
    target.ll_progress_group = null;
    target.is_sale_layout_new = null;
    target.tv_yuan_one = null;
    target.tv_yuan_two = null;
    target.tv_add_rate_one = null;
    target.tv_add_rate_two = null;
    target.tv_ljtz = null;
    target.tv_instructions = null;
    target.tv_exInstruction = null;
    target.scrollView = null;
    target.rl_svc = null;
    target.tv_load_more = null;
    target.mSwipeRefreshWidget = null;
    target.tv_margin_one = null;
    target.tv_margin_two = null;
    target.tv_total_amount_title = null;
    target.rl_security = null;
    target.rl_risk = null;
    target.rl_detiails = null;
    target.rl_description = null;
    target.rl_record = null;
    target.rl_historical = null;
    target.rl_rights = null;
    target.tv_security = null;
    target.tv_rights = null;
    target.tv_risk = null;
    target.tv_detiails = null;
    target.tv_description = null;
    target.tv_record = null;
    target.tv_historical = null;
    target.iv_chart = null;
    target.ll_top = null;
  }
}
