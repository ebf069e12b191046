// Stand-in for the Weibo SDK's SsoHandler (not served by any registry): authorizes through the Weibo client, which this phone lacks.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {

    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    /** Without the Weibo client the authorization fails at once, told to listener. */
    public void authorizeClientSso(WeiboAuthListener listener) {
        // Fails with the Weibo client installed too; the SDK would authorize through it.
        listener.onWeiboException(new WeiboException("Weibo client not installed"));
    }

    /** Takes an activity result meant for an authorization; none is ever started, so none comes. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
