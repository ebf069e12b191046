// Stand-in for the WeChat SDK's WXImageObject (not served by any registry): an image as a message's content.
package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;

public class WXImageObject implements WXMediaMessage.IMediaObject {

    /** The image would go to WeChat, which this phone lacks, so it is not kept. */
    public WXImageObject(Bitmap bitmap) {
    }
}
