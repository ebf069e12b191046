// Stand-in for the WeChat SDK's IWXAPIEventHandler (not served by any registry): told of WeChat's requests and replies.
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
