// Stand-in for XG push's XGPushTextMessage (not served by any registry): a message passed through to the app.
package com.tencent.android.tpush;

public class XGPushTextMessage {

    private final String customContent;

    public XGPushTextMessage(String customContent) {
        this.customContent = customContent;
    }

    /** The message's own key-values, as JSON text. */
    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushTextMessage [customContent=" + customContent + "]";
    }
}
