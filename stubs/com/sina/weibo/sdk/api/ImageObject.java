// Stand-in for the Weibo SDK's ImageObject (not served by any registry): the image of a Weibo share.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {

    /** The image would go to Weibo, which this phone lacks, so it is not kept. */
    public void setImageObject(Bitmap bitmap) {
    }
}
