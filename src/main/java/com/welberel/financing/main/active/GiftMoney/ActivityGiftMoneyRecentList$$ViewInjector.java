/*
 * Fills the six view fields of an ActivityGiftMoneyRecentList from a layout and clears them again.
 * inject looks up each resource id through the Finder, whose findRequiredView fails for an absent
 * view and names the field in its message. It then casts the view to the field's type and assigns
 * it, and reset sets the same six fields back to null.
 */
package com.welberel.financing.main.active.GiftMoney;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class ActivityGiftMoneyRecentList$$ViewInjector<T extends ActivityGiftMoneyRecentList>
  extends Object
  implements ButterKnife.Injector<T>
{
  public ActivityGiftMoneyRecentList$$ViewInjector() {}
  
  /**
   * paramObject is the root searched for the ids; when ButterKnife.inject(this) is called from the
   * activity, it is the activity itself. Every view here is required, so a layout lacking any of
   * these ids stops injection with an error.
   */
  public void inject(ButterKnife.Finder paramFinder, final T paramT, Object paramObject)
  {
    paramT.topLine = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.gift_money_recent_topline, "field 'topLine'"), R.id.gift_money_recent_topline, "field 'topLine'"));
    paramT.swipe_refresh = ((SwipeRefreshLayout)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.gift_money_swipe_refresh, "field 'swipe_refresh'"), R.id.gift_money_swipe_refresh, "field 'swipe_refresh'"));
    paramT.recyclerview = ((RecyclerView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.gift_money_recyclerview, "field 'recyclerview'"), R.id.gift_money_recyclerview, "field 'recyclerview'"));
    paramT.note_data = ((LinearLayout)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.note_sign_record_data, "field 'note_data'"), R.id.note_sign_record_data, "field 'note_data'"));
    paramT.tip1 = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.tv_zwjl_ts, "field 'tip1'"), R.id.tv_zwjl_ts, "field 'tip1'"));
    paramT.tip2 = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.tv_zwjl_tsy, "field 'tip2'"), R.id.tv_zwjl_tsy, "field 'tip2'"));
  }
  
  /**
   * Drops the view references so the target stops holding its views; the fields must be injected
   * again before they are used.
   */
  public void reset(T paramT)
  {
    paramT.topLine = null;
    paramT.swipe_refresh = null;
    paramT.recyclerview = null;
    paramT.note_data = null;
    paramT.tip1 = null;
    paramT.tip2 = null;
  }
}
