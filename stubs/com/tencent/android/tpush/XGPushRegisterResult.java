// Stand-in for XG push's XGPushRegisterResult (not served by any registry): the outcome of a push registration.
package com.tencent.android.tpush;

public class XGPushRegisterResult {
}
