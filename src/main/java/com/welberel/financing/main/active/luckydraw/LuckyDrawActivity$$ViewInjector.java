/*
 * Binds the lucky-draw screen's eight views onto the matching fields of the activity, and clears
 * them again. inject looks up each view by its resource id in the given source, casts it to the
 * field's type and assigns it; reset sets all the same fields back to null.
 */
package com.welberel.financing.main.active.luckydraw;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;
import com.welberel.financing.view.wheelview.WheelView;

public class LuckyDrawActivity$$ViewInjector<T extends LuckyDrawActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // view_point is assigned as a plain View, so it needs only the lookup and no castView step.
    target.view_point = (View) finder.findRequiredView(source, R.id.view_point, "field 'view_point'");
    // findRequiredView fails with the quoted field description when the id is missing from the
    // layout, and castView fails with it when the view is of the wrong type.
    target.tv_take_lucky = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_take_lucky, "field 'tv_take_lucky'"), R.id.tv_take_lucky, "field 'tv_take_lucky'");
    target.tv_termInvest = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_termInvest, "field 'tv_termInvest'"), R.id.tv_termInvest, "field 'tv_termInvest'");
    target.imageswitcher = (ImageSwitcher) finder.castView((View) finder.findRequiredView(source, R.id.imageswitcher, "field 'imageswitcher'"), R.id.imageswitcher, "field 'imageswitcher'");
    target.fl_firstlayer = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_firstlayer, "field 'fl_firstlayer'"), R.id.fl_firstlayer, "field 'fl_firstlayer'");
    target.tv_agreement = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement'"), R.id.tv_agreement, "field 'tv_agreement'");
    target.wheelview_left = (WheelView) finder.castView((View) finder.findRequiredView(source, R.id.wheelview_left, "field 'wheelview_left'"), R.id.wheelview_left, "field 'wheelview_left'");
    target.wheelview_right = (WheelView) finder.castView((View) finder.findRequiredView(source, R.id.wheelview_right, "field 'wheelview_right'"), R.id.wheelview_right, "field 'wheelview_right'");
  }

  /**
   * This drops the activity's references to all eight views that inject assigned.
   */
  @Override public void reset(T target) {
    target.view_point = null;
    target.tv_take_lucky = null;
    target.tv_termInvest = null;
    target.imageswitcher = null;
    target.fl_firstlayer = null;
    target.tv_agreement = null;
    target.wheelview_left = null;
    target.wheelview_right = null;
  }
}
