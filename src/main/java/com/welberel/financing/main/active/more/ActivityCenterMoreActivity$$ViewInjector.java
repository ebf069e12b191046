/*
 * Binds each annotated view field of ActivityCenterMoreActivity to its view by resource id, and
 * clears those fields again. inject looks up each id in source through the finder as a required
 * view, then casts it to the field's declared type before storing it on the target. reset nulls
 * the same fields, so the activity stops holding the views. Each id, field name and cast here must
 * match the field declared in the activity, so adding, renaming or retyping an annotated field
 * there needs the same change here.
 */
package com.welberel.financing.main.active.more;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

@SuppressWarnings("all")
public class ActivityCenterMoreActivity$$ViewInjector<T extends ActivityCenterMoreActivity> implements ButterKnife.Injector<T> {
    /**
     * Fills all eighteen fields in one pass, in the order they are declared in the activity. The
     * quoted text beside each id names the field in the finder's messages when a required view is
     * absent or has another type.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One View local is reused for every lookup, and each result is cast and stored before the
        // next lookup overwrites it.
        View view;
        view = (View) finder.findRequiredView(source, R.id.nolisttip, "field 'noListTip'");
        target.noListTip = (TextView) finder.castView(view, R.id.nolisttip, "field 'noListTip'");
        view = (View) finder.findRequiredView(source, R.id.rl_nodata_layout, "field 'noDataCardLayout'");
        target.noDataCardLayout = (RelativeLayout) finder.castView(view, R.id.rl_nodata_layout, "field 'noDataCardLayout'");
        view = (View) finder.findRequiredView(source, R.id.tv_nodata_tip2, "field 'tvNoCardDataTip'");
        target.tvNoCardDataTip = (TextView) finder.castView(view, R.id.tv_nodata_tip2, "field 'tvNoCardDataTip'");
        view = (View) finder.findRequiredView(source, R.id.tv_reshare, "field 'tvReshare'");
        target.tvReshare = (TextView) finder.castView(view, R.id.tv_reshare, "field 'tvReshare'");
        view = (View) finder.findRequiredView(source, R.id.tv_add_ratecard_help_tip3, "field 'tvAddRatecardHelpTip3'");
        target.tvAddRatecardHelpTip3 = (TextView) finder.castView(view, R.id.tv_add_ratecard_help_tip3, "field 'tvAddRatecardHelpTip3'");
        view = (View) finder.findRequiredView(source, R.id.tv_differMoney, "field 'tv_differMoney'");
        target.tv_differMoney = (TextView) finder.castView(view, R.id.tv_differMoney, "field 'tv_differMoney'");
        // The cast goes to the field's declared type, TextView, not to a button class, so the
        // layout view for this id must be a TextView or a subclass of it. The same holds for
        // btn_getcard below.
        view = (View) finder.findRequiredView(source, R.id.bt_get_giftmoney, "field 'btnGetGiftMoney'");
        target.btnGetGiftMoney = (TextView) finder.castView(view, R.id.bt_get_giftmoney, "field 'btnGetGiftMoney'");
        view = (View) finder.findRequiredView(source, R.id.sub_left_rootview, "field 'leftRootView'");
        target.leftRootView = (LinearLayout) finder.castView(view, R.id.sub_left_rootview, "field 'leftRootView'");
        view = (View) finder.findRequiredView(source, R.id.sub_right_rootview, "field 'rightRootView'");
        target.rightRootView = (LinearLayout) finder.castView(view, R.id.sub_right_rootview, "field 'rightRootView'");
        view = (View) finder.findRequiredView(source, R.id.person_num, "field 'tv_card_number'");
        target.tv_card_number = (TextView) finder.castView(view, R.id.person_num, "field 'tv_card_number'");
        view = (View) finder.findRequiredView(source, R.id.before_num, "field 'tv_card_pre'");
        target.tv_card_pre = (TextView) finder.castView(view, R.id.before_num, "field 'tv_card_pre'");
        view = (View) finder.findRequiredView(source, R.id.behind_num, "field 'tv_card_behind'");
        target.tv_card_behind = (TextView) finder.castView(view, R.id.behind_num, "field 'tv_card_behind'");
        view = (View) finder.findRequiredView(source, R.id.btn_getcard, "field 'btn_getCard'");
        target.btn_getCard = (TextView) finder.castView(view, R.id.btn_getcard, "field 'btn_getCard'");
        // The activity later calls performClick on this button to switch to the left page, so that
        // path depends on this binding.
        view = (View) finder.findRequiredView(source, R.id.button_left, "field 'titleLeftBtn'");
        target.titleLeftBtn = (Button) finder.castView(view, R.id.button_left, "field 'titleLeftBtn'");
        view = (View) finder.findRequiredView(source, R.id.refreshlayout_right, "field 'rightPullRefresh'");
        target.rightPullRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.refreshlayout_right, "field 'rightPullRefresh'");
        view = (View) finder.findRequiredView(source, R.id.refreshlayout_left, "field 'leftPullRefresh'");
        target.leftPullRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.refreshlayout_left, "field 'leftPullRefresh'");
        view = (View) finder.findRequiredView(source, R.id.recyclerview_left, "field 'leftList'");
        target.leftList = (RecyclerView) finder.castView(view, R.id.recyclerview_left, "field 'leftList'");
        view = (View) finder.findRequiredView(source, R.id.recyclerview_right, "field 'rightCardList'");
        target.rightCardList = (RecyclerView) finder.castView(view, R.id.recyclerview_right, "field 'rightCardList'");
    }

    /**
     * Nulls exactly the fields that inject set, in the same order. Listeners, adapters and layout
     * managers that the activity attached to these views are not touched here.
     */
    @Override
    public void reset(T target) {
        target.noListTip = null;
        target.noDataCardLayout = null;
        target.tvNoCardDataTip = null;
        target.tvReshare = null;
        target.tvAddRatecardHelpTip3 = null;
        target.tv_differMoney = null;
        target.btnGetGiftMoney = null;
        target.leftRootView = null;
        target.rightRootView = null;
        target.tv_card_number = null;
        target.tv_card_pre = null;
        target.tv_card_behind = null;
        target.btn_getCard = null;
        target.titleLeftBtn = null;
        target.rightPullRefresh = null;
        target.leftPullRefresh = null;
        target.leftList = null;
        target.rightCardList = null;
    }
}
