/*
 * Turns a JSON response into a list of transferable regular-order records. The constructor hands
 * the object to BaseEntity first. It then builds one TransferAllow per element of the
 * "transferAllowList" array, in array order, and getTransferAllows returns that list. Each
 * TransferAllow copies eleven string fields from its element. Any missing key gives an empty
 * string, except obtainIncome, which falls back to "0.00". Values are stored as received, with no
 * checks on their format.
 */
package com.welberel.financing.global.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的定期-可转让 信息
 */
public class MyRegularListInfo extends BaseEntity implements Serializable {
    /** 可转让记录列表. */
    private List<TransferAllow> transferAllows;

    /**
     * When data is null the list itself stays null, so callers of getTransferAllows must handle
     * null as well as an empty list.
     */
    public MyRegularListInfo(JSONObject data) {
        super(data);
        if (data != null) {
            // 可转让记录列表
            transferAllows = new ArrayList<>();
            // A missing or non-array "transferAllowList" gives null here, which leaves the list
            // empty rather than null.
            JSONArray detailsList = data.optJSONArray("transferAllowList");
            if (detailsList != null) {
                TransferAllow transferAllow = null;
                for (int i=0; i < detailsList.length(); i++) {
                    try {
                        transferAllow = new TransferAllow((JSONObject) detailsList.get(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    transferAllows.add(transferAllow);
                }

            }

        }
    }

    /**
     * Returns the list held by this object rather than a copy, so changes made by the caller show
     * up here.
     */
    public List<TransferAllow> getTransferAllows() {
        return transferAllows;
    }

    /**
     * 可转让记录列表循环 实体类
     */
    public class TransferAllow implements Serializable {
        private String orderId;
        private String moneyManageName;
        private String buyMoney;
        private String yearRate;
        private String floatingRate;
        private String addRate;
        private String actualRate;
        private String orderLimit;
        private String obtainIncome;

        private String transferState;
        private String transferValidTime;

        /**
         * A null argument skips every setter and leaves all fields null instead of the
         * empty-string defaults.
         */
        public TransferAllow(JSONObject transferAllow) {
            if(transferAllow != null) {
                setOrderId(transferAllow.optString("orderId",""));
                setMoneyManageName(transferAllow.optString("moneyManageName",""));
                setBuyMoney(transferAllow.optString("buyMoney",""));
                setYearRate(transferAllow.optString("yearRate",""));
                setFloatingRate(transferAllow.optString("floatingRate",""));
                setAddRate(transferAllow.optString("addRate",""));
                setActualRate(transferAllow.optString("actualRate",""));
                setOrderLimit(transferAllow.optString("orderLimit",""));
                // obtainIncome is the only field with a numeric default: with no "obtainIncome"
                // key the getter returns "0.00", while the other missing keys return "".
                setObtainIncome(transferAllow.optString("obtainIncome","0.00"));
                setTransferState(transferAllow.optString("transferState",""));
                setTransferValidTime(transferAllow.optString("transferValidTime",""));
            }
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getMoneyManageName() {
            return moneyManageName;
        }

        public void setMoneyManageName(String moneyManageName) {
            this.moneyManageName = moneyManageName;
        }

        public String getBuyMoney() {
            return buyMoney;
        }

        public void setBuyMoney(String buyMoney) {
            this.buyMoney = buyMoney;
        }

        public void setYearRate(String yearRate) {
            this.yearRate = yearRate;
        }

        public void setFloatingRate(String floatingRate) {
            this.floatingRate = floatingRate;
        }

        public void setAddRate(String addRate) {
            this.addRate = addRate;
        }

        public String getActualRate() {
            return actualRate;
        }

        public void setActualRate(String actualRate) {
            this.actualRate = actualRate;
        }

        public String getOrderLimit() {
            return orderLimit;
        }

        public void setOrderLimit(String orderLimit) {
            this.orderLimit = orderLimit;
        }

        public String getObtainIncome() {
            return obtainIncome;
        }

        public void setObtainIncome(String obtainIncome) {
            this.obtainIncome = obtainIncome;
        }

        public String getTransferState() {
            return transferState;
        }

        public void setTransferState(String transferState) {
            this.transferState = transferState;
        }

        public String getTransferValidTime() {
            return transferValidTime;
        }

        public void setTransferValidTime(String transferValidTime) {
            this.transferValidTime = transferValidTime;
        }
    }

}
