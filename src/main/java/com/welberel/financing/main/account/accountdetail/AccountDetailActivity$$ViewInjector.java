/*
 * Binds the twelve views that AccountDetailActivity marks with @InjectView. inject looks each one
 * up by resource id in the given source and stores it on the target, cast to the field's type, and
 * reset sets the same twelve fields back to null. ButterKnife.inject on the activity reaches
 * inject through this class, so those fields can be used only after that call returns.
 */
package com.welberel.financing.main.account.accountdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

/**
 * The bound T lets inject assign the activity's package-private fields directly, which works
 * because this class sits in the same package.
 */
public class AccountDetailActivity$$ViewInjector<T extends AccountDetailActivity> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails instead of returning null when an id is missing from the source, and
     * castView checks the view's type; the quoted field text is used only to name the field in
     * those failures. Every id here must therefore exist in the layout passed in.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.tv_address = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'"), R.id.tv_address, "field 'tv_address'");
        target.ll_address = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_address, "field 'll_address'"), R.id.ll_address, "field 'll_address'");
        target.tv_exit_login = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_exit_login, "field 'tv_exit_login'"), R.id.tv_exit_login, "field 'tv_exit_login'");
        target.ll_account_name = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_account_name, "field 'll_account_name'"), R.id.ll_account_name, "field 'll_account_name'");
        target.ll_account_card = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_account_card, "field 'll_account_card'"), R.id.ll_account_card, "field 'll_account_card'");
        target.ll_account_phone = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_account_phone, "field 'll_account_phone'"), R.id.ll_account_phone, "field 'll_account_phone'");
        target.rel_image_head = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rel_image_head, "field 'rel_image_head'"), R.id.rel_image_head, "field 'rel_image_head'");
        target.ll_account_info = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_account_info, "field 'll_account_info'"), R.id.ll_account_info, "field 'll_account_info'");
        target.img_head = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_head, "field 'img_head'"), R.id.img_head, "field 'img_head'");
        target.tv_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
        target.tv_id_card = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_id_card, "field 'tv_id_card'"), R.id.tv_id_card, "field 'tv_id_card'");
        target.tv_mobile = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile'"), R.id.tv_mobile, "field 'tv_mobile'");
    }

    /**
     * Drops every view reference so the target stops holding the view tree; any of these fields
     * read after this is null.
     */
    @Override public void reset(T target) {
        target.tv_address = null;
        target.ll_address = null;
        target.tv_exit_login = null;
        target.ll_account_name = null;
        target.ll_account_card = null;
        target.ll_account_phone = null;
        target.rel_image_head = null;
        target.ll_account_info = null;
        target.img_head = null;
        target.tv_name = null;
        target.tv_id_card = null;
        target.tv_mobile = null;
    }
}
