/*
 * Parses the investment page summary: account money, bank rate, two debt URLs, messages and a list
 * of cards. Each card element becomes a CurrentCardList holding its cardID and rate. cardCount is
 * read from its own key and not computed from the list, so the two can differ if the reply
 * disagrees with itself.
 */
package com.welberel.financing.global.domain;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvestInfo extends BaseEntity {
    private String accountMoney;//账户金额
    private String bankRate;//活期利率
    private String freeDebtUrl;//不定期限债权URL
    private String termedDebtUrl;//定期限债权URL
    private String investInfoMessage;//投资消息

    /**
     * Taken from the cardCount key with 0 as the fallback; it is not derived from cardList.size().
     */
    private int cardCount;//卡券个数
    private List<CurrentCardList> cardList;//卡券list

    private String docStr;
    private String termUrlName;  //对应定期的总平台名称

    public InvestInfo(JSONObject data) {
        super(data);
        if (data != null) {
            accountMoney = data.optString("accountMoney") == null ? "0" : data
                    .optString("accountMoney");
            bankRate = data.optString("bankRate") == null ? "0" : data
                    .optString("bankRate");
            // The JSON keys spell URL in capitals (freeDebtURL, termedDebtURL, termURLName), while
            // the fields use Url.
            freeDebtUrl = data.optString("freeDebtURL") == null ? ""
                    : data.optString("freeDebtURL");
            termedDebtUrl = data.optString("termedDebtURL") == null ? ""
                    : data.optString("termedDebtURL");
            investInfoMessage = data.optString("investInfoMessage", "");
            docStr = data.optString("docStr", "");
            // optInt also converts numeric strings and truncates decimals, so "3" and 3.9 both
            // give 3.
            cardCount = data.optInt("cardCount", 0);
            termUrlName = data.optString("termURLName", "");

            JSONArray obj = data.optJSONArray("cardList");
            CurrentCardList currentCardList = null;
            // The list is created before the array is checked, so with non-null data it is never
            // null, only empty when cardList is absent.
            cardList = new ArrayList<CurrentCardList>();
            if (obj != null) {
                for (int i = 0; i < obj.length(); i++) {
                    try {
                        // CurrentCardList is a non-static inner class, so it can only be
                        // constructed with an enclosing InvestInfo, as it is here.
                        currentCardList = new CurrentCardList(
                                (JSONObject) obj.get(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    cardList.add(currentCardList);
                }
            }

        }
    }

    public String getDocStr() {
        return docStr;
    }

    public String getAccountMoney() {
        return accountMoney;
    }

    public String getBankRate() {
        return bankRate;
    }

    public String getFreeDebtUrl() {
        return freeDebtUrl;
    }

    public String getTermedDebtUrl() {
        return termedDebtUrl;
    }

    public String getInvestInfoMessage() {
        return investInfoMessage;
    }

    public int getCardCount() {
        return cardCount;
    }

    public List<CurrentCardList> getCardList() {
        return cardList;
    }

    public String getTermUrlName() {
        return termUrlName;
    }

    /**
     * One card entry. With a null object both fields stay null; otherwise missing keys give empty
     * strings.
     */
    public class CurrentCardList {
        private String cardId;
        private String rate;

        public CurrentCardList(JSONObject obj) {
            if (obj != null) {
                this.setCardId(obj.optString("cardID", ""));
                this.setRate(obj.optString("rate", ""));
            }

        }

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

    }

}
