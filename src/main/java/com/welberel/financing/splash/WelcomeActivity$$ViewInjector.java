/*
 * Binds the welcome screen's ViewPager and indicator container from the layout by ID into the
 * activity's fields, and fails with the field description if either view is missing. reset sets
 * both fields back to null.
 */
package com.welberel.financing.splash;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class WelcomeActivity$$ViewInjector<T extends WelcomeActivity> implements ButterKnife.Injector<T>
{
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source)
  {
    target.viewPager = finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager,
        "field 'viewPager'");
    target.ll = finder.castView((View) finder.findRequiredView(source, R.id.ll, "field 'll'"), R.id.ll, "field 'll'");
  }

  @Override public void reset(T target) {
    target.viewPager = null;
    target.ll = null;
  }
}
