// Stand-in for the Weibo SDK's IWeiboShareAPI (not served by any registry): the app's handle on the Weibo client, here on a phone without it.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public interface IWeiboShareAPI {

    boolean registerApp();

    /** Hands a Weibo reply carried by intent to response; false when intent carries none. */
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response);

    boolean isWeiboAppInstalled();

    /** The API level of the installed Weibo client, 0 when none is installed. */
    int getWeiboAppSupportAPI();

    boolean isWeiboAppSupportAPI();

    /** Sends request to the Weibo client; false when it cannot be sent. */
    boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request);

    /** Sends request, authorizing first if needed; a failure is told to authListener. */
    boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request, AuthInfo authInfo,
                        String token, WeiboAuthListener authListener);
}
