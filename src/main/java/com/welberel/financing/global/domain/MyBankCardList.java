/*
 * Parses the user's bank card list: message, state, paging values and an isShow flag, plus one
 * MyBankCard per element of "rows". Each card carries number, holder name, message, type, bank
 * name, id, balance, color, daily and single limits, logo, cover and current status. The
 * getMessage and getStateCode overrides use the message and state4 fields declared here, so
 * callers going through them see this response's values.
 */
package com.welberel.financing.global.domain;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBankCardList extends BaseEntity {
    private String message;
    /**
     * Backs getStateCode and setStateCode; 0 when "state" is missing.
     */
    private int state4;
    /**
     * Paging values keep the server's text form; optString turns a JSON number or boolean into a
     * string, e.g. total 12 becomes "12".
     */
    private String total;
    private String limit;
    private String empty;
    private String offset;
    private String isShow;
    private ArrayList<MyBankCard> cards;

    public MyBankCardList(JSONObject response) {
        super(response);
        if (response != null) {
            // The one-argument optString already returns "" for a missing key, so each of these
            // fields ends up "" when its key is absent.
            message = response.optString("message") == null ? "" : response.optString("message");
            state4 = response.optInt("state");
            total = response.optString("total") == null ? "" : response.optString("total");
            limit = response.optString("limit") == null ? "" : response.optString("limit");
            empty = response.optString("empty") == null ? "" : response.optString("empty");
            offset = response.optString("offset") == null ? "" : response.optString("offset");
            isShow = response.optString("isShow") == null ? "" : response.optString("isShow");
            // cards is non-null for any non-null response and empty if "rows" is absent.
            cards = new ArrayList<>();
            MyBankCard myBankCard = null;
            JSONArray jsonArray = response.optJSONArray("rows");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A fresh card and a fresh null jsonObject per index, so a card whose element
                    // could not be read is still added, with its fields unset.
                    myBankCard = new MyBankCard();
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = (JSONObject) jsonArray.get(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (jsonObject != null) {
                        myBankCard.setCardNum(jsonObject.optString("cardNum") == null ? "" : jsonObject.optString("cardNum"));
                        myBankCard.setAccountName(jsonObject.optString("accountName") == null ? "" : jsonObject.optString("accountName"));
                        // cardMsg uses the two-argument optString, which gives the same "" default
                        // as the other fields.
                        myBankCard.setCardMsg(jsonObject.optString("cardMsg", ""));
                        myBankCard.setAccountType(jsonObject.optString("accountType") == null ? "" : jsonObject.optString("accountType"));
                        myBankCard.setBankName(jsonObject.optString("bankName") == null ? "" : jsonObject.optString("bankName"));
                        myBankCard.setId(jsonObject.optString("id") == null ? "" : jsonObject.optString("id"));
                        myBankCard.setBalance(jsonObject.optString("balance") == null ? "" : jsonObject.optString("balance"));
                        myBankCard.setColor(jsonObject.optString("color") == null ? "" : jsonObject.optString("color"));
                        myBankCard.setLimitDay(jsonObject.optString("limitDay") == null ? "" : jsonObject.optString("limitDay"));
                        myBankCard.setLimitSingle(jsonObject.optString("limitSingle") == null ? "" : jsonObject.optString("limitSingle"));
                        myBankCard.setLogo(jsonObject.optString("logo") == null ? "" : jsonObject.optString("logo"));
                        myBankCard.setCover(jsonObject.optString("cover") == null ? "" : jsonObject.optString("cover"));
                        myBankCard.setCurrentCardStatus(jsonObject.optString("currentCardStatus") == null ? "" : jsonObject.optString("currentCardStatus"));
                    }
                    cards.add(myBankCard);
                }
            }
        }
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int getStateCode() {
        return state4;
    }

    @Override
    public void setStateCode(int state) {
        this.state4 = state;
    }

    public ArrayList<MyBankCard> getCards() {
        return cards;
    }
}
