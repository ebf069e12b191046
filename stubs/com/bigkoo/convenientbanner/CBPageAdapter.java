// Stand-in for ConvenientBanner's page adapter (not served by any registry): one page per data item, each built by a Holder, repeated when the banner loops.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.List;

public class CBPageAdapter extends PagerAdapter {

    /** While looping the pages repeat this many times, and the banner starts in the middle. */
    private static final int LOOP_ROUNDS = 300;

    private final ConvenientBanner banner;
    private final CBViewHolderCreator<?> creator;
    private final List<?> datas;
    private final boolean canLoop;

    CBPageAdapter(ConvenientBanner banner, CBViewHolderCreator<?> creator, List<?> datas, boolean canLoop) {
        this.banner = banner;
        this.creator = creator;
        this.datas = datas;
        this.canLoop = canLoop;
    }

    /** The number of real pages (data items). */
    public int b() {
        return datas == null ? 0 : datas.size();
    }

    boolean isLooping() {
        return canLoop && b() > 1;
    }

    /** The index into the data of a pager position. */
    int toRealPosition(int position) {
        int count = b();
        return count == 0 ? 0 : position % count;
    }

    /** The pager position that shows the data item at realPosition, in the middle when looping. */
    int toPagerPosition(int realPosition) {
        return isLooping() ? b() * (LOOP_ROUNDS / 2) + realPosition : realPosition;
    }

    @Override
    public int getCount() {
        return isLooping() ? b() * LOOP_ROUNDS : b();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object instantiateItem(ViewGroup container, int position) {
        final int realPosition = toRealPosition(position);
        Context context = container.getContext();
        Holder<Object> holder = (Holder<Object>) creator.createHolder();
        View view = holder.a(context);
        holder.a(context, realPosition, datas.get(realPosition));
        if (!view.hasOnClickListeners()) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    banner.onPageClick(realPosition);
                }
            });
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
