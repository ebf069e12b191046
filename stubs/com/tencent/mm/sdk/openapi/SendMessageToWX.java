// Stand-in for the WeChat SDK's SendMessageToWX (not served by any registry): the request that shares a message to a chat or to moments.
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {

    public static class Req extends BaseReq {

        /** Scene of a share to a chat. */
        public static final int WXSceneSession = 0;
        /** Scene of a share to moments. */
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;

        /** The type code of a send-message request. */
        @Override
        public int getType() {
            return 2;
        }
    }
}
