/*
 * Binds four TextViews from the share layout into the matching fields of a WXEntryActivity, which
 * calls ButterKnife.inject in its onCreate. Each id is looked up as a required view in source and
 * cast to TextView, and the quoted field name labels any lookup or cast error. reset sets the same
 * four fields back to null, so the target no longer holds the views.
 */
package com.welberel.financing.wxapi;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class WXEntryActivity$$ViewInjector<T extends com.welberel.financing.wxapi.WXEntryActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.sharefriendsSquare, "field 'sharefriendsSquare'");
    target.sharefriendsSquare = (TextView) finder.castView(view, R.id.sharefriendsSquare, "field 'sharefriendsSquare'");
    view = (View) finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'");
    target.tv_cancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    view = (View) finder.findRequiredView(source, R.id.activity_center_weeksign_share_content, "field 'tv_content'");
    target.tv_content = (TextView) finder.castView(view, R.id.activity_center_weeksign_share_content, "field 'tv_content'");
    view = (View) finder.findRequiredView(source, R.id.activity_center_weeksign_share_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.activity_center_weeksign_share_title, "field 'tv_title'");
  }

  @Override public void reset(T target) {
    target.sharefriendsSquare = null;
    target.tv_cancel = null;
    target.tv_content = null;
    target.tv_title = null;
  }
}
