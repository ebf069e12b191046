/*
 * Binds the four ImageViews of ShareProductActivity to their layout ids and clears them again.
 * inject looks up each view as required and casts it into the matching target field. reset sets
 * the same four fields back to null, so the activity keeps no view references after it.
 */
package com.welberel.financing.main.account.more.invitefriend;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class ShareProductActivity$$ViewInjector<T extends ShareProductActivity>
        implements ButterKnife.Injector<T> {
  /**
   * Every lookup is a required one, so a layout missing one of these ids fails inside the finder
   * before the later fields are assigned.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.qrcode, "field 'qrcode'");
    target.qrcode = finder.castView(view, R.id.qrcode, "field 'qrcode'");
    view = finder.findRequiredView(source, R.id.im_yaoqing_weixin, "field 'im_yaoqing_weixin'");
    target.im_yaoqing_weixin = finder.castView(view, R.id.im_yaoqing_weixin, "field 'im_yaoqing_weixin'");
    view = finder.findRequiredView(source, R.id.im_yaoqing_weibo, "field 'im_yaoqing_weibo'");
    target.im_yaoqing_weibo = finder.castView(view, R.id.im_yaoqing_weibo, "field 'im_yaoqing_weibo'");
    view = finder.findRequiredView(source, R.id.im_yaoqing_kongjian, "field 'im_yaoqing_kongjian'");
    target.im_yaoqing_kongjian = finder.castView(view, R.id.im_yaoqing_kongjian, "field 'im_yaoqing_kongjian'");
  }

  @Override public void reset(T target) {
    target.qrcode = null;
    target.im_yaoqing_weixin = null;
    target.im_yaoqing_weibo = null;
    target.im_yaoqing_kongjian = null;
  }
}
