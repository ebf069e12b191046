/*
 * Binds the bank-card upload screen's views onto an activity instance and later clears them again.
 * The inject method finds each of the thirteen views by resource id, casts it to the field's
 * declared type and assigns it to the target's package-visible field. The reset method sets the
 * same thirteen fields back to null. Inject must run before the activity touches any of these
 * fields, because they stay null until it does.
 */
package com.welberel.financing.main.account.rankcard.unbindbankcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

/**
 * The type bound T lets this injector serve the activity or any subclass of it, with direct field
 * access on the target.
 */
public class UploadDataBankCardActivity$$ViewInjector<T extends UploadDataBankCardActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls works the same way: findRequiredView fails if the id is missing from
   * source, and castView checks the view's type. The quoted "field '...'" text names the field in
   * the error that either call raises.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The submit button comes first, followed by three views (container, hint text, thumbnail) for
    // each of the four image slots.
    view = finder.findRequiredView(source, R.id.tv_upload_data_bandcard_submit, "field 'tv_submit'");
    target.tv_submit = (TextView) finder.castView(view, R.id.tv_upload_data_bandcard_submit, "field 'tv_submit'");
    view = finder.findRequiredView(source, R.id.rl_upload_data_bandcard_img1, "field 'rl_img1'");
    target.rl_img1 = (RelativeLayout) finder.castView(view, R.id.rl_upload_data_bandcard_img1, "field 'rl_img1'");
    view = finder.findRequiredView(source, R.id.tv_upload_data_bandcard_img1, "field 'tv_img1'");
    target.tv_img1 = (TextView) finder.castView(view, R.id.tv_upload_data_bandcard_img1, "field 'tv_img1'");
    view = finder.findRequiredView(source, R.id.iv_upload_data_bandcard_img1, "field 'iv_img1'");
    target.iv_img1 = (ImageView) finder.castView(view, R.id.iv_upload_data_bandcard_img1, "field 'iv_img1'");
    view = finder.findRequiredView(source, R.id.rl_upload_data_bandcard_img2, "field 'rl_img2'");
    target.rl_img2 = (RelativeLayout) finder.castView(view, R.id.rl_upload_data_bandcard_img2, "field 'rl_img2'");
    view = finder.findRequiredView(source, R.id.tv_upload_data_bandcard_img2, "field 'tv_img2'");
    target.tv_img2 = (TextView) finder.castView(view, R.id.tv_upload_data_bandcard_img2, "field 'tv_img2'");
    view = finder.findRequiredView(source, R.id.iv_upload_data_bandcard_img2, "field 'iv_img2'");
    target.iv_img2 = (ImageView) finder.castView(view, R.id.iv_upload_data_bandcard_img2, "field 'iv_img2'");
    view = finder.findRequiredView(source, R.id.rl_upload_data_bandcard_img3, "field 'rl_img3'");
    target.rl_img3 = (RelativeLayout) finder.castView(view, R.id.rl_upload_data_bandcard_img3, "field 'rl_img3'");
    view = finder.findRequiredView(source, R.id.tv_upload_data_bandcard_img3, "field 'tv_img3'");
    target.tv_img3 = (TextView) finder.castView(view, R.id.tv_upload_data_bandcard_img3, "field 'tv_img3'");
    view = finder.findRequiredView(source, R.id.iv_upload_data_bandcard_img3, "field 'iv_img3'");
    target.iv_img3 = (ImageView) finder.castView(view, R.id.iv_upload_data_bandcard_img3, "field 'iv_img3'");
    view = finder.findRequiredView(source, R.id.rl_upload_data_bandcard_img4, "field 'rl_img4'");
    target.rl_img4 = (RelativeLayout) finder.castView(view, R.id.rl_upload_data_bandcard_img4, "field 'rl_img4'");
    view = finder.findRequiredView(source, R.id.tv_upload_data_bandcard_img4, "field 'tv_img4'");
    target.tv_img4 = (TextView) finder.castView(view, R.id.tv_upload_data_bandcard_img4, "field 'tv_img4'");
    view = finder.findRequiredView(source, R.id.iv_upload_data_bandcard_img4, "field 'iv_img4'");
    target.iv_img4 = (ImageView) finder.castView(view, R.id.iv_upload_data_bandcard_img4, "field 'iv_img4'");
  }

  /**
   * Nulls every field that inject assigned, so the target no longer holds references to views.
   */
  @Override public void reset(T target) {
    target.tv_submit = null;
    target.rl_img1 = null;
    target.tv_img1 = null;
    target.iv_img1 = null;
    target.rl_img2 = null;
    target.tv_img2 = null;
    target.iv_img2 = null;
    target.rl_img3 = null;
    target.tv_img3 = null;
    target.iv_img3 = null;
    target.rl_img4 = null;
    target.tv_img4 = null;
    target.iv_img4 = null;
  }
}
