/*
 * Exposes a caller-supplied list of fragments as ViewPager pages, with one page per list entry in
 * list order. Because it keeps the same list, changes the caller makes show up after
 * notifyDataSetChanged.
 */
package com.welberel.financing.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;
    private FragmentManager fragmentManager;

    public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;

    }

    /**
     * 获取当前页面
     */
    @Override
    public Fragment getItem(int position) {
        // Throws IndexOutOfBoundsException if the position is outside the list.
        return this.fragments.get(position);
    }

    /**
     * 获取总页面数
     */
    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every item as gone makes the ViewPager drop and rebuild its pages on each
        // notifyDataSetChanged, instead of keeping ones it already shows.
        return POSITION_NONE;
    }
}
