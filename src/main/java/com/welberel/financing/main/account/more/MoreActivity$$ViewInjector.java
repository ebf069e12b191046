/*
 * Binds the views of the more screen into the fields of a MoreActivity instance, and clears them
 * again. inject looks up each layout id in the given source through the ButterKnife finder, casts
 * the view to the field's type and stores it. reset sets the same thirteen fields back to null.
 * inject must run after the layout has been set, because every lookup is required.
 */
package com.welberel.financing.main.account.more;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;
import com.welberel.financing.view.UISwitchButton;

public class MoreActivity$$ViewInjector<T extends com.welberel.financing.main.account.more.MoreActivity>
    implements ButterKnife.Injector<T> {

  /**
   * Each lookup uses findRequiredView, which fails with an error naming the field when the id is
   * absent from source. A layout missing any of these ids therefore stops injection at that field.
   * The second description passed to castView names the field if the view found has the wrong
   * type.
   */
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    target.rlShakeScreenCap =
        (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_shake_screen_cap,
            "field 'rlShakeScreenCap'"), R.id.rl_shake_screen_cap, "field 'rlShakeScreenCap'");
    // The switch is cast to the custom UISwitchButton, so the view with this id in the layout must
    // be that type or a subclass of it.
    target.shakeScreenCapture =
        (UISwitchButton) finder.castView(
            finder.findRequiredView(source, R.id.uibtn_shake_screen_capture,
                "field 'shakeScreenCapture'"), R.id.uibtn_shake_screen_capture,
            "field 'shakeScreenCapture'");
    target.rel_sz_jcgx =
        (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rel_sz_jcgx,
            "field 'rel_sz_jcgx'"), R.id.rel_sz_jcgx, "field 'rel_sz_jcgx'");
    target.rel_sz_bzzx =
        (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rel_sz_bzzx,
            "field 'rel_sz_bzzx'"), R.id.rel_sz_bzzx, "field 'rel_sz_bzzx'");
    target.rel_sz_fwxy =
        (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rel_sz_fwxy,
            "field 'rel_sz_fwxy'"), R.id.rel_sz_fwxy, "field 'rel_sz_fwxy'");
    target.rel_sz_gywm =
        (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rel_sz_gywm,
            "field 'rel_sz_gywm'"), R.id.rel_sz_gywm, "field 'rel_sz_gywm'");
    target.rlNewFunction =
        (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_new_function,
            "field 'rlNewFunction'"), R.id.rl_new_function, "field 'rlNewFunction'");
    target.rel_sz_wxkf =
        (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rel_sz_wxkf,
            "field 'rel_sz_wxkf'"), R.id.rel_sz_wxkf, "field 'rel_sz_wxkf'");
    target.rel_sz_kfdh =
        (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rel_sz_kfdh,
            "field 'rel_sz_kfdh'"), R.id.rel_sz_kfdh, "field 'rel_sz_kfdh'");
    target.tvServiceTelephone =
        (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_serviceTelephone,
            "field 'tvServiceTelephone'"), R.id.tv_serviceTelephone, "field 'tvServiceTelephone'");
    target.rel_sz_zxkf =
        (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rel_sz_zxkf,
            "field 'rel_sz_zxkf'"), R.id.rel_sz_zxkf, "field 'rel_sz_zxkf'");
    target.tv_set_version =
        (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_set_version,
            "field 'tv_set_version'"), R.id.tv_set_version, "field 'tv_set_version'");
    target.img_version_update =
        (ImageView) finder.castView(finder.findRequiredView(source, R.id.img_version_update,
            "field 'img_version_update'"), R.id.img_version_update, "field 'img_version_update'");
  }

  /**
   * Clears every field that inject sets, so the target keeps no view references afterwards. Any
   * field added to inject must also be added here.
   */
  @Override public void reset(T target) {
    target.rlShakeScreenCap = null;
    target.shakeScreenCapture = null;
    target.rel_sz_jcgx = null;
    target.rel_sz_bzzx = null;
    target.rel_sz_fwxy = null;
    target.rel_sz_gywm = null;
    target.rlNewFunction = null;
    target.rel_sz_wxkf = null;
    target.rel_sz_kfdh = null;
    target.tvServiceTelephone = null;
    target.rel_sz_zxkf = null;
    target.tv_set_version = null;
    target.img_version_update = null;
  }
}
