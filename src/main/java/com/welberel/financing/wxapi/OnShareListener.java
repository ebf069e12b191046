/*
 * ShareUtils.onResp calls exactly one of these for each WeChat response.
 */
package com.welberel.financing.wxapi;

/**
 * Hears how a WeChat share ended.
 */
public interface OnShareListener {
    void onShareSuccess();

    void onShareFailed();
}
