/*
 * Shows a fixed list of prebuilt views in a ViewPager, where each page object is the View itself:
 * instantiateItem adds the view at that position to the pager and returns it, isViewFromObject
 * matches by identity, and destroyItem removes the same view.
 */
package com.welberel.financing.main.account.more.helpcenter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {
    private ArrayList pages;

    public ViewPagerAdapter(ArrayList pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager never asks for an item.
        return pages != null ? pages.size() : 0;
    }

    @Override
    public Object instantiateItem(View collection, int position) {
        ((ViewPager) collection).addView((View) pages.get(position), 0);
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) pages.get(position));
    }
}
