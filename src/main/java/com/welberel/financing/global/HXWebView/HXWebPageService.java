/*
 * Turns the JSON string sent by page JavaScript into a JSCallNativeEntity and dispatches it by its
 * numeric type to an HXWebPage. The last successfully parsed entity is kept in a field, so a page
 * can later read its callback name through getEntity to answer the script. Parsing must come
 * first: getEntity returns null until at least one call has been parsed.
 */
package com.welberel.financing.global.HXWebView;

import android.content.Intent;
import android.text.TextUtils;

import com.welberel.financing.common_activity.StaticHelpContentActivity;
import com.welberel.financing.global.utils.DebugUtil;
import com.welberel.financing.main.active.GiftMoney.ActivityGiftMoneyRankingList;
import com.welberel.financing.main.home.investment.investlist.HomeInvestmenlistNewActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * h5与native交互的Service
 */
public class HXWebPageService {

    /**
     * Overwritten by every successful parse; a failed parse leaves the previous value in place.
     */
    JSCallNativeEntity entity;

    public JSCallNativeEntity getEntity() {
        return entity;
    }

    /**
     * Expects {"type":int,"value":object,"callback":string}; missing keys give type 0, a null
     * value and an empty callback rather than an error. Empty or unparseable input throws
     * IllegalArgumentException.
     */
    public JSCallNativeEntity parseEntity(String json) {
        if (TextUtils.isEmpty(json)) {
            throw new IllegalArgumentException("js传递的参数不能为空！");
        }
        try {
            JSONObject object = new JSONObject(json);
            int type = object.optInt("type");
            String callback = object.optString("callback");
            JSONObject values = object.optJSONObject("value");
            entity = new JSCallNativeEntity(type, values, callback);

        } catch (JSONException e) {
            e.printStackTrace();
            throw new IllegalArgumentException("js 传递参数解析错误！");
        }
        return entity;
    }


    public void handleJsCall(String json, HXWebPage webPage) {
        JSCallNativeEntity entity = parseEntity(json);
        int type = entity.getType();
        JSONObject values = entity.getValue();
        DebugUtil.logError(String.valueOf(values));
        // Example: {"type":3,"value":{...}} calls shareWXMonments with the inner object; type 0 or
        // anything above 4 does nothing.
        switch (type) {
            case 1:
                webPage.tologin();
                break;
            case 2:
                webPage.shareWXFriend(values);
                break;
            case 3:
                webPage.shareWXMonments(values);
                break;
            case 4:
                webPage.toCommonActivity();
                // Case 4 always calls toCommonActivity first. The extra redirect runs only when
                // value has a non-empty common_redirect and the page is a
                // StaticHelpContentActivity, and tags other than 1001 and 1002 are ignored.
                String pageTag = values == null ? null : values.optString("common_redirect");
                if (!TextUtils.isEmpty(pageTag) && webPage instanceof StaticHelpContentActivity) {
                    StaticHelpContentActivity webViewRedirectActivity = (StaticHelpContentActivity) webPage;
                    switch (pageTag) {
                        case "1001":
                            webViewRedirectActivity.startActivity(new Intent(webViewRedirectActivity, HomeInvestmenlistNewActivity.class));
                            break;
                        case "1002"://查看排行榜
                            webViewRedirectActivity.startActivity(new Intent(webViewRedirectActivity, ActivityGiftMoneyRankingList.class));
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }
}
