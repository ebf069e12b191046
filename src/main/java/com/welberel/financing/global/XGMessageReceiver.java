/*
 * Receives Tencent XG push SDK callbacks. Registration, tag and unregistration results and
 * pass-through messages are only turned into status text and logged. When a notification is shown,
 * its fields are copied into an XGNotification and a fixed broadcast intent is sent. When a
 * notification is clicked or cleared, its custom JSON content is parsed and handed to MainActivity
 * or MainNoLoginActivity, depending on whether the user is logged in.
 */
package com.welberel.financing.global;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.welberel.financing.global.domain.XGNotification;
import com.welberel.financing.global.utils.DebugUtil;
import com.welberel.financing.main.MainActivity;
import com.welberel.financing.main.home.MainNoLoginActivity;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基于Push信息接收类
 */
public class XGMessageReceiver extends XGPushBaseReceiver {

    /**
     * Built once per receiver and sent unchanged for every shown notification.
     */
    private Intent sdkRequestIntent = new Intent(
            "com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY");

    /**
     * Prefixes the text with whether context is null, e.g. false通知被打开 ...; every caller except
     * onTextMessage has already returned on a null context.
     */
    private void logReceive(Context context, String info) {
        Log.i("push receive", "" + (context == null) + info);
    }

    /**
     * 通知被展示
     */
    @SuppressLint("SimpleDateFormat")
    @Override
    public void onNotifactionShowedResult(Context context,
                                          XGPushShowedResult notifiShowedRlt) {
        // Both arguments are required; if either is null the method returns before doing any work.
        if (context == null || notifiShowedRlt == null) {
            return;
        }
        // Filled from the push result, with the action type going into type and the activity name
        // into customText.
        XGNotification notific = new XGNotification();
        notific.setNotifyId(notifiShowedRlt.getMsgId());
        notific.setTitle(notifiShowedRlt.getTitle());
        notific.setContent(notifiShowedRlt.getContent());
        notific.setType(notifiShowedRlt.getNotificationActionType());
        notific.setCustomText(notifiShowedRlt.getActivity());
        // The url field receives the current local time formatted as yyyy-MM-dd HH:mm:ss, not a
        // link.
        notific.setUrl(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(Calendar.getInstance().getTime()));

        context.sendBroadcast(sdkRequestIntent);
        logReceive(context, "您有1条新消息, 通知被展示 ， " + notifiShowedRlt.toString());
    }

    /**
     * 反注册的回调
     *
     * @param context 上下文
     * @param errorCode 错误码，0表示成功
     */
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        Log.d("custom_receive:", text);
        logReceive(context, text);

    }

    /**
     * 设置标签的回调
     */
    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        // Both tag callbacks quote the tag name and add the error code on failure, e.g.
        // "vip"设置失败,错误码：-1.
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        Log.d("custom_receive:", text);
        logReceive(context, text);
    }

    /**
     * 删除标签的回调
     */
    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }

        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
        Log.d("custom_receive:", text);
        logReceive(context, text);
    }

    /**
     * 通知被点击的回调
     *
     * @param context
     * @param message
     */
    @Override
    public void onNotifactionClickedResult(Context context,
                                           XGPushClickedResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // Action types other than 0 and 2 leave text empty, but the custom content below is still
        // parsed and dispatched for every action type, including cleared ones.
        if (message.getActionType() == 0L) {
            // 通知在通知栏被点击
            text = "通知被打开 :" + message.toString();
        } else if (message.getActionType() == 2L) {
            // 通知被清除
            text = "通知被清除 :" + message.toString();
        }

        String customContent = message.getCustomContent();
        // Null or empty custom content skips dispatch entirely, and invalid JSON is printed and
        // also skips it.
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                int typeId = 0;
                // urlType arrives as a string; a missing key or a non-numeric value such as abc
                // leaves typeId at 0.
                if (!obj.isNull("urlType")) {
                    String uType = obj.getString("urlType");
                    if (uType != null) {
                        try {
                            typeId = Integer.parseInt(uType);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
                String title = null;
                String urlContent = null;
                String productId = null;

                // Missing or JSON-null keys stay null, so {"urlType":"2","clickUrl":"u"}
                // dispatches (2, null, u, null).
                if (!obj.isNull("urlTitle")) {
                    title = obj.getString("urlTitle");
                }
                if (!obj.isNull("clickUrl")) {
                    urlContent = obj.getString("clickUrl");
                }
                if (!obj.isNull("productID")) {
                    productId = obj.getString("productID");
                }
                dispatchPushData(typeId, title, urlContent, productId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Log.d("custom_receive:", text);
        Log.d("custom_receive:", message.toString());

        logReceive(context, text);

    }

    /**
     * Stores the data through the static setPushData of the screen that matches the current login
     * state; this method starts no activity itself.
     */
    public void dispatchPushData(int urlType, String title, String content,
                                 String productId) {
        DebugUtil.logError("-------------"
                + WalrusApplication.application.isLogin());
        if (WalrusApplication.application.isLogin()) {
            MainActivity.setPushData(urlType, title, content, productId);
        } else {
            MainNoLoginActivity.setPushData(urlType, title, content, productId);
        }

    }

    /**
     * 注册的回调
     *
     * @param context
     * @param errorCode 错误码，0表示成功，其他值为失败原因错误码
     * @param message 注册结果
     */
    @Override
    public void onRegisterResult(Context context, int errorCode,
                                 XGPushRegisterResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            // Builds the text from message's toString and only writes it to the debug log, without
            // calling logReceive.
            text = message + "注册成功";
        } else {
            text = message + "注册失败，错误码：" + errorCode;
        }
        Log.d("custom_receive:", text);
    }

    /**
     * 消息透传的回调
     *
     * @param context
     * @param message
     */
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // 获取自定义key-value
        String text = "消息透传 收到消息:" + message.toString();
        // Only the custom key named key is read and logged; other keys are ignored, and invalid
        // JSON is printed and skipped.
        String customContent = message.getCustomContent();
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                // key为自定义中设定的
                if (!obj.isNull("key")) {
                    String value = obj.getString("key");
                    Log.d("custom_receive:", "get custom value:" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d("custom_receive:", text);
        logReceive(context, text);
    }
}
