// Stand-in for ConvenientBanner's Holder (not served by any registry): builds and fills one banner page.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {

    /** Creates the page view. */
    View a(Context context);

    /** Fills the view made by the last a(Context) with the data of the page at position. */
    void a(Context context, int position, T data);
}
