// Stand-in for the WeChat SDK's IWXAPI (not served by any registry): the app's handle on WeChat, here on a phone without WeChat.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {

    boolean registerApp(String appId);

    /** Hands a WeChat reply carried by intent to handler; false when intent carries none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

    /** The API level of the installed WeChat, 0 when none is installed. */
    int getWXAppSupportAPI();

    /** Sends req to WeChat; false when it cannot be sent. */
    boolean sendReq(BaseReq req);
}
