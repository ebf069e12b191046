// Stand-in for XG push's XGIOperateCallback (not served by any registry): told how a push registration ended.
package com.tencent.android.tpush;

public interface XGIOperateCallback {

    /** data is the device token. */
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
