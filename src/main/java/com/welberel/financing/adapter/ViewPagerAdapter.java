/*
 * Serves a fixed list of prepared views as ViewPager pages, using each view itself as its page
 * key: instantiateItem adds and returns the view, isViewFromObject matches by identity, and
 * destroyItem removes the view at that position.
 */
package com.welberel.financing.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {
    private ArrayList<View> views;

    public ViewPagerAdapter(ArrayList<View> views) {
        super();
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager never asks for an item from it.
        if (views != null) {
            return views.size();
        }
        return 0;
    }

    @Override
    public Object instantiateItem(View view, int position) {
        ViewPager viewPager = (ViewPager) view;
        viewPager.addView(views.get(position), 0);
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == (object));
    }

    @Override
    public void destroyItem(View view, int position, Object object) {
        ((ViewPager) view).removeView(views.get(position));
    }

}
