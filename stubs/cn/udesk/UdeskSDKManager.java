// Stand-in for Udesk's UdeskSDKManager (not served by any registry): keeps who the customer-service chat is for; there is no chat service behind it.
package cn.udesk;

import android.content.Context;

import java.util.Map;

public class UdeskSDKManager {

    private static UdeskSDKManager instance;

    private Map<String, String> userInfo;

    public static synchronized UdeskSDKManager getInstance() {
        if (instance == null) {
            instance = new UdeskSDKManager();
        }
        return instance;
    }

    /** info holds the user's fields (sdk_token, nick_name, email, cellphone, description). */
    public void setUserInfo(Context context, String sdkToken, Map<String, String> info) {
        // sdkToken and context are ignored and nothing reaches a chat service, unlike Udesk, which
        // uses them to register the customer.
        this.userInfo = info;
    }

    /** The user's fields last set, or null. */
    public Map<String, String> getUserInfo() {
        return userInfo;
    }

    /** The user's avatar URL; the stand-in chat shows no avatar, so it is not kept. */
    public void setCustomerUrl(String url) {
    }

    /** No chat service sends messages, so none is unread. */
    public int getCurrentConnectUnReadMsgCount() {
        return 0;
    }
}
