/*
 * Turns a transfer-list response into TransferInfo objects, one per element of its list array,
 * kept in array order. Each TransferInfo copies seven string keys through its setters, using ""
 * for any absent key. TransferInfo is a non-static inner class, so every instance is tied to the
 * TransferListInfo that built it and cannot be created without one.
 */
package com.welberel.financing.global.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransferListInfo extends BaseEntity implements Serializable {

    /**
     * Null when the response object was null. Otherwise it is a list, which is empty when the list
     * array is absent.
     */
    private List<TransferInfo> transfers;

    public TransferListInfo(JSONObject jsonObject) {
        super(jsonObject);
        if (jsonObject != null) {
            transfers = new ArrayList<TransferInfo>();
            JSONArray transfersArray = jsonObject.optJSONArray("list");
            // Declared outside the loop. If reading element i throws, the value from the previous
            // pass (null on the first) is appended again, so the list always has one entry per
            // array element.
            TransferInfo transferInfo = null;
            if (transfersArray != null) {
                for (int i = 0; i < transfersArray.length(); ++i) {
                    try {
                        transferInfo = new TransferInfo((JSONObject) transfersArray.get(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    transfers.add(transferInfo);
                }
            }
        }
    }


    public List<TransferInfo> getTransfers() {
        return transfers;
    }


    /**
     * Because this is an inner class, serializing a TransferInfo also writes its enclosing
     * TransferListInfo.
     */
    public class TransferInfo implements Serializable {

        private String buyMoney;
        private String assignmentId;
        private String orderLimit;
        private String rateSum;
        private String state;

        private String moneyManageId;

        private String validTime;

        public TransferInfo(JSONObject json) {
            // A null element leaves all seven fields null instead of "".
            if (json != null) {
                setBuyMoney(json.optString("buyMoney", ""));
                // The JSON key is spelled assignmentID while the field and accessors use
                // assignmentId, so renaming either side breaks the mapping.
                setAssignmentId(json.optString("assignmentID", ""));
                setOrderLimit(json.optString("orderLimit", ""));
                setRateSum(json.optString("rateSum", ""));
                setState(json.optString("state", ""));
                setMoneyManageId(json.optString("moneyManageId", ""));
                setValidTime(json.optString("validTime", ""));

            }
        }

        public String getBuyMoney() {
            return buyMoney;
        }

        public void setBuyMoney(String buyMoney) {
            this.buyMoney = buyMoney;
        }

        public String getAssignmentId() {
            return assignmentId;
        }

        public void setAssignmentId(String assignmentId) {
            this.assignmentId = assignmentId;
        }

        public String getOrderLimit() {
            return orderLimit;
        }

        public void setOrderLimit(String orderLimit) {
            this.orderLimit = orderLimit;
        }

        public String getRateSum() {
            return rateSum;
        }

        public void setRateSum(String rateSum) {
            this.rateSum = rateSum;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getMoneyManageId() {
            return moneyManageId;
        }

        public void setMoneyManageId(String moneyManageId) {
            this.moneyManageId = moneyManageId;
        }

        public String getValidTime() {
            return validTime;
        }

        public void setValidTime(String validTime) {
            this.validTime = validTime;
        }
    }
}
