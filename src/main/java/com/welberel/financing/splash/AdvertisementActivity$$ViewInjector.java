/*
 * Binds the advertisement screen's image view and next button from the layout by ID into the
 * activity's fields. findRequiredView reports the field description when a view is missing, and
 * reset sets both fields back to null.
 */
package com.welberel.financing.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class AdvertisementActivity$$ViewInjector<T extends AdvertisementActivity> implements ButterKnife.Injector<T>
{
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source)
  {
    target.imageview = finder.castView((View) finder.findRequiredView(source, R.id.iv_advertisement_imageView,
        "field 'imageview'"), R.id.iv_advertisement_imageView,
        "field 'imageview'");
    target.tv_next = finder.castView((View) finder.findRequiredView(source, R.id.tv_advertisement_next, "field 'tv_next'"),
        R.id.tv_advertisement_next, "field 'tv_next'");
  }

  @Override public void reset(T target) {
    target.imageview = null;
    target.tv_next = null;
  }
}
