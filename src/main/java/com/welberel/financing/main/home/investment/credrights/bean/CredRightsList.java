/*
 * Turns a JSON response into a list of debt-transfer entries. The constructor walks the
 * "displayList" array and copies ten string fields of each element into a new CredRightsBean. It
 * appends each bean in array order, so the list order matches the response order. Missing keys
 * fall back to an empty string, or to "0.00" for the two amount fields. Callers then read the
 * filled list through getBeans.
 */
package com.welberel.financing.main.home.investment.credrights.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 债权列表
 */
public class CredRightsList {
    // 债权列表
    private ArrayList<CredRightsBean> beans= new ArrayList<>();    

    /**
     * All parsing happens here. Each array element is read by index and becomes exactly one bean,
     * and an empty array leaves the list empty.
     */
    public CredRightsList(JSONObject object) {
        super();
        JSONArray beanArray = object.optJSONArray("displayList");
        for (int i = 0; i < beanArray.length(); i++) {
            JSONObject jsonObject = beanArray.optJSONObject(i);
            CredRightsBean credRights = new CredRightsBean();
            credRights.setDebtDetailUrl(jsonObject.optString("debtDetailUrl", ""));
            credRights.setDebtName(jsonObject.optString("debtName", ""));
            // Amounts stay as strings. A missing money or repaymentMoney key becomes "0.00" rather
            // than an empty string, so a missing amount reads as zero instead of blank.
            credRights.setMoney(jsonObject.optString("money", "0.00"));
            credRights.setName(jsonObject.optString("name", ""));
            credRights.setPlanDebtID(jsonObject.optString("planDebtID", ""));
            credRights.setMoneyManageName(jsonObject.optString("moneyManageName", ""));
            credRights.setBorrower(jsonObject.optString("borrower", ""));
            credRights.setMobile(jsonObject.optString("mobile", ""));
            credRights.setRepaymentMoney(jsonObject.optString("repaymentMoney", "0.00"));
            credRights.setContractUrl(jsonObject.optString("contractUrl", ""));
            // Beans are appended in array order, so the index in this list matches the index in
            // "displayList".
            beans.add(credRights);
        }
    }

    /**
     * Returns the internal list itself, not a copy, so any change a caller makes is seen by this
     * object.
     */
    public ArrayList<CredRightsBean> getBeans() {
        return beans;
    }


    // 债权列表实体
    public class CredRightsBean {
        /**
         * Each field is filled by the parent constructor through its setter. CredRightsBean is an
         * inner, non-static class, so every instance is tied to the CredRightsList that created
         * it.
         */
        private String debtDetailUrl;
        private String debtName;
        private String  money;
        private String  name;
        private String  planDebtID;
        private String  moneyManageName;// 债权来源
        private String  borrower;// 债权出让人
        private String  mobile;// 出让人电话
        private String  repaymentMoney;// 回收本息
        private String  contractUrl;// 转让合同url

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getRepaymentMoney() {
            return repaymentMoney;
        }

        public void setRepaymentMoney(String repaymentMoney) {
            this.repaymentMoney = repaymentMoney;
        }

        public String getContractUrl() {
            return contractUrl;
        }

        public void setContractUrl(String contractUrl) {
            this.contractUrl = contractUrl;
        }

        public String getMoneyManageName() {
            return moneyManageName;
        }

        public void setMoneyManageName(String moneyManageName) {
            this.moneyManageName = moneyManageName;
        }

        public String getBorrower() {
            return borrower;
        }

        public void setBorrower(String borrower) {
            this.borrower = borrower;
        }

        public String getDebtDetailUrl() {
            return debtDetailUrl;
        }

        public void setDebtDetailUrl(String debtDetailUrl) {
            this.debtDetailUrl = debtDetailUrl;
        }

        public void setDebtName(String debtName) {
            this.debtName = debtName;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPlanDebtID(String planDebtID) {
            this.planDebtID = planDebtID;
        }

    }
}
