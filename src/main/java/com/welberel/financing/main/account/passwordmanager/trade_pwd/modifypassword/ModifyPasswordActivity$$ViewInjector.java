/*
 * Wires the modify-password layout into ModifyPasswordActivity. Each required view (the input
 * field, the prompt text and six dot images) is looked up by id in the source and cast to the
 * field's type. The quoted field name is used in the error if a view is missing or has the wrong
 * type. reset nulls every one of those eight fields, so the target no longer holds the views.
 */
package com.welberel.financing.main.account.passwordmanager.trade_pwd.modifypassword;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class ModifyPasswordActivity$$ViewInjector<T extends ModifyPasswordActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_modify_password, "field 'et_modify_password'");
        target.et_modify_password = finder.castView(view, R.id.et_modify_password, "field 'et_modify_password'");
        view = finder.findRequiredView(source, R.id.tv_modify_password, "field 'tv_modify_password'");
        target.tv_modify_password = finder.castView(view, R.id.tv_modify_password, "field 'tv_modify_password'");
        // Binding order does not matter, but each imgv field must map to the id with the same
        // suffix, because initViews puts the images into passwordDots by that suffix and the dot
        // for digit n is the image with suffix n.
        view = finder.findRequiredView(source, R.id.imgv_xgjymm_srjmm1, "field 'imgv_xgjymm_srjmm1'");
        target.imgv_xgjymm_srjmm1 = finder.castView(view, R.id.imgv_xgjymm_srjmm1, "field 'imgv_xgjymm_srjmm1'");
        view = finder.findRequiredView(source, R.id.imgv_xgjymm_srjmm2, "field 'imgv_xgjymm_srjmm2'");
        target.imgv_xgjymm_srjmm2 = finder.castView(view, R.id.imgv_xgjymm_srjmm2, "field 'imgv_xgjymm_srjmm2'");
        view = finder.findRequiredView(source, R.id.imgv_xgjymm_srjmm3, "field 'imgv_xgjymm_srjmm3'");
        target.imgv_xgjymm_srjmm3 = finder.castView(view, R.id.imgv_xgjymm_srjmm3, "field 'imgv_xgjymm_srjmm3'");
        view = finder.findRequiredView(source, R.id.imgv_xgjymm_srjmm4, "field 'imgv_xgjymm_srjmm4'");
        target.imgv_xgjymm_srjmm4 = finder.castView(view, R.id.imgv_xgjymm_srjmm4, "field 'imgv_xgjymm_srjmm4'");
        view = finder.findRequiredView(source, R.id.imgv_xgjymm_srjmm5, "field 'imgv_xgjymm_srjmm5'");
        target.imgv_xgjymm_srjmm5 = finder.castView(view, R.id.imgv_xgjymm_srjmm5, "field 'imgv_xgjymm_srjmm5'");
        view = finder.findRequiredView(source, R.id.imgv_xgjymm_srjmm6, "field 'imgv_xgjymm_srjmm6'");
        target.imgv_xgjymm_srjmm6 = finder.castView(view, R.id.imgv_xgjymm_srjmm6, "field 'imgv_xgjymm_srjmm6'");
    }

    @Override
    public void reset(T target) {
        // Must cover every field set in inject; a field added there but missed here keeps its view
        // reference after reset.
        target.et_modify_password = null;
        target.tv_modify_password = null;
        target.imgv_xgjymm_srjmm1 = null;
        target.imgv_xgjymm_srjmm2 = null;
        target.imgv_xgjymm_srjmm3 = null;
        target.imgv_xgjymm_srjmm4 = null;
        target.imgv_xgjymm_srjmm5 = null;
        target.imgv_xgjymm_srjmm6 = null;
    }
}
