// Stand-in for XG push's XGPushClickedResult (not served by any registry): a notification the user opened or cleared.
package com.tencent.android.tpush;

public class XGPushClickedResult {

    private final long actionType;
    private final String customContent;

    public XGPushClickedResult(long actionType, String customContent) {
        this.actionType = actionType;
        this.customContent = customContent;
    }

    /** 0 when the notification was opened, 2 when it was cleared. */
    public long getActionType() {
        return actionType;
    }

    /** The notification's own key-values, as JSON text. */
    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult [actionType=" + actionType + ", customContent=" + customContent + "]";
    }
}
