/*
 * Binds FindPasswordActivity's seven view fields from the inflated layout and clears them again.
 * inject looks up each id as a required view, which fails with the quoted field description when
 * the id is absent, and then casts the view to the field's declared type. reset sets every bound
 * field back to null.
 */
package com.welberel.financing.main.account.passwordmanager.trade_pwd.findpassward;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class FindPasswordActivity$$ViewInjector<T extends FindPasswordActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The field description is passed twice, once for the missing-view error and once for a
        // failed cast, so either message names the field.
        target.ll_zhmm_paishe = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_zhmm_paishe, "field 'll_zhmm_paishe'"), R.id.ll_zhmm_paishe, "field 'll_zhmm_paishe'");
        target.re_card = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.re_card, "field 're_card'"), R.id.re_card, "field 're_card'");
        target.re_xiangji = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.re_xiangji, "field 're_xiangji'"), R.id.re_xiangji, "field 're_xiangji'");
        target.re_card_in = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.re_card_in, "field 're_card_in'"), R.id.re_card_in, "field 're_card_in'");
        target.re_xiangji_in = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.re_xiangji_in, "field 're_xiangji_in'"), R.id.re_xiangji_in, "field 're_xiangji_in'");
        target.ll_zhmm_shouchi = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_zhmm_shouchi, "field 'll_zhmm_shouchi'"), R.id.ll_zhmm_shouchi, "field 'll_zhmm_shouchi'");
        target.bt_find_password_commit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.bt_find_password_commit, "field 'bt_find_password_commit'"), R.id.bt_find_password_commit, "field 'bt_find_password_commit'");
    }

    @Override
    public void reset(T target) {
        // After reset the fields are null until inject runs again, so the click handlers and
        // result handling must not touch them in between.
        target.ll_zhmm_paishe = null;
        target.re_card = null;
        target.re_xiangji = null;
        target.re_card_in = null;
        target.re_xiangji_in = null;
        target.ll_zhmm_shouchi = null;
        target.bt_find_password_commit = null;
    }
}
