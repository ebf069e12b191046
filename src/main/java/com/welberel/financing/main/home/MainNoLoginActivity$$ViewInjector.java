/*
 * Binds five views of a MainNoLoginActivity to its fields and clears them again. inject looks up
 * each required view by its resource id in the source, casts it to the field's type and stores it
 * in the target. reset sets the same five fields back to null. ButterKnife runs inject when the
 * activity calls ButterKnife.inject, so these fields are only usable after that call.
 */
package com.welberel.financing.main.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class MainNoLoginActivity$$ViewInjector<T extends MainNoLoginActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The resource id activitycenter_framelayout fills the field right_framelayout. The quoted
        // text only names the field in the error raised when the view is absent or of another
        // type.
        view = (View) finder.findRequiredView(source, R.id.activitycenter_framelayout, "field 'right_framelayout'");
        target.right_framelayout = (FrameLayout) finder.castView(view, R.id.activitycenter_framelayout, "field 'right_framelayout'");
        view = (View) finder.findRequiredView(source, R.id.radio_main_center, "field 'centerRadioBtn'");
        target.centerRadioBtn = (RadioButton) finder.castView(view, R.id.radio_main_center, "field 'centerRadioBtn'");
        view = (View) finder.findRequiredView(source, R.id.radio_main_right, "field 'rightRadioBtn'");
        target.rightRadioBtn = (RadioButton) finder.castView(view, R.id.radio_main_right, "field 'rightRadioBtn'");
        view = (View) finder.findRequiredView(source, R.id.radiogroup_main, "field 'radioGroup'");
        target.radioGroup = (RadioGroup) finder.castView(view, R.id.radiogroup_main, "field 'radioGroup'");
        view = (View) finder.findRequiredView(source, R.id.tv_help, "field 'tv_help'");
        target.tv_help = (TextView) finder.castView(view, R.id.tv_help, "field 'tv_help'");
    }

    /**
     * Drops the view references; after this all five fields are null until inject runs again.
     */
    @Override public void reset(T target) {
        target.right_framelayout = null;
        target.centerRadioBtn = null;
        target.rightRadioBtn = null;
        target.radioGroup = null;
        target.tv_help = null;
    }
}
