/*
 * Native actions that a page hosting H5 content implements; HXWebPageService calls them when page
 * JavaScript asks for login or WeChat sharing.
 */
package com.welberel.financing.global.HXWebView;

import org.json.JSONObject;

public interface HXWebPage {

    // 跳转到登录
    public void tologin();

    // 跳转到通用页面
    public void toCommonActivity();


    // 分享给微信好友
    public void shareWXFriend(JSONObject object);

    // 分享到微信朋友圈
    public void shareWXMonments(JSONObject object);

}
