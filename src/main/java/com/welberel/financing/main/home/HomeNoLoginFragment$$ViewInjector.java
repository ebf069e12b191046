/*
 * Binds the views of HomeNoLoginFragment's layout to its fields and sends clicks to its myClick
 * method, following ButterKnife's injector contract. inject looks up each id in the given source,
 * casts the view to the field's type and stores it on the target. For each clickable id it then
 * attaches a listener whose doClick passes the view on to myClick. reset later nulls every field
 * that inject assigned.
 */
package com.welberel.financing.main.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.welberel.financing.R;

/**
 * The type bound lets this class assign the fragment's package-visible fields and call myClick
 * directly, with no reflection.
 */
public class HomeNoLoginFragment$$ViewInjector<T extends HomeNoLoginFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that names the quoted field when the id is missing
        // from the source, so every id bound here must exist in the inflated layout. castView
        // reports a wrong widget type in the same way.
        view = (View) finder.findRequiredView(source, R.id.ll_product1, "field 'll_product1'");
        target.ll_product1 = (LinearLayout) finder.castView(view, R.id.ll_product1, "field 'll_product1'");
        view = (View) finder.findRequiredView(source, R.id.ll_product2, "field 'll_product2'");
        target.ll_product2 = (LinearLayout) finder.castView(view, R.id.ll_product2, "field 'll_product2'");
        view = (View) finder.findRequiredView(source, R.id.iv_advertisement, "field 'iv_advertisement'");
        target.iv_advertisement = (ImageView) finder.castView(view, R.id.iv_advertisement, "field 'iv_advertisement'");
        view = (View) finder.findRequiredView(source, R.id.home_index_titleimage, "field 'titleImage'");
        target.titleImage = (ImageView) finder.castView(view, R.id.home_index_titleimage, "field 'titleImage'");
        view = (View) finder.findRequiredView(source, R.id.home_index_titletext, "field 'titleText'");
        target.titleText = (TextView) finder.castView(view, R.id.home_index_titletext, "field 'titleText'");
        view = (View) finder.findRequiredView(source, R.id.icon0, "field 'icon0'");
        target.icon0 = (ImageView) finder.castView(view, R.id.icon0, "field 'icon0'");
        view = (View) finder.findRequiredView(source, R.id.icon1, "field 'icon1'");
        target.icon1 = (ImageView) finder.castView(view, R.id.icon1, "field 'icon1'");
        view = (View) finder.findRequiredView(source, R.id.icon2, "field 'icon2'");
        target.icon2 = (ImageView) finder.castView(view, R.id.icon2, "field 'icon2'");
        view = (View) finder.findRequiredView(source, R.id.icon3, "field 'icon3'");
        target.icon3 = (ImageView) finder.castView(view, R.id.icon3, "field 'icon3'");
        // The quoted text names both the field and the method because this one id feeds
        // icon0Layout and, through the listener below, myClick.
        view = (View) finder.findRequiredView(source, R.id.ll_icon0_layout, "field 'icon0Layout' and method 'myClick'");
        target.icon0Layout = (LinearLayout) finder.castView(view, R.id.ll_icon0_layout, "field 'icon0Layout'");
        // The local view variable is reused for every lookup, so each listener must be attached
        // before the next lookup reassigns it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // myClick tells the views apart by view.getId(), so this one method serves every
                // clickable view bound in this class.
                target.myClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_icon1_layout, "field 'icon1Layout' and method 'myClick'");
        target.icon1Layout = (LinearLayout) finder.castView(view, R.id.ll_icon1_layout, "field 'icon1Layout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_icon2_layout, "field 'icon2Layout' and method 'myClick'");
        target.icon2Layout = (LinearLayout) finder.castView(view, R.id.ll_icon2_layout, "field 'icon2Layout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_icon3_layout, "field 'icon3Layout' and method 'myClick'");
        target.icon3Layout = (LinearLayout) finder.castView(view, R.id.ll_icon3_layout, "field 'icon3Layout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myClick(v);
            }
        });
        // The field called linearlayout comes from R.id.icon and gets no listener. The fragment
        // reads its children by index.
        view = (View) finder.findRequiredView(source, R.id.icon, "field 'linearlayout'");
        target.linearlayout = (LinearLayout) finder.castView(view, R.id.icon, "field 'linearlayout'");
        view = (View) finder.findRequiredView(source, R.id.help, "field 'helpInfo' and method 'myClick'");
        target.helpInfo = (TextView) finder.castView(view, R.id.help, "field 'helpInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
        target.convenientBanner = (ConvenientBanner) finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
        // These last three ids get only a click binding and no field, so reset has nothing to
        // clear for them.
        view = (View) finder.findRequiredView(source, R.id.bt_zy_msjr, "method 'myClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_bonds_area, "method 'myClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.title_to_login, "method 'myClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myClick(v);
            }
        });
    }

    /**
     * Clears the fields set in inject so the fragment no longer holds its views. The click
     * listeners stay attached to the views themselves.
     */
    @Override
    public void reset(T target) {
        target.ll_product1 = null;
        target.ll_product2 = null;
        target.iv_advertisement = null;
        target.titleImage = null;
        target.titleText = null;
        target.icon0 = null;
        target.icon1 = null;
        target.icon2 = null;
        target.icon3 = null;
        target.icon0Layout = null;
        target.icon1Layout = null;
        target.icon2Layout = null;
        target.icon3Layout = null;
        target.linearlayout = null;
        target.helpInfo = null;
        target.convenientBanner = null;
    }
}
