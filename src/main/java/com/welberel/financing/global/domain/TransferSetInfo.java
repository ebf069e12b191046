/*
 * Parses the setup data for a transfer. Top-level keys go through setters into String fields, with
 * "0.00" as the fallback for transferMoney, obtainIncome and futureIncome and "" for the rest. The
 * scaleCopys array becomes a list of ScaleCopy in array order, each pairing a copy text with a
 * scale string that falls back to "0.0". ScaleCopy is an inner class, so each instance belongs to
 * the TransferSetInfo that built it.
 */
package com.welberel.financing.global.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransferSetInfo extends BaseEntity implements Serializable {

    private String orderId;
    private String transferMoney;
    private String orderLimit;
    private String obtainIncome;
    private String agreementCopy;
    private String agreementURL;
    private String futureIncome;

    public TransferSetInfo(JSONObject jsonObject) {
        super(jsonObject);
        if (jsonObject != null) {
            setOrderId(jsonObject.optString("orderId", ""));
            setTransferMoney(jsonObject.optString("transferMoney", "0.00"));
            setOrderLimit(jsonObject.optString("orderLimit", ""));
            setObtainIncome(jsonObject.optString("obtainIncome", "0.00"));
            setAgreementCopy(jsonObject.optString("agreementCopy", ""));
            // The JSON key is agreementURL, while the accessor pair is named getAgreementUrl and
            // setAgreementUrl.
            setAgreementUrl(jsonObject.optString("agreementURL", ""));
            setFutureIncome(jsonObject.optString("futureIncome", "0.00"));

            // Created before the array is checked, so an absent scaleCopys key yields an empty
            // list. A null response object leaves scaleCopies null.
            scaleCopies = new ArrayList<ScaleCopy>();
            JSONArray scaleCopysArray = jsonObject.optJSONArray("scaleCopys");
            // Kept across iterations. If get(i) throws, the previous ScaleCopy (or null at i = 0)
            // is appended again, so the list length always equals the array length.
            ScaleCopy scaleCopyInfo = null;
            if (scaleCopysArray != null) {
                for (int i = 0; i < scaleCopysArray.length(); ++i) {
                    try {
                        scaleCopyInfo = new ScaleCopy((JSONObject) scaleCopysArray.get(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    scaleCopies.add(scaleCopyInfo);
                }
            }
        }
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTransferMoney() {
        return transferMoney;
    }

    public void setTransferMoney(String transferMoney) {
        this.transferMoney = transferMoney;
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

    public String getAgreementCopy() {
        return agreementCopy;
    }

    public void setAgreementCopy(String agreementCopy) {
        this.agreementCopy = agreementCopy;
    }

    public String getAgreementUrl() {
        return agreementURL;
    }

    public void setAgreementUrl(String agreementURL) {
        this.agreementURL = agreementURL;
    }

    public List<ScaleCopy> getScaleCopies() {
        return scaleCopies;
    }

    /**
     * Declared after its getter and assigned only in the constructor above.
     */
    private List<ScaleCopy> scaleCopies;

    /**
     * Serializable like its outer class. Because it is an inner class, a serialized instance also
     * includes its enclosing TransferSetInfo.
     */
    public class ScaleCopy implements Serializable {

        private String copy;
        private String scale;

        public ScaleCopy(JSONObject json) {
            // A null element leaves both fields null rather than taking the "" and "0.0"
            // fallbacks.
            if (json != null) {
                setCopy(json.optString("copy", ""));
                setScale(json.optString("scale", "0.0"));
            }
        }

        public String getCopy() {
            return copy;
        }

        public void setCopy(String copy) {
            this.copy = copy;
        }

        public String getScale() {

            return scale;

        }

        public void setScale(String scale) {
            this.scale = scale;
        }
    }

    public String getFutureIncome() {
        return futureIncome;
    }

    public void setFutureIncome(String futureIncome) {
        this.futureIncome = futureIncome;
    }

}
