/*
 * Binds the activity-center fragment's views and releases them again. `inject` finds each view by
 * resource id in `source`, casts it to the field's type and assigns it to `target`. `reset` sets
 * the same twelve fields back to null. It can write those fields directly because they are
 * package-private and this class is in the same package.
 */
package com.welberel.financing.main.active;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.welberel.financing.R;

public class ActivityCenterFragmentV3_4$$ViewInjector<T extends ActivityCenterFragmentV3_4> implements ButterKnife.Injector<T> {

  /**
   * `findRequiredView` throws if an id is absent from `source`, and `castView` throws on a type
   * mismatch. The quoted field description appears in that error, so a layout that lacks any of
   * these twelve ids fails here rather than later.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_pick_ticket, "field 'pickTicket'");
    target.pickTicket = finder.castView(view, R.id.ll_pick_ticket, "field 'pickTicket'");
    view = finder.findRequiredView(source, R.id.ll_giftmoney_ranklist, "field 'llGiftMoneyRankList'");
    target.llGiftMoneyRankList = finder.castView(view, R.id.ll_giftmoney_ranklist, "field 'llGiftMoneyRankList'");
    view = finder.findRequiredView(source, R.id.ll_rate_increase_card, "field 'llRateIncreaseCard'");
    target.llRateIncreaseCard = finder.castView(view, R.id.ll_rate_increase_card, "field 'llRateIncreaseCard'");
    view = finder.findRequiredView(source, R.id.ll_award_share, "field 'll_award_share'");
    target.ll_award_share = finder.castView(view, R.id.ll_award_share, "field 'll_award_share'");
    view = finder.findRequiredView(source, R.id.ll_volunteer, "field 'll_volunteer'");
    target.ll_volunteer = finder.castView(view, R.id.ll_volunteer, "field 'll_volunteer'");
    view = finder.findRequiredView(source, R.id.ll_achieve, "field 'll_achieve'");
    target.ll_achieve = finder.castView(view, R.id.ll_achieve, "field 'll_achieve'");
    view = finder.findRequiredView(source, R.id.ll_common_activiy, "field 'll_common_activiy'");
    target.ll_common_activiy = finder.castView(view, R.id.ll_common_activiy, "field 'll_common_activiy'");
    view = finder.findRequiredView(source, R.id.ll_special_activiy, "field 'll_special_activiy'");
    target.ll_special_activiy = finder.castView(view, R.id.ll_special_activiy, "field 'll_special_activiy'");
    view = finder.findRequiredView(source, R.id.iv_giftmoney_prompt, "field 'ivGiftmoney'");
    target.ivGiftmoney = finder.castView(view, R.id.iv_giftmoney_prompt, "field 'ivGiftmoney'");
    view = finder.findRequiredView(source, R.id.iv_ticketmoney_prompt, "field 'ivTicketMoney'");
    target.ivTicketMoney = finder.castView(view, R.id.iv_ticketmoney_prompt, "field 'ivTicketMoney'");
    view = finder.findRequiredView(source, R.id.iv_card_prompt, "field 'ivCard'");
    target.ivCard = finder.castView(view, R.id.iv_card_prompt, "field 'ivCard'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
  }

  /**
   * Clears exactly the fields that `inject` assigned, so the target holds no views after its
   * layout is gone.
   */
  @Override public void reset(T target) {
    target.pickTicket = null;
    target.llGiftMoneyRankList = null;
    target.llRateIncreaseCard = null;
    target.ll_award_share = null;
    target.ll_volunteer = null;
    target.ll_achieve = null;
    target.ll_common_activiy = null;
    target.ll_special_activiy = null;
    target.ivGiftmoney = null;
    target.ivTicketMoney = null;
    target.ivCard = null;
    target.banner = null;
  }
}
