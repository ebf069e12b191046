/*
 * Binds the eighteen view fields of AchieveActivity from a source layout and clears them again.
 * inject looks up each id with findRequiredView, which throws when the id is absent, and then
 * casts the view to the field's type with castView; the quoted field name appears in any error
 * message. reset sets the same eighteen fields back to null. inject must run after the layout
 * holding these ids exists, and after reset every bound field stays null until inject runs again.
 */
package com.welberel.financing.main.account.achievement;

import android.view.View;

import butterknife.ButterKnife;

import com.welberel.financing.R;

/**
 * The type parameter lets this binder fill AchieveActivity or any subclass of it, since it only
 * writes fields declared on AchieveActivity.
 */
public class AchieveActivity$$ViewInjector<T extends com.welberel.financing.main.account.achievement.AchieveActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls reuses the local view and writes one field. The first missing id stops the
   * binding with an exception, so fields bound before it stay set and the rest stay untouched.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_score_shop, "field 'll_score_shop'");
    target.ll_score_shop = finder.castView(view, R.id.ll_score_shop, "field 'll_score_shop'");
    view = finder.findRequiredView(source, R.id.iv_score_shop_logo, "field 'iv_score_shop_logo'");
    target.iv_score_shop_logo = finder.castView(view, R.id.iv_score_shop_logo, "field 'iv_score_shop_logo'");
    view = finder.findRequiredView(source, R.id.tv_score_shop, "field 'tv_score_shop'");
    target.tv_score_shop = finder.castView(view, R.id.tv_score_shop, "field 'tv_score_shop'");
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'll_parent'");
    target.ll_parent = finder.castView(view, R.id.ll_parent, "field 'll_parent'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tv_level'");
    target.tv_level = finder.castView(view, R.id.tv_level, "field 'tv_level'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tv_progress'");
    target.tv_progress = finder.castView(view, R.id.tv_progress, "field 'tv_progress'");
    view = finder.findRequiredView(source, R.id.fl_list_layout, "field 'listLayout'");
    target.listLayout = finder.castView(view, R.id.fl_list_layout, "field 'listLayout'");
    view = finder.findRequiredView(source, R.id.fl_detail_layout, "field 'detailLayout'");
    target.detailLayout = finder.castView(view, R.id.fl_detail_layout, "field 'detailLayout'");
    view = finder.findRequiredView(source, R.id.convenientBannerRank, "field 'convenientBannerRank'");
    target.convenientBannerRank = finder.castView(view, R.id.convenientBannerRank, "field 'convenientBannerRank'");
    view = finder.findRequiredView(source, R.id.convenientBannerTask, "field 'convenientBannerTask'");
    target.convenientBannerTask = finder.castView(view, R.id.convenientBannerTask, "field 'convenientBannerTask'");
    view = finder.findRequiredView(source, R.id.recyclerView_task, "field 'recyclerView_task'");
    target.recyclerView_task = finder.castView(view, R.id.recyclerView_task, "field 'recyclerView_task'");
    view = finder.findRequiredView(source, R.id.recyclerView_rank, "field 'recyclerView_rank'");
    target.recyclerView_rank = finder.castView(view, R.id.recyclerView_rank, "field 'recyclerView_rank'");
    view = finder.findRequiredView(source, R.id.tv_rank, "field 'tv_rank'");
    target.tv_rank = finder.castView(view, R.id.tv_rank, "field 'tv_rank'");
    view = finder.findRequiredView(source, R.id.tv_task, "field 'tv_task'");
    target.tv_task = finder.castView(view, R.id.tv_task, "field 'tv_task'");
    view = finder.findRequiredView(source, R.id.ll_rank, "field 'll_rank'");
    target.ll_rank = finder.castView(view, R.id.ll_rank, "field 'll_rank'");
    view = finder.findRequiredView(source, R.id.ll_task, "field 'll_task'");
    target.ll_task = finder.castView(view, R.id.ll_task, "field 'll_task'");
    view = finder.findRequiredView(source, R.id.tv_taskline, "field 'tv_taskline'");
    // tv_taskline is declared as a plain View, so the found view is stored as it is, without
    // castView.
    target.tv_taskline = view;
    view = finder.findRequiredView(source, R.id.pb_progress, "field 'pb_progress'");
    target.pb_progress = finder.castView(view, R.id.pb_progress, "field 'pb_progress'");
  }

  /**
   * Once this runs, any use of these fields throws NullPointerException until inject binds them
   * again.
   */
  @Override public void reset(T target) {
    target.ll_score_shop = null;
    target.iv_score_shop_logo = null;
    target.tv_score_shop = null;
    target.ll_parent = null;
    target.tv_level = null;
    target.tv_progress = null;
    target.listLayout = null;
    target.detailLayout = null;
    target.convenientBannerRank = null;
    target.convenientBannerTask = null;
    target.recyclerView_task = null;
    target.recyclerView_rank = null;
    target.tv_rank = null;
    target.tv_task = null;
    target.ll_rank = null;
    target.ll_task = null;
    target.tv_taskline = null;
    target.pb_progress = null;
  }
}
