/*
 * Drives three rate-card requests chosen by the type passed to the constructor: 1 lists cards page
 * by page, 2 applies, and 3 uses a card. The constructor picks the action name and API path,
 * toRequestJson builds the body for the same type, and parseResponse fills card data only for type
 * 1. That parse turns each returned row into a CardInfo and may append a share entry. CardInfo
 * reads the outer number format, so its rate text depends on parseResponse having run.
 */
package com.welberel.financing.global.domain;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 加息卡相关接口
 */

public class ActiveCenterMoreCardEntity extends BaseEntity {

    /**
     * A type other than 1, 2 or 3 leaves actionName and apiPath unassigned here.
     */
    public ActiveCenterMoreCardEntity(int type) {
        super();
        this.type = type;
        if (type == 1) {
            actionName = "rateCardIndex";//执行方法
            apiPath = "/activity/ratecard/index/v3.3"; //接口
        } else if (type == 2) {
            //应用接口
            actionName = "ratecardapply";//执行方法
            apiPath = "/activity/ratecard/apply/v3.3"; //接口
        } else if (type == 3) {
            actionName = "ratecarduse";//执行方法
            apiPath = "/activity/ratecard/use/v3.3"; //接口

        }
    }

    public List<CardInfo> getCards() {
        return cards;
    }

    List<CardInfo> cards;
    public int type;

    /**
     * Must be called before a type 3 request is built, because toRequestJson sends this value as
     * addCardId.
     */
    public void setAddCardId(String addCardId) {
        this.addCardId = addCardId;
    }

    private String addCardId;

