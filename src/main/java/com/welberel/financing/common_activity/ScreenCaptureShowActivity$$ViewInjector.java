/*
 * Binds ScreenCaptureShowActivity's ivScreenCapture field to the view with id iv_screen_capture
 * when injected, and sets it back to null on reset.
 */
package com.welberel.financing.common_activity;

import android.view.View;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class ScreenCaptureShowActivity$$ViewInjector<T extends com.welberel.financing.common_activity.ScreenCaptureShowActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_screen_capture, "field 'ivScreenCapture'");
    // castView casts the found view to the field's type, ScreenCaptureDrawView.
    target.ivScreenCapture = finder.castView(view, R.id.iv_screen_capture, "field 'ivScreenCapture'");
  }

  @Override public void reset(T target) {
    target.ivScreenCapture = null;
  }
}
