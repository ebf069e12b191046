/*
 * Parses the paged part of a trade-record response into paging strings and a list of
 * TradeRecoderAll, one per element of rows in array order. Each row field is read with optString
 * or optInt and a fixed fallback, so absent keys yield "0.00" amounts, empty descriptions and
 * labels, a zeroed date text or code 0. The no-argument constructor and a null object both leave
 * records null, so callers need to check before iterating.
 */
package com.welberel.financing.global.domain;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TradeRecoderTotle {
    private String offset;
    private String limit;
    private String total;

    private String empty;

    public ArrayList<TradeRecoderAll> getRecords() {
        return records;
    }

    private ArrayList<TradeRecoderAll> records;

    public TradeRecoderTotle(JSONObject jsonObject) {
        if (jsonObject != null) {

            offset = jsonObject.optString("offset") == null ? "" : jsonObject
                    .optString("offset");
            limit = jsonObject.optString("limit") == null ? "" : jsonObject
                    .optString("limit");
            total = jsonObject.optString("total") == null ? "" : jsonObject
                    .optString("total");
            empty = jsonObject.optString("empty") == null ? "" : jsonObject
                    .optString("empty");
            // Created whenever the object is non-null, so an absent rows array gives an empty
            // list.
            records = new ArrayList<TradeRecoderAll>();
            JSONArray jsonObjectRows = jsonObject.optJSONArray("rows");
            if (jsonObjectRows != null) {
                for (int i = 0; i < jsonObjectRows.length(); i++) {
                    // This local shadows the records field, which is why the append below goes
                    // through this.records. Without the qualifier, add would resolve to the local
                    // TradeRecoderAll, which has no such method.
                    TradeRecoderAll records = new TradeRecoderAll();
                    JSONObject jsonObjectRow = null;
                    try {
                        jsonObjectRow = (JSONObject) jsonObjectRows.get(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    assert jsonObjectRow != null;
                    // Fallbacks apply only when a key is absent, or for the two int reads, when
                    // the value cannot be read as an integer.
                    records.setRedeemMoney(jsonObjectRow.optString("redeemMoney", "0.00"));
                    records.setRedeemIncome(jsonObjectRow.optString("redeemIncome", "0.00"));
                    records.setFreeMatchDesc(jsonObjectRow.optString("freeMatchDesc", ""));
                    records.setWithdrawFeeDesc(jsonObjectRow.optString("withdrawFeeDesc", ""));

                    records.setCreateDate(jsonObjectRow.optString("createDate","0000-00-00 00:00:00"));
                    records.setTradeMoney(jsonObjectRow.optString("tradeMoney","0.00"));
                    records.setTradeType(jsonObjectRow.optString("tradeType",""));
                    records.setTradeState(jsonObjectRow.optString("tradeState",""));

                    records.setTradeStateValue(jsonObjectRow.optInt("tradeStateValue",0));
                    records.setTradeTypeValue(jsonObjectRow.optInt("tradeTypeValue",0));

                    this.records.add(records);
                }
            }

        }
    }

    public TradeRecoderTotle() {
    }
}
