/*
 * Only the token string is stored and read back; readAccessToken rebuilds the token from a bundle
 * that carries just that one key.
 */
package com.welberel.financing.wxapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps the Weibo access token between runs, in its own preferences file.
 */
public class AccessTokenKeeper {
    private static final String PREFERENCES_NAME = "weibo_access_token";
    private static final String KEY_ACCESS_TOKEN = "access_token";

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        // A missing context or token writes nothing.
        if (context == null || token == null) {
            return;
        }
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // commit writes synchronously, so a read right after sees the new token.
        pref.edit().putString(KEY_ACCESS_TOKEN, token.getToken()).commit();
    }

    /** The token kept last; without one, a token with no value, which is not a valid session. */
    public static Oauth2AccessToken readAccessToken(Context context) {
        // There is no null check, so context must not be null.
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        Bundle values = new Bundle();
        values.putString(KEY_ACCESS_TOKEN, pref.getString(KEY_ACCESS_TOKEN, ""));
        return Oauth2AccessToken.parseAccessToken(values);
    }
}
