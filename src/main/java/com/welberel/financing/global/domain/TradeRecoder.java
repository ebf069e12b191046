/*
 * Wraps a trade-record response. The title is read from the top level, and the nested list object
 * is handed to TradeRecoderTotle, which parses the paging values and rows.
 */
package com.welberel.financing.global.domain;

import org.json.JSONObject;

public class TradeRecoder extends BaseEntity {

    private String title;

    private TradeRecoderTotle summary;

    public TradeRecoder(JSONObject json) {
        super(json);
        if (json != null) {
            title = json.optString("title") == null ? "" : json
                    .optString("title");

            // optJSONObject gives null when list is absent or not an object, and TradeRecoderTotle
            // then leaves its fields and records null.
            summary = new TradeRecoderTotle(json.optJSONObject("list"));
        }
    }

    /**
     * This form gives a summary whose records list is null. A null object in the other constructor
     * leaves summary itself null.
     */
    public TradeRecoder() {
        summary = new TradeRecoderTotle();

    }
    public TradeRecoderTotle getSummary() {
        return  summary ;
    }



}
