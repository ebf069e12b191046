/*
 * Wires the views of HomeFragment's layout into its fields, in the form ButterKnife's Injector
 * interface expects. inject runs one lookup-and-cast pair per field in a fixed order, against
 * whatever source the finder is given; for HomeFragment that is the freshly inflated content view.
 * reset later drops the same references. HomeFragment calls ButterKnife.inject right after
 * inflating, so every field here is set before setListeners or any data callback touches it. Every
 * lookup is a required one, so a layout that lacks any of these IDs makes injection fail rather
 * than leaving a null field behind.
 */
package com.welberel.financing.main.home;

import android.view.View;

import butterknife.ButterKnife;

import com.welberel.financing.R;

/**
 * The bound T extends HomeFragment lets the same injector fill a subclass of HomeFragment. Fields
 * are assigned directly, so they must stay non-private in HomeFragment, which sits in this same
 * package.
 */
public class HomeFragment$$ViewInjector<T extends HomeFragment> implements ButterKnife.Injector<T> {
  /**
   * source is passed unchanged to every finder call, and the finder decides how to search it, so
   * the same code serves whichever kind of source the caller supplies. The local view is only
   * scratch, reused for each pair.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing ID, and its last argument only names the field in that
    // failure message. castView then casts to the field's declared type, here ConvenientBanner, so
    // a layout element of the wrong class fails at this step rather than on first use.
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    // The descriptive string names the Java field (cbIncomeOnOff), not the resource ID, so the two
    // can differ, as they do here and for titleImage, rlRedeem and rlInvest.
    view = finder.findRequiredView(source, R.id.cb_home_index_on_off, "field 'cbIncomeOnOff'");
    target.cbIncomeOnOff = finder.castView(view, R.id.cb_home_index_on_off, "field 'cbIncomeOnOff'");
    view = finder.findRequiredView(source, R.id.tv_home_notification, "field 'tvNotification'");
    target.tvNotification = finder.castView(view, R.id.tv_home_notification, "field 'tvNotification'");
    view = finder.findRequiredView(source, R.id.tv_home_notification_layout, "field 'tvNotificationLayout'");
    target.tvNotificationLayout = finder.castView(view, R.id.tv_home_notification_layout, "field 'tvNotificationLayout'");
    view = finder.findRequiredView(source, R.id.middlee_autumn, "field 'middleeAutumn'");
    target.middleeAutumn = finder.castView(view, R.id.middlee_autumn, "field 'middleeAutumn'");
    view = finder.findRequiredView(source, R.id.home_index_titleimage, "field 'titleImage'");
    target.titleImage = finder.castView(view, R.id.home_index_titleimage, "field 'titleImage'");
    view = finder.findRequiredView(source, R.id.home_index_titletext, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.home_index_titletext, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.sumIncome, "field 'sumIncome'");
    target.sumIncome = finder.castView(view, R.id.sumIncome, "field 'sumIncome'");
    view = finder.findRequiredView(source, R.id.sumInvestMoney, "field 'sumInvestMoney'");
    target.sumInvestMoney = finder.castView(view, R.id.sumInvestMoney, "field 'sumInvestMoney'");
    view = finder.findRequiredView(source, R.id.yearRates, "field 'yearRates'");
    target.yearRates = finder.castView(view, R.id.yearRates, "field 'yearRates'");
    view = finder.findRequiredView(source, R.id.yesterDayIncome, "field 'yesterDayIncome'");
    target.yesterDayIncome = finder.castView(view, R.id.yesterDayIncome, "field 'yesterDayIncome'");
    view = finder.findRequiredView(source, R.id.notice, "field 'notice'");
    target.notice = finder.castView(view, R.id.notice, "field 'notice'");
    view = finder.findRequiredView(source, R.id.link, "field 'link'");
    target.link = finder.castView(view, R.id.link, "field 'link'");
    view = finder.findRequiredView(source, R.id.animationlayout, "field 'animationlayout'");
    target.animationlayout = finder.castView(view, R.id.animationlayout, "field 'animationlayout'");
    view = finder.findRequiredView(source, R.id.rl_liji_shuhui_layout, "field 'rlRedeem'");
    target.rlRedeem = finder.castView(view, R.id.rl_liji_shuhui_layout, "field 'rlRedeem'");
    view = finder.findRequiredView(source, R.id.rl_mytouzi_layout, "field 'rlInvest'");
    target.rlInvest = finder.castView(view, R.id.rl_mytouzi_layout, "field 'rlInvest'");
    view = finder.findRequiredView(source, R.id.rl_transfer_area_layout, "field 'rlTransferArea'");
    target.rlTransferArea = finder.castView(view, R.id.rl_transfer_area_layout, "field 'rlTransferArea'");
    // From here on, every field name is identical to its resource ID.
    view = finder.findRequiredView(source, R.id.home_title_img, "field 'home_title_img'");
    target.home_title_img = finder.castView(view, R.id.home_title_img, "field 'home_title_img'");
    view = finder.findRequiredView(source, R.id.home_zaitoujine_tv, "field 'home_zaitoujine_tv'");
    target.home_zaitoujine_tv = finder.castView(view, R.id.home_zaitoujine_tv, "field 'home_zaitoujine_tv'");
    view = finder.findRequiredView(source, R.id.home_nianhuashouyi_tv, "field 'home_nianhuashouyi_tv'");
    target.home_nianhuashouyi_tv = finder.castView(view, R.id.home_nianhuashouyi_tv, "field 'home_nianhuashouyi_tv'");
    view = finder.findRequiredView(source, R.id.home_liejishouyi_tv, "field 'home_liejishouyi_tv'");
    target.home_liejishouyi_tv = finder.castView(view, R.id.home_liejishouyi_tv, "field 'home_liejishouyi_tv'");
    view = finder.findRequiredView(source, R.id.img_error, "field 'img_error'");
    target.img_error = finder.castView(view, R.id.img_error, "field 'img_error'");
    view = finder.findRequiredView(source, R.id.tv_high_earn, "field 'tv_high_earn'");
    target.tv_high_earn = finder.castView(view, R.id.tv_high_earn, "field 'tv_high_earn'");
    view = finder.findRequiredView(source, R.id.ll_earn_low, "field 'll_earn_low'");
    target.ll_earn_low = finder.castView(view, R.id.ll_earn_low, "field 'll_earn_low'");
    view = finder.findRequiredView(source, R.id.ll_no_wifi, "field 'll_no_wifi'");
    target.ll_no_wifi = finder.castView(view, R.id.ll_no_wifi, "field 'll_no_wifi'");
    view = finder.findRequiredView(source, R.id.img_no_wifi, "field 'img_no_wifi'");
    target.img_no_wifi = finder.castView(view, R.id.img_no_wifi, "field 'img_no_wifi'");
    view = finder.findRequiredView(source, R.id.ll_earn_max, "field 'll_earn_max'");
    target.ll_earn_max = finder.castView(view, R.id.ll_earn_max, "field 'll_earn_max'");
    view = finder.findRequiredView(source, R.id.rel_data_statistic, "field 'rel_data_statistic'");
    target.rel_data_statistic = finder.castView(view, R.id.rel_data_statistic, "field 'rel_data_statistic'");
    view = finder.findRequiredView(source, R.id.tv_earn_scrib, "field 'tv_earn_scrib'");
    target.tv_earn_scrib = finder.castView(view, R.id.tv_earn_scrib, "field 'tv_earn_scrib'");
    view = finder.findRequiredView(source, R.id.img_add_rate_red, "field 'img_add_rate_red'");
    target.img_add_rate_red = finder.castView(view, R.id.img_add_rate_red, "field 'img_add_rate_red'");
    view = finder.findRequiredView(source, R.id.img_yuedian, "field 'img_yuedian'");
    target.img_yuedian = finder.castView(view, R.id.img_yuedian, "field 'img_yuedian'");
    view = finder.findRequiredView(source, R.id.rel_notice, "field 'rel_notice'");
    target.rel_notice = finder.castView(view, R.id.rel_notice, "field 'rel_notice'");
  }

  /**
   * Clears exactly the 32 fields that inject sets, in the same order, so the fragment stops
   * holding views of a torn-down layout. Any of these fields read after reset and before the next
   * inject is null.
   */
  @Override public void reset(T target) {
    target.convenientBanner = null;
    target.cbIncomeOnOff = null;
    target.tvNotification = null;
    target.tvNotificationLayout = null;
    target.middleeAutumn = null;
    target.titleImage = null;
    target.titleText = null;
    target.sumIncome = null;
    target.sumInvestMoney = null;
    target.yearRates = null;
    target.yesterDayIncome = null;
    target.notice = null;
    target.link = null;
    target.animationlayout = null;
    target.rlRedeem = null;
    target.rlInvest = null;
    target.rlTransferArea = null;
    target.home_title_img = null;
    target.home_zaitoujine_tv = null;
    target.home_nianhuashouyi_tv = null;
    target.home_liejishouyi_tv = null;
    target.img_error = null;
    target.tv_high_earn = null;
    target.ll_earn_low = null;
    target.ll_no_wifi = null;
    target.img_no_wifi = null;
    target.ll_earn_max = null;
    target.rel_data_statistic = null;
    target.tv_earn_scrib = null;
    target.img_add_rate_red = null;
    target.img_yuedian = null;
    target.rel_notice = null;
  }
}
