// Stand-in for the Weibo SDK's WebpageObject (not served by any registry): the web page of a Weibo share.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class WebpageObject {

    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public String defaultText;

    /** The thumbnail would go to Weibo, which this phone lacks, so it is not kept. */
    public void setThumbImage(Bitmap bitmap) {
    }
}