    @Override
    public JSONObject toRequestJson() {
        JSONObject json = new JSONObject();
        try {
            // Type 1 sends the current offset and the page size of 10; type 3 sends the card id;
            // type 2 and any other type send an empty object.
            switch (type) {
                case 1:
                    json.put("offset", getOffset());
                    json.put("pageSize", pageSize);
                    break;
                case 3:
                    json.put("addCardId", addCardId);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    DecimalFormat format = null;

    @Override
    public void parseResponse(JSONObject resp) throws Exception {
        if (resp != null) {
            super.parseResponse(resp);
            state = resp.optInt("state");

            // format is created only here and read by CardInfo.getRateText, so rate text can be
            // built only after a parse.
            format = new DecimalFormat("0.0");
            // Types 2 and 3 take only state and the BaseEntity fields from the response.
            if (type == 1) {
                setHasAddrateCard(resp.optBoolean("hasAddrateCard", false));
                //次数
                String cardNum = resp.optString("addCardNum", "");
                setAddCardNum(cardNum);
                // 加息卡利率
                setCardRate(resp.optDouble("cardRate"));

                setAddDay(resp.optInt("addDay", 0));
                setNumber(resp.optInt("number", 0));
                setTotal(resp.optInt("total", 0));

                JSONObject searchResult = resp.optJSONObject("searchResult");

                // The offset returned in searchResult replaces the field, so the next type 1
                // request sends the offset the server returned.
                setOffset(searchResult.optInt("offset", 0));
                setEmpty(searchResult.optBoolean("empty", false));
                setLimit(searchResult.optString("limit", ""));
                JSONArray rows = searchResult.optJSONArray("rows");
                // When rows is missing or empty, cards keeps its earlier value. Otherwise a new
                // list replaces the old one, so pages are not appended to each other.
                if (rows != null && rows.length() > 0) {
                    cards = new ArrayList<>();
                    int len = rows.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject row = rows.optJSONObject(i);
                        int cardID = row.optInt("cardID", 0);
                        double rate = row.optDouble("rate", 0);
                        String addDays = row.optString("addDays", "");
                        int status = row.optInt("status", 0);//1 使用；2，已使用；3, 已过期
                        String expireDate = row.optString("expireDate");
                        String addrateType = row.optString("addrateType");
                        String planName = row.optString("planName");
                        String productType = row.optString("productType");
                        String moneyPlanName = row.optString("moneyPlanName");
                        String message = row.optString("message");
                        CardInfo card = new CardInfo(cardID, status, rate, addDays, expireDate, planName, productType, addrateType, moneyPlanName, message);
                        // itemType 0 marks a real card; the share entry below uses 1.
                        card.setItemType(0);
                        cards.add(card);
                    }
                    // Any row count other than pageSize adds one share entry at the end: 7 rows
                    // give 8 items with the share entry last, while a full page of 10 rows gives
                    // none. The share text uses addCardNum as received, even when it is empty.
                    if (rows.length() != pageSize) {
                        CardInfo shareCard = new CardInfo();
                        shareCard.setItemType(1);
                        shareCard.buildShareText(cardNum);
                        cards.add(shareCard);
                    }
                }
            }
        }
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    private boolean empty;
    private String limit;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    private int offset = 0;
    private int pageSize = 10;
    private int number;//"number"    下一次分享产生的卡数
    private int total;// "total"   后续将产生的卡总数

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isHasAddrateCard() {
        return hasAddrateCard;
    }

    public void setHasAddrateCard(boolean hasAddrateCard) {
        this.hasAddrateCard = hasAddrateCard;
    }

    public String getAddCardNum() {
        return addCardNum;
    }

    public void setAddCardNum(String addCardNum) {
        this.addCardNum = addCardNum;
    }

    private boolean hasAddrateCard;//  true 有加息卡，false 无加息卡
    private String addCardNum;//前台文案使用
    private Double cardRate;
    private int addDay;

    /**
     * Takes a boxed Double. optDouble without a fallback passes NaN when cardRate is missing.
     */
    public void setCardRate(Double cardRate) {
        this.cardRate = cardRate;
    }

    public int getAddDay() {
        return addDay;
    }

    public void setAddDay(int addDay) {
        this.addDay = addDay;
    }

    public int getPageSize() {
        return pageSize;
    }


    /**
     * An inner, non-static class: each card holds its outer entity and reads that entity's format
     * field in getRateText.
     */
    public class CardInfo {

        private int cardId;       //加息卡 id
        private double rate;       //加息卡利率
        private String addDays;
        private int status;       //1 使用；2，已使用；3, 已过期
        private String expireDate;
        private String addrateType;//加息卡类型
        private String planName;
        private String productType;       //产品类型
        private String moneyPlanName;
        private int itemType;//0加息卡，1分享
        private String message;
        private String shareText;//分享文案

        public CardInfo(int cardID, int status, double rate, String addDays, String expireDate, String planName, String productType, String addrateType, String moneyPlanName, String message) {
            this.cardId = cardID;
            this.status = status;
            this.rate = rate;
            this.addDays = addDays;
            this.expireDate = expireDate;
            this.planName = planName;
            this.productType = productType;
            this.addrateType = addrateType;
            this.moneyPlanName = moneyPlanName;
            this.message = message;
        }

        /**
         * Used for the share entry. All card fields stay at their defaults, so only itemType and
         * the share text carry meaning.
         */
        public CardInfo() {

        }


        /**
         * Any status other than 1 or 2, including the default 0 of a share entry, shows the
         * expired label.
         */
        public String getStatusText() {
            //1 使用；2，已使用；3, 已过期
            String statusText;
            switch (status) {
                case 1:
                    statusText = "使用";
                    break;
                case 2:
                    statusText = "已使用";
                    break;
                case 3:
                    statusText = "已过期";
                    break;
                default:
                    statusText = "已过期";
                    break;
            }
            return statusText;
        }

        public int getItemType() {
            return itemType;
        }


        /**
         * Puts addCardNum between two fixed phrases; getButtonText returns null until this has
         * been called.
         */
        public void buildShareText(String addCardNum) {
            this.shareText = "分享" + addCardNum + "个红包给好友且好友绑卡后，可获得一张加息卡";
        }

        public String getButtonText() {
            return shareText;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public String getMessage() {
            return message;
        }

        public String getMoneyPlanName() {
            return moneyPlanName;
        }

        public String getAddDays() {
            return addDays;
        }

        public boolean isInUse() {
            return status == 1;
        }

        public String getPlanName() {
            return planName;
        }

        public boolean isProductType() {
            return "1".equals(productType);
        }

        public int getCardId() {
            return cardId;
        }

        /**
         * Formats with one decimal and a leading plus sign: a rate of 1.5 gives "+1.5" and 2 gives
         * "+2.0". Throws NullPointerException if the outer parseResponse never ran, because format
         * is still null.
         */
        public String getRateText() {
            return "+" + format.format(rate);
        }

        /**
         * Uses Java's default double text, so 2 gives "2.0" and 1.5 gives "1.5", without the sign
         * or fixed decimals of getRateText.
         */
        public String getRate() {
            return String.valueOf(rate);
        }
    }
}
