/*
 * Fills and clears the eight view fields of SetTradePasswordActivity: one EditText, one TextView
 * and six ImageViews. inject looks up each view by id in the given source through ButterKnife's
 * Finder. reset sets every one of those fields back to null, so the two methods must always cover
 * the same fields.
 */
package com.welberel.financing.main.account.passwordmanager.setpassword;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SetTradePasswordActivity$$ViewInjector
  implements ButterKnife.Injector<SetTradePasswordActivity>
{
  /**
   * For each field, findRequiredView fails with the quoted field description when the id is absent
   * instead of returning null. castView then converts the found View to the field's type and also
   * fails with that description if the type does not match. paramObject is the object searched for
   * the views.
   */
  public void inject(ButterKnife.Finder paramFinder, SetTradePasswordActivity paramSetTradePasswordActivity, Object paramObject)
  {
    paramSetTradePasswordActivity.modify_password = ((EditText)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, 2131558855, "field 'modify_password'"), 2131558855, "field 'modify_password'"));
    paramSetTradePasswordActivity.tv_modify_password = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, 2131558854, "field 'tv_modify_password'"), 2131558854, "field 'tv_modify_password'"));
    paramSetTradePasswordActivity.imgv_xgjymm_srjmm1 = ((ImageView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, 2131558856, "field 'imgv_xgjymm_srjmm1'"), 2131558856, "field 'imgv_xgjymm_srjmm1'"));
    paramSetTradePasswordActivity.imgv_xgjymm_srjmm2 = ((ImageView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, 2131558857, "field 'imgv_xgjymm_srjmm2'"), 2131558857, "field 'imgv_xgjymm_srjmm2'"));
    paramSetTradePasswordActivity.imgv_xgjymm_srjmm3 = ((ImageView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, 2131558858, "field 'imgv_xgjymm_srjmm3'"), 2131558858, "field 'imgv_xgjymm_srjmm3'"));
    paramSetTradePasswordActivity.imgv_xgjymm_srjmm4 = ((ImageView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, 2131558859, "field 'imgv_xgjymm_srjmm4'"), 2131558859, "field 'imgv_xgjymm_srjmm4'"));
    paramSetTradePasswordActivity.imgv_xgjymm_srjmm5 = ((ImageView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, 2131558860, "field 'imgv_xgjymm_srjmm5'"), 2131558860, "field 'imgv_xgjymm_srjmm5'"));
    paramSetTradePasswordActivity.imgv_xgjymm_srjmm6 = ((ImageView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, 2131558861, "field 'imgv_xgjymm_srjmm6'"), 2131558861, "field 'imgv_xgjymm_srjmm6'"));
  }

  /**
   * After this runs the activity's injected fields are null, so nothing that touches them, such as
   * its text watcher, may run until inject is called again.
   */
  public void reset(SetTradePasswordActivity paramSetTradePasswordActivity)
  {
    paramSetTradePasswordActivity.modify_password = null;
    paramSetTradePasswordActivity.tv_modify_password = null;
    paramSetTradePasswordActivity.imgv_xgjymm_srjmm1 = null;
    paramSetTradePasswordActivity.imgv_xgjymm_srjmm2 = null;
    paramSetTradePasswordActivity.imgv_xgjymm_srjmm3 = null;
    paramSetTradePasswordActivity.imgv_xgjymm_srjmm4 = null;
    paramSetTradePasswordActivity.imgv_xgjymm_srjmm5 = null;
    paramSetTradePasswordActivity.imgv_xgjymm_srjmm6 = null;
  }
}
