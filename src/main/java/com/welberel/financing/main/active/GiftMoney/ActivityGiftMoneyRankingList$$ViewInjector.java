/*
 * Binds the twelve layout views the ranking activity uses to its fields, and clears them again.
 * inject finds each required view by its resource id in the source, casts it to the field's type
 * and assigns it to the target. reset sets the same twelve fields back to null.
 */
package com.welberel.financing.main.active.GiftMoney;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

/**
 * Serves the ranking activity or any subclass of it; the bound fields are assigned directly, so
 * they must be visible from this package.
 */
public class ActivityGiftMoneyRankingList$$ViewInjector<T extends com.welberel.financing.main.active.GiftMoney.ActivityGiftMoneyRankingList> implements ButterKnife.Injector<T> {
  /**
   * Each binding pairs findRequiredView with castView on the same id. The quoted text names the
   * field in the error raised when a required view is absent or has the wrong type. Every
   * assignment is independent of the others, so their order carries no meaning.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gift_money_list_footer_onscreen, "field 'footerOnScreen'");
    target.footerOnScreen = finder.castView(view, R.id.gift_money_list_footer_onscreen, "field 'footerOnScreen'");
    view = finder.findRequiredView(source, R.id.gift_money_iv_mygift, "field 'myGift'");
    target.myGift = finder.castView(view, R.id.gift_money_iv_mygift, "field 'myGift'");
    view = finder.findRequiredView(source, R.id.gift_money_iv_mygift_text, "field 'myGiftText'");
    target.myGiftText = finder.castView(view, R.id.gift_money_iv_mygift_text, "field 'myGiftText'");
    view = finder.findRequiredView(source, R.id.gift_money_to_recentlist_img, "field 'toRecentlistImg'");
    target.toRecentlistImg = finder.castView(view, R.id.gift_money_to_recentlist_img, "field 'toRecentlistImg'");
    view = finder.findRequiredView(source, R.id.gift_money_iv_add_friend, "field 'searchImg'");
    target.searchImg = finder.castView(view, R.id.gift_money_iv_add_friend, "field 'searchImg'");
    view = finder.findRequiredView(source, R.id.gift_money_iv_add_friend_text, "field 'searchText'");
    target.searchText = finder.castView(view, R.id.gift_money_iv_add_friend_text, "field 'searchText'");
    view = finder.findRequiredView(source, R.id.gift_money_tv_send, "field 'tvSend'");
    target.tvSend = finder.castView(view, R.id.gift_money_tv_send, "field 'tvSend'");
    view = finder.findRequiredView(source, R.id.giftmoney_footer_item_text, "field 'footerText'");
    target.footerText = finder.castView(view, R.id.giftmoney_footer_item_text, "field 'footerText'");
    view = finder.findRequiredView(source, R.id.common_title_right_parent_rela, "field 'titleImgRigthParent'");
    target.titleImgRigthParent = finder.castView(view, R.id.common_title_right_parent_rela, "field 'titleImgRigthParent'");
    view = finder.findRequiredView(source, R.id.common_title_right_img, "field 'titleImgRigth'");
    target.titleImgRigth = finder.castView(view, R.id.common_title_right_img, "field 'titleImgRigth'");
    view = finder.findRequiredView(source, R.id.gift_money_swipe_refresh, "field 'swipe_refresh'");
    target.swipe_refresh = finder.castView(view, R.id.gift_money_swipe_refresh, "field 'swipe_refresh'");
    view = finder.findRequiredView(source, R.id.gift_money_recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.gift_money_recyclerview, "field 'recyclerview'");
  }

  /**
   * Undoes inject field by field, so the activity holds no view references afterwards; a binding
   * added to inject needs a matching null here.
   */
  @Override public void reset(T target) {
    target.footerOnScreen = null;
    target.myGift = null;
    target.myGiftText = null;
    target.toRecentlistImg = null;
    target.searchImg = null;
    target.searchText = null;
    target.tvSend = null;
    target.footerText = null;
    target.titleImgRigthParent = null;
    target.titleImgRigth = null;
    target.swipe_refresh = null;
    target.recyclerview = null;
  }
}
