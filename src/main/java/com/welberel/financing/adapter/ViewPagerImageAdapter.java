/*
 * Pages a list of image views in a ViewPager and loads each view's picture through ImageLoader
 * when its page is created. Each page's URL index is shifted back by one from its position, with
 * special cases at both edges. Each page key is the view itself: isViewFromObject matches it by
 * identity, and destroyItem removes it from the container.
 */
package com.welberel.financing.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerImageAdapter extends PagerAdapter {
    private ArrayList<View> imageViews;

    private ImageLoader imageLoader;

    private DisplayImageOptions displayOptions;

    private List<String> imageUrls;

    @Override
    public int getCount() {
        // The page count follows the size of imageViews, which includes the wrap pages.
        return imageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == (object));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * With five views and three URLs, positions 0 to 4 load URLs 2, 0, 1, 2, 0, so the inner pages
     * cover the list once and the edge pages repeat its ends.
     */
    @Override
    public Object instantiateItem(View view, int position) {
        ViewPager viewPager = (ViewPager) view;
        viewPager.addView(imageViews.get(position));
        if (imageViews.get(position) != null) {

            // the first and last pages wrap around to the opposite end of the url list
            if (position == 0) {
                imageLoader.displayImage(imageUrls.get(imageUrls.size() - 1),
                        (ImageView) imageViews.get(position), displayOptions);
            } else if (position == imageViews.size() - 1) {
                imageLoader.displayImage(imageUrls.get(0),
                        (ImageView) imageViews.get(position), displayOptions);
            } else {
                imageLoader.displayImage(imageUrls.get(position - 1),
                        (ImageView) imageViews.get(position), displayOptions);
            }
            // A new listener object is made for each created page and given this adapter.
            imageViews.get(position).setOnClickListener(
                    new ViewPagerImageClickListener(this));

        }
        return imageViews.get(position);
    }

    private View placeholderView;

}
