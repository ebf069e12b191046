/*
 * Requests one page of the lottery gift list and turns the reply into a list of GiftInfo rows plus
 * summary money values. toRequestJson sends the current offset and a fixed page size of 10.
 * parseResponse reads the summary fields and, when the offset was 0, puts a header entry carrying
 * differMoney at the front of the list. It then appends one GiftInfo per element of
 * searchResult.rows. GiftInfo is an inner class, so its amount formatting uses the outer
 * moneyFormat that parseResponse creates.
 */
package com.welberel.financing.global.domain;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActiveCenterMoreGiftMoneyEntity extends BaseEntity implements Serializable {
    /**
     * Stays null until parseResponse runs, and GiftInfo.getFormattedShareAmount depends on it, so
     * that getter only works after a response has been parsed.
     */
    DecimalFormat moneyFormat = null;
    private boolean empty;
    private int limit;
    private int offset;
    private String investMoney;
    private double differMoney;
    private String incomeMoney;
    private int nextInvestMoney;
    /**
     * When the request offset was 0, element 0 is a header GiftInfo with only differMoney set. All
     * later elements come from the reply rows.
     */
    List<GiftInfo> gifts;
    private int pageSize = 10;//每页显示条数
    private boolean rowsEmpty;//判断rows中是否存在数据

    /**
     * Starts at offset 0, so the first parseResponse call adds the header entry.
     */
    public ActiveCenterMoreGiftMoneyEntity() {
        this.offset = 0;
        this.actionName = "lotteryindex";
        this.apiPath = "/activity/lottery/index/v3.3";
    }

    public ActiveCenterMoreGiftMoneyEntity(int offset) {
        this.offset = offset;
    }

    @Override
    public JSONObject toRequestJson() {
        JSONObject mJson = new JSONObject();
        try {
            mJson.put("offset", getOffset());
            mJson.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mJson;
    }

    @Override
    public void parseResponse(JSONObject json) throws Exception {
        if (json != null) {
            // A new list is made on every parse, so rows from an earlier parse are not kept in
            // this entity.
            gifts = new ArrayList<>();
            // Drops trailing zeros and keeps at most two decimals, e.g. 12.50 becomes "12.5",
            // 100.0 becomes "100" and 3.456 becomes "3.46".
            moneyFormat = new DecimalFormat("######.##");
            state = json.optInt("state");
            // Missing keys fall back to 0.00, "", "--" and 0 in the order read here.
            setDifferMoney(json.optDouble("differMoney", 0.00));
            setIncomeMoney(json.optString("incomeMoney", ""));
            setInvestMoney(json.optString("investMoney", "--"));
            setNextInvestMoney(json.optInt("nextInvestMoney", 0));
            JSONObject searchResult = json.optJSONObject("searchResult");

            // This check uses the offset that was sent, because the offset from searchResult is
            // only stored a few lines below.
            if (getOffset() == 0) {
                GiftInfo giftInfo = new GiftInfo();
                giftInfo.setDifferMoney(differMoney);
                gifts.add(giftInfo);
            }

            if (searchResult != null) {
                setEmpty(searchResult.optBoolean("empty"));
                setLimit(searchResult.optInt("limit", 0));
                setOffset(searchResult.optInt("offset", 0));
                // parseGifts appends to and returns the same gifts list, so a header entry added
                // above stays at index 0.
                gifts = parseGifts(searchResult.optJSONArray("rows"));
            }
        }
    }

    //解析礼物列表
    public List<GiftInfo> parseGifts(JSONArray array) {
        GiftInfo giftInfo;
        // A null or empty array sets rowsEmpty and returns gifts unchanged. gifts must already be
        // a list, which parseResponse ensures before calling this.
        int length = array == null ? 0 : array.length();
        if (length > 0) {
            rowsEmpty = false;
            for (int i = 0; i < length; i++) {
                JSONObject obj = array.optJSONObject(i);
                // The reply key is read as "lottoryId", with 0 when absent.
                int lotteryId = obj.optInt("lottoryId", 0);
                String rate = obj.optString("rate", "");
                double shareAmount = obj.optDouble("shareAmount", 0.00);
                String shareCode = obj.optString("shareCode", "");
                int shareCount = obj.optInt("shareCount", 0);
                int shareState = obj.optInt("shareState", 0);

                Double investIncomeMoney = obj.optDouble("investIncomeMoney", 0.00);
                giftInfo = new GiftInfo(lotteryId, rate, shareAmount, shareCode, shareCount, shareState, investIncomeMoney);
                gifts.add(giftInfo);
            }
        } else {
            rowsEmpty = true;
        }
        return gifts;
    }

    /**
     * A non-static inner class: each instance keeps a reference to its enclosing entity, which is
     * how getFormattedShareAmount reaches moneyFormat.
     */
    public class GiftInfo implements Serializable {
        private int lotteryId;
        private String rate;
        private double shareAmount;
        private String shareCode;
        private int shareCount;
        private int shareState;
        private double investIncomeMoney;
        private Double differMoneyValue;

        public GiftInfo(int lotteryId, String rate, double shareAmount, String shareCode,
                        int shareCount, int shareState, Double investIncomeMoney) {
            this.lotteryId = lotteryId;
            this.rate = rate;
            this.shareAmount = shareAmount;
            this.shareCode = shareCode;
            this.shareCount = shareCount;
            this.shareState = shareState;
            this.investIncomeMoney = investIncomeMoney;
        }

        /**
         * Used for the header entry, where only differMoneyValue is set and every other field
         * stays zero or null.
         */
        public GiftInfo() {
        }

        /**
         * True for 0 to 4 shares; shareCount 5 or more gives false.
         */
        public boolean isUnderShareLimit() {
            return shareCount < 5;
        }

        /**
         * The cast truncates toward zero, e.g. 12.9 gives "12" and 0.4 gives "0".
         */
        public String getInvestIncomeText() {
            return String.valueOf((int) investIncomeMoney);
        }

        public Double getDifferMoney() {
            return differMoneyValue;
        }

        public void setDifferMoney(Double differMoney) {
            differMoneyValue = differMoney;
        }

        public int getLotteryId() {
            return lotteryId;
        }

        public String getFormattedShareAmount() {
            // Uses the "######.##" pattern, e.g. a shareAmount of 8.0 shows as "8".
            return moneyFormat.format(shareAmount);
        }
    }

    public List<GiftInfo> getGifts() {
        return gifts;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setInvestMoney(String investMoney) {
        this.investMoney = investMoney;
    }

    public double getDifferMoney() {
        return differMoney;
    }

    public void setDifferMoney(double differMoney) {
        this.differMoney = differMoney;
    }

    public void setIncomeMoney(String incomeMoney) {
        this.incomeMoney = incomeMoney;
    }

    public void setNextInvestMoney(int nextInvestMoney) {
        this.nextInvestMoney = nextInvestMoney;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getOffset() {
        return offset;
    }

}
