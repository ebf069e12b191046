// Stand-in for the Weibo SDK's BaseResponse (not served by any registry): Weibo's reply to a share, with its result code (WBConstants.ErrorCode).
package com.sina.weibo.sdk.api.share;

public class BaseResponse {

    public int errCode;
    public String errMsg;
}
