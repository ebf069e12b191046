/*
 * Binds the five view fields of ActivityGiftMoneyShow: inject finds each id through the Finder as
 * a required view, casts it to the field's type and stores it, and reset sets all five back to
 * null.
 */
package com.welberel.financing.main.active.GiftMoney;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class ActivityGiftMoneyShow$$ViewInjector<T extends ActivityGiftMoneyShow>
  extends Object
  implements ButterKnife.Injector<T>
{
  public ActivityGiftMoneyShow$$ViewInjector() {}
  
  /**
   * The string argument names the field in the error raised when a view id is missing from the
   * layout, so any absent id here aborts the injection.
   */
  public void inject(ButterKnife.Finder paramFinder, final T paramT, Object paramObject)
  {
    paramT.ivLogo = ((ImageView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.gift_money_sys_icon, "field 'ivLogo'"), R.id.gift_money_sys_icon, "field 'ivLogo'"));
    paramT.tvSysTip = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.gift_money_sys_tip, "field 'tvSysTip'"), R.id.gift_money_sys_tip, "field 'tvSysTip'"));
    paramT.tvSysContent = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.gift_money_sys_money, "field 'tvSysContent'"), R.id.gift_money_sys_money, "field 'tvSysContent'"));
    paramT.tvSysLink = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.gift_money_sys_link, "field 'tvSysLink'"), R.id.gift_money_sys_link, "field 'tvSysLink'"));
    paramT.linkParent = ((LinearLayout)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.link_linearlayout, "field 'linkParent'"), R.id.link_linearlayout, "field 'linkParent'"));
  }
  
  /**
   * After this call the activity's view fields are null until inject runs again.
   */
  public void reset(T paramT)
  {
    paramT.ivLogo = null;
    paramT.tvSysTip = null;
    paramT.tvSysContent = null;
    paramT.tvSysLink = null;
    paramT.linkParent = null;
  }
}
