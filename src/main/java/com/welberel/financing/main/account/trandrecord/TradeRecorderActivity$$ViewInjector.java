/*
 * Binds the views of TradeRecorderActivity from a layout source into its fields by resource id,
 * and clears those fields again on reset.
 */
package com.welberel.financing.main.account.trandrecord;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welberel.financing.R;
import com.welberel.financing.view.ViewPager;

public class TradeRecorderActivity$$ViewInjector<T extends com.welberel.financing.main.account.trandrecord.TradeRecorderActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails rather than returning null when an id is absent, so every id here must
   * be present in the layout passed as source; castView converts the found view to the field's
   * declared type and names the field in its message if that fails.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgBt_back, "field 'imgBt_back'");
    target.imgBt_back = finder.castView(view, R.id.imgBt_back, "field 'imgBt_back'");
    view = finder.findRequiredView(source, R.id.line_back, "field 'line_back'");
    target.line_back = finder.castView(view, R.id.line_back, "field 'line_back'");
    view = finder.findRequiredView(source, R.id.img_show_iv, "field 'img_show_iv'");
    target.img_show_iv = finder.castView(view, R.id.img_show_iv, "field 'img_show_iv'");
    view = finder.findRequiredView(source, R.id.horizontalScrollView, "field 'mHorizontalScrollView'");
    target.mHorizontalScrollView = finder.castView(view, R.id.horizontalScrollView, "field 'mHorizontalScrollView'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.hsv_content, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, R.id.hsv_content, "field 'mLinearLayout'");
    // line is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
  }

  /**
   * Nulls every field that inject set, so the target holds no view references after reset.
   */
  @Override public void reset(T target) {
    target.imgBt_back = null;
    target.line_back = null;
    target.img_show_iv = null;
    target.mHorizontalScrollView = null;
    target.pager = null;
    target.mLinearLayout = null;
    target.line = null;
  }
}
