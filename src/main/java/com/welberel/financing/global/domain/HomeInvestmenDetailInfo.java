/*
 * Parses a home-page product detail reply into display strings, each defaulting to an empty string
 * when its key is missing, plus three lists. list and securityList collect the string elements of
 * their arrays. introductionList wraps each element of its array in an Introduction, which parses
 * its own title and content. When data is non-null all three lists are created, so callers get an
 * empty list rather than null for an absent array. When data is null every field stays null.
 */
package com.welberel.financing.global.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeInvestmenDetailInfo extends BaseEntity implements
        Serializable {

    private String contractUrl;
    private String projectMoneyTitle;
    private String projectMoneyValue;
    private String payintentPeriodTitle;
    private String payintentPeriodValue;
    private String repayWayTitle;
    private String repayWayValue;
    private String mainTitle;
    private String subtitle;
    private String moneyManageTypeName;
    private String companyName;

    /**
     * Returns the strings read from the list key; null only when the constructor received null
     * data.
     */
    public List<String> getList() {
        return list;
    }

    public List<String> getSecurityList() {
        return securityList;
    }

    /**
     * Filled in array order; the constructor casts each element to String.
     */
    private List<String> list;
    private List<String> securityList;
    private List<Introduction> introductionList;

    public HomeInvestmenDetailInfo(JSONObject data) {
        super(data);
        if (data != null) {
            mainTitle = data.optString("mainTitle", "");
            companyName = data.optString("companyName", "");
            contractUrl = data.optString("contractUrl", "");
            projectMoneyTitle = data.optString("projectMoneyTitle", "");
            projectMoneyValue = data.optString("projectMoneyValue", "");
            payintentPeriodTitle = data.optString("payintentPeriodTitle", "");
            payintentPeriodValue = data.optString("payintentPeriodValue", "");
            repayWayTitle = data.optString("repayWayTitle", "");
            repayWayValue = data.optString("repayWayValue", "");
            moneyManageTypeName = data.optString("moneyManageTypeName", "");
            subtitle = data.optString("subtitle", "");

            list = new ArrayList<String>();
            JSONArray obj = data.optJSONArray("list");
            if (obj != null) {
                for (int i = 0; i < obj.length(); i++) {
                    try {
                        // An element whose get throws JSONException is skipped, so the result can
                        // be shorter than the array.
                        String str = (String) obj.get(i);
                        list.add(str);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            securityList = new ArrayList<String>();
            JSONArray securityArray = data.optJSONArray("securityList");
            if (securityArray != null) {
                for (int i = 0; i < securityArray.length(); i++) {
                    try {
                        String str = (String) securityArray.get(i);
                        securityList.add(str);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            // Unlike the two string lists, an entry is added on every pass, even after a caught
            // JSONException, so the list length follows the array length.
            introductionList = new ArrayList<Introduction>();
            JSONArray array = data.optJSONArray("introductionList");
            if (array != null) {
                Introduction introduction = null;
                for (int i = 0; i < array.length(); i++) {
                    try {
                        // Introduction parses its own title and content array, so this class only
                        // hands over each element object.
                        introduction = new Introduction(
                                (JSONObject) array.get(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    introductionList.add(introduction);
                }
            }

        }
    }

    public String getContractUrl() {
        return contractUrl;
    }

    public String getProjectMoneyTitle() {
        return projectMoneyTitle;
    }

    public String getProjectMoneyValue() {
        return projectMoneyValue;
    }

    public String getPayintentPeriodTitle() {
        return payintentPeriodTitle;
    }

    public String getPayintentPeriodValue() {
        return payintentPeriodValue;
    }

    public String getRepayWayTitle() {
        return repayWayTitle;
    }

    public String getRepayWayValue() {
        return repayWayValue;
    }

    public List<Introduction> getIntroductionList() {
        return introductionList;
    }

    public String getMoneyManageTypeName() {
        return moneyManageTypeName;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
