/*
 * Parses a response about add-rate cards: two integer counts at the top level and a nested
 * searchResult object holding paging numbers and a rows array. SearchResult turns each row into an
 * AddRateCard and appends it in array order to a list that is created with the object, so the list
 * is never null. Both nested classes are inner classes, so a card holds a reference to its
 * SearchResult and, through it, to the outer object.
 */
package com.welberel.financing.global.domain;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 *
 * 标的加息卡信息
 */
public class UseAddRateCardInfo extends BaseEntity {

    private SearchResult searchResult;

    private int addNum;
    private int hasAddRateCard;

    public SearchResult getSearchResult() {
        return searchResult;
    }

    public class SearchResult {

        public List<AddRateCard> getCards() {
            return cards;
        }

        public List<AddRateCard> cards = new ArrayList<>();
        /**
         * These public fields are mutable, and callers may change them directly after parsing.
         */
        public int limit;
        public int offset;
        public int total;
        public double empty;

        public SearchResult(JSONObject json) {
            if (json != null) {
                // empty is read as a double with fallback 0, unlike the int paging values.
                empty = json.optDouble("empty", 0);
                limit = json.optInt("limit", 0);
                offset = json.optInt("offset", 0);
                total = json.optInt("total", 0);
                JSONArray rowsArray = json.optJSONArray("rows");
                if (rowsArray != null) {
                    // Declared outside the loop, so a failed get(i) appends the previous card
                    // again, or null on the first pass.
                    AddRateCard card = null;
                    for (int i = 0; i < rowsArray.length(); i++) {
                        try {
                            card = new AddRateCard((JSONObject) rowsArray.get(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        cards.add(card);
                    }
                }
            }
        }

        public class AddRateCard {

            public String getRate() {
                return rate;
            }

            public String getCardId() {
                return cardId;
            }

            public String getExpireDate() {
                return expireDate;
            }

            public String addDays;
            public String expireDate;
            public String rate;
            public int addrateType;
            public String productType;
            public String planName;
            public String cardId;//cardID
            public int status;
            public String moneyPlanName;

            /**
             * A null row leaves every string null and both ints 0.
             */
            public AddRateCard(JSONObject json) {
                if (json != null) {
                    addDays = json.optString("addDays", "");
                    expireDate = json.optString("expireDate", "");
                    planName = json.optString("planName", "");
                    productType = json.optString("productType", "");
                    rate = json.optString("rate", "");
                    addrateType = json.optInt("addrateType", 0);
                    // The key is cardID, while the field is cardId.
                    cardId = json.optString("cardID", "");
                    status = json.optInt("status", 0);
                    moneyPlanName = json.optString("moneyPlanName","");

                }
            }

            public String getMoneyPlanName() {
                return moneyPlanName;
            }

            public String getAddDays() {
                return addDays;
            }

            public String getPlanName() {
                return planName;
            }

        }
    }


    public UseAddRateCardInfo(JSONObject jsonObject) {
        super(jsonObject);
        if (jsonObject != null) {
            addNum = jsonObject.optInt("addNum", 0);
            // The JSON key is hasAddrateCard with a lower-case r. An absent or non-integer value
            // gives 0.
            hasAddRateCard = jsonObject.optInt("hasAddrateCard", 0);
            JSONObject searchResultJSON = jsonObject.optJSONObject("searchResult");
            // Built even when searchResult is absent. SearchResult(null) keeps an empty cards list
            // and zero paging values, so getSearchResult() is non-null whenever the response
            // object was non-null.
            searchResult = new SearchResult(searchResultJSON);
        }
    }


}
