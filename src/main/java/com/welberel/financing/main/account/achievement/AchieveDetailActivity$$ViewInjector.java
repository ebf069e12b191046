/*
 * ButterKnife injector for AchieveDetailActivity: inject looks up six required views by id in the
 * source, casts them into the activity's fields and wires the take view and the close view to
 * myClick through debouncing listeners. The description strings passed to findRequiredView and
 * castView name the field or method, so a missing or wrongly typed view can be reported. reset
 * nulls the six fields but leaves the click listeners on the views.
 */
package com.welberel.financing.main.account.achievement;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welberel.financing.R;
import com.welberel.financing.main.account.accountdetail.RoundImageView;

public class AchieveDetailActivity$$ViewInjector<T extends AchieveDetailActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.ivIcon = (RoundImageView) finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_icon, "field 'ivIcon'"), R.id.tv_detail_icon, "field 'ivIcon'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_title, "field 'tvTitle'"), R.id.tv_detail_title, "field 'tvTitle'");
        target.tvCondition = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_condition, "field 'tvCondition'"), R.id.tv_detail_condition, "field 'tvCondition'");
        target.tvPrizeDesc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_prize_desc, "field 'tvPrizeDesc'"), R.id.tv_detail_prize_desc, "field 'tvPrizeDesc'");
        target.tvDesc2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_desc2, "field 'tvDesc2'"), R.id.tv_detail_desc2, "field 'tvDesc2'");
        // The take view is looked up once and serves both the tvTake field and its click binding.
        View view = (View) finder.findRequiredView(source, R.id.tv_detail_take, "field 'tvTake' and method 'myClick'");
        target.tvTake = (TextView) finder.castView(view, R.id.tv_detail_take, "field 'tvTake'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.iv_detail_close, "method 'myClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
    }

    @Override
    public void reset(T target) {
        target.ivIcon = null;
        target.tvTitle = null;
        target.tvCondition = null;
        target.tvPrizeDesc = null;
        target.tvDesc2 = null;
        target.tvTake = null;
    }
}
