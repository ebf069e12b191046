// Stand-in for the Weibo SDK's AuthInfo (not served by any registry): the app key, redirect URL and scope an authorization asks with.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

    /** Nothing authorizes on a phone without the Weibo client, so the values are not kept. */
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
