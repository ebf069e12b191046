/*
 * Binds the three views of StaticHelpContentActivity to its fields, finding each by resource id in
 * the given source and casting it to the field's type, and clears those fields again on reset.
 */
package com.welberel.financing.main;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class StaticHelpContentActivity$$ViewInjector implements ButterKnife.Injector<StaticHelpContentActivity> {
  /**
   * A view missing from source makes findRequiredView throw with the quoted field description, so
   * all three ids must exist in the layout.
   */
  @Override public void inject(ButterKnife.Finder finder, StaticHelpContentActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131559028, "field 'backRela'");
    target.backRela = finder.castView(view, 2131559028, "field 'backRela'");
    view = finder.findRequiredView(source, 2131559030, "field 'title'");
    target.title = finder.castView(view, 2131559030, "field 'title'");
    view = finder.findRequiredView(source, 2131558525, "field 'webView'");
    target.webView = finder.castView(view, 2131558525, "field 'webView'");
  }

  /**
   * Nulling the fields lets the activity drop its view references.
   */
  @Override public void reset(StaticHelpContentActivity target) {
    target.backRela = null;
    target.title = null;
    target.webView = null;
  }
}
