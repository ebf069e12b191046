/*
 * ShareUtils.QQShareListener calls onComplete with QQ's response, and onError with a string taken
 * from each error.
 */
package com.welberel.financing.wxapi;

/**
 * Hears how a QQ share ended.
 */
public interface OnQQShareListener {
    void onComplete(Object response);

    void onError(String errMsg);
}
