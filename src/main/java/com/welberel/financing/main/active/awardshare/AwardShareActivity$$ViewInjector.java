/*
 * Binds the share screen's eight view fields to views in the inflated layout and releases them
 * again. inject looks up each resource id with findRequiredView, then castView casts the result to
 * the field's declared type, passing the quoted field name so a missing or wrongly typed view can
 * be reported by name. reset sets the same eight fields back to null. ButterKnife.inject in the
 * activity's onCreate drives this class, so it only works after the layout has been set.
 */
package com.welberel.financing.main.active.awardshare;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class AwardShareActivity$$ViewInjector<T extends com.welberel.financing.main.active.awardshare.AwardShareActivity>
        implements ButterKnife.Injector<T> {
    /**
     * All eight lookups are required, so an id absent from the layout stops injection with an
     * error instead of leaving a null field.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.tv_share_to_friend = (TextView) finder.castView((View) finder
                .findRequiredView(source, R.id.tv_share_to_friend,
                        "field 'tv_share_to_friend'"), R.id.tv_share_to_friend,
                "field 'tv_share_to_friend'");
        target.tv_share_by_friend = (TextView) finder.castView((View) finder
                .findRequiredView(source, R.id.tv_share_by_friend, "field 'tv_share_by_friend'"),
                R.id.tv_share_by_friend, "field 'tv_share_by_friend'");
        target.tv_agreement = (TextView) finder.castView((View) finder
                .findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement'"), R.id
                .tv_agreement, "field 'tv_agreement'");
        target.rl_award_record = (RelativeLayout) finder.castView((View) finder
                .findRequiredView(source, R.id.rl_award_record, "field 'rl_award_record'"), R.id
                .rl_award_record, "field 'rl_award_record'");
        target.iv_qrcodeshare = (ImageView) finder.castView((View) finder
                .findRequiredView(source, R.id.iv_qrcodeshare, "field 'iv_qrcodeshare'"), R
                .id.iv_qrcodeshare, "field 'iv_qrcodeshare'");
        target.iv_qqshare = (ImageView) finder.castView((View) finder
                .findRequiredView(source, R.id.iv_qqshare, "field 'iv_qqshare'"), R.id
                .iv_qqshare, "field 'iv_qqshare'");
        target.iv_wxshare = (ImageView) finder.castView((View) finder
                .findRequiredView(source, R.id.iv_wxshare, "field 'iv_wxshare'"), R.id
                .iv_wxshare, "field 'iv_wxshare'");
        target.iv_wxmshare = (ImageView) finder.castView((View) finder
                .findRequiredView(source, R.id.iv_wxmshare, "field 'iv_wxmshare'"), R.id
                .iv_wxmshare, "field 'iv_wxmshare'");
    }

    /**
     * Clears exactly the fields inject assigned, dropping the references to the views.
     */
    @Override
    public void reset(T target) {
        target.tv_share_to_friend = null;
        target.tv_share_by_friend = null;
        target.tv_agreement = null;
        target.rl_award_record = null;
        target.iv_qrcodeshare = null;
        target.iv_qqshare = null;
        target.iv_wxshare = null;
        target.iv_wxmshare = null;
    }
}
