/*
 * Parses one page of the user's investments from a JSON response: paging values, the invested and
 * interest totals as text, an optional rate-increase card, and one InvestmentMoneyInfo per entry
 * of "rows". All parsing happens in the constructor; afterwards the object is only read through
 * getters. The card object is created only when "isAddExist" is 1, so getAddRateCard returns null
 * otherwise and callers should check getAddExist first.
 */
package com.welberel.financing.global.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:我的投资集合
 **/
public class InvestmenlistMoneyInfo extends BaseEntity implements Serializable {
    public boolean empty;
    public int limit;
    public int offset;
    public int total;
    public List<InvestmentMoneyInfo> rows;
    private String investMoney;
    private String interestMoney;
    //是否存在加息卡  1 存在
    private int addExist;
    /**
     * Null unless addExist is 1; in that case it is filled field by field from the "addrateCard"
     * object.
     */
    private AddRateCardInfo addRateCard;

    public List<InvestmentMoneyInfo> getRows() {
        return rows;
    }

    public InvestmenlistMoneyInfo(JSONObject response) {
        super(response);
        if (response != null) {
            empty = response.optBoolean("empty", false);
            limit = response.optInt("limit", 0);
            offset = response.optInt("offset", 0);
            total = response.optInt("total", 0);
            // Both totals keep the server's text, defaulting to "0.00", so formatting is left to
            // the caller.
            investMoney = response.optString("investMoney", "0.00");
            interestMoney = response.optString("interestMoney", "0.00");
            // The JSON key is "isAddExist"; only the value 1 triggers card parsing, and a missing
            // key gives 0.
            addExist = response.optInt("isAddExist", 0);
            if (addExist == 1) {
                if (addRateCard == null) {
                    addRateCard = new AddRateCardInfo();
                }
                JSONObject jsonObject = response.optJSONObject("addrateCard");
                // Missing card fields fall back to defaults, e.g. planName "投资加息", cardRate 0 and
                // "" for the remaining strings.
                addRateCard.setPlanName(jsonObject.optString("planName", "投资加息"));
                addRateCard.setCardRate(jsonObject.optDouble("cardRate", 0));
                addRateCard.setRemainDays(jsonObject.optString("remainDays", ""));
                addRateCard.setStartDate(jsonObject.optString("startDate", ""));
                addRateCard.setStatus(jsonObject.optString("status", ""));
                addRateCard.setType(jsonObject.optString("type", ""));
            }
            // rows is non-null for any non-null response; a missing "rows" array leaves it empty.
            rows = new ArrayList<>();
            InvestmentMoneyInfo investmentMoney = null;
            JSONArray jsonArray = response.optJSONArray("rows");
            if (jsonArray != null) {
                JSONObject jsonObject = null;
                for (int i = 0; i < jsonArray.length(); i++) {
                    // One new row object per array index, added in array order.
                    investmentMoney = new InvestmentMoneyInfo();
                    try {
                        jsonObject = (JSONObject) jsonArray.get(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // String fields default to "" and the two amounts default to 0 when their keys
                    // are absent.
                    investmentMoney.setBuyDateTime(jsonObject.optString("buyDateTime", ""));
                    investmentMoney.setBuyMoney(jsonObject.optDouble("buyMoney", 0));
                    investmentMoney.setEndinInterestTime(jsonObject.optString("endinInterestTime", ""));
                    investmentMoney.setOrderId(jsonObject.optString("orderId", ""));
                    investmentMoney.setMoneyManageName(jsonObject.optString("moneyManageName", ""));
                    investmentMoney.setPromisIncomeSum(jsonObject.optDouble("promisIncomeSum", 0));
                    investmentMoney.setStartinInterestTime(jsonObject.optString("startinInterestTime", ""));
                    investmentMoney.setAddRateString(jsonObject.optString("addRateString", ""));
                    investmentMoney.setTransferStateStr(jsonObject.optString("transferStateStr", ""));
                    investmentMoney.setOriginalOrder(jsonObject.optString("originalOrder", ""));
                    investmentMoney.setInvestStateDesc(jsonObject.optString("investStateDesc", ""));
                    investmentMoney.setInvestRecordId(jsonObject.optString("investRecordId", ""));
                    rows.add(investmentMoney);
                }
            }
        }
    }

    /**
     * 投资金额
     */
    public String getInvestMoney() {
        return investMoney;
    }

    /**
     * 收益
     */
    public String getInterestMoney() {
        return interestMoney;
    }

    public int getAddExist() {
        return addExist;
    }

    public AddRateCardInfo getAddRateCard() {
        return addRateCard;
    }
}
