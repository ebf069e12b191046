/*
 * Binds each view field of ActivityCenterFragment to its view in the inflated layout, and later
 * clears those fields. inject looks up every id through the ButterKnife finder and casts the
 * result to the field's declared type. reset sets the same fields back to null.
 * ActivityCenterFragment calls ButterKnife.inject(this, rootView), and ButterKnife dispatches that
 * call to this injector.
 */
package com.welberel.financing.main.active;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

/**
 * The bound T extends ActivityCenterFragment, so the same injector can fill the package-private
 * fields of the fragment or of any subclass.
 */
public class ActivityCenterFragment$$ViewInjector<T extends ActivityCenterFragment> implements ButterKnife.Injector<T> {
    /**
     * source is the root view that was given to ButterKnife.inject. findRequiredView fails with
     * the quoted "field ..." text when the id is absent from that view, and castView fails with
     * the same text when the view has a different class. A renamed or retyped id in the layout
     * therefore fails here, while the view is created, instead of surfacing later as a null field.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.progressbar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'"), R.id.progressbar, "field 'progressbar'");
        // The field name differs from its id. The fragment's onClick switches on
        // R.id.tv_signin_txt, not on the field name.
        target.signin_tip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_signin_txt, "field 'signin_tip'"), R.id.tv_signin_txt, "field 'signin_tip'");
        target.sign_avg = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sign_avg, "field 'sign_avg'"), R.id.sign_avg, "field 'sign_avg'");
        target.week_sign_tip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.week_sign_tip, "field 'week_sign_tip'"), R.id.week_sign_tip, "field 'week_sign_tip'");
        target.img_sign_in = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_sign_in, "field 'img_sign_in'"), R.id.img_sign_in, "field 'img_sign_in'");
        target.img_notice = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_notice, "field 'img_notice'"), R.id.img_notice, "field 'img_notice'");
        target.pickTicket = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_pick_ticket, "field 'pickTicket'"), R.id.ll_pick_ticket, "field 'pickTicket'");
        target.llGiftMoneyRankList = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_giftmoney_ranklist, "field 'llGiftMoneyRankList'"), R.id.ll_giftmoney_ranklist, "field 'llGiftMoneyRankList'");
        target.llRateIncreaseCard = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_rate_increase_card, "field 'llRateIncreaseCard'"), R.id.ll_rate_increase_card, "field 'llRateIncreaseCard'");
        target.topLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.toplayout, "field 'topLayout'"), R.id.toplayout, "field 'topLayout'");
        target.rlAlreadyWeekSignin = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_already_week_signin_layout, "field 'rlAlreadyWeekSignin'"), R.id.rl_already_week_signin_layout, "field 'rlAlreadyWeekSignin'");
        target.tvAlreadyWeekWigninTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_already_week_signin_tip, "field 'tvAlreadyWeekWigninTip'"), R.id.tv_already_week_signin_tip, "field 'tvAlreadyWeekWigninTip'");
        // The view bound to line is a TextView. The fragment only toggles its visibility, together
        // with the week sign-in views.
        target.line = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.line, "field 'line'"), R.id.line, "field 'line'");
        target.rankLogo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.activity_center_giftmoney_ranklogo, "field 'rankLogo'"), R.id.activity_center_giftmoney_ranklogo, "field 'rankLogo'");
        target.rankLogoText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.activity_center_giftmoney_ranklogo_text, "field 'rankLogoText'"), R.id.activity_center_giftmoney_ranklogo_text, "field 'rankLogoText'");
        target.tv_current_signin = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_current_signin, "field 'tv_current_signin'"), R.id.tv_current_signin, "field 'tv_current_signin'");
        target.ivGiftmoney = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_giftmoney_prompt, "field 'ivGiftmoney'"), R.id.iv_giftmoney_prompt, "field 'ivGiftmoney'");
        target.ivTicketMoney = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_ticketmoney_prompt, "field 'ivTicketMoney'"), R.id.iv_ticketmoney_prompt, "field 'ivTicketMoney'");
        target.ivCard = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_card_prompt, "field 'ivCard'"), R.id.iv_card_prompt, "field 'ivCard'");
    }

    /**
     * Nulls exactly the nineteen fields that inject assigns. Any field added to inject needs a
     * matching line here.
     */
    @Override
    public void reset(T target) {
        target.progressbar = null;
        target.signin_tip = null;
        target.sign_avg = null;
        target.week_sign_tip = null;
        target.img_sign_in = null;
        target.img_notice = null;
        target.pickTicket = null;
        target.llGiftMoneyRankList = null;
        target.llRateIncreaseCard = null;
        target.topLayout = null;
        target.rlAlreadyWeekSignin = null;
        target.tvAlreadyWeekWigninTip = null;
        target.line = null;
        target.rankLogo = null;
        target.rankLogoText = null;
        target.tv_current_signin = null;
        target.ivGiftmoney = null;
        target.ivTicketMoney = null;
        target.ivCard = null;
    }
}
