/*
 * Holds one investment record: purchase time and amount, interest start and end times, order and
 * record ids, product name, promised income, and text for rate increase, transfer state and
 * investment state. Values arrive through the no-arg constructor and setters and are read back
 * through the getters. The Parcel constructor and writeToParcel copy all twelve fields in one
 * fixed order, which differs from the order the fields are declared.
 */
package com.welberel.financing.global.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One row of my investments. The JSON list parser fills it through the setters, and it can be
 * passed between components as a Parcelable, or inside the Serializable list that holds it.
 */
public class InvestmentMoneyInfo implements Parcelable, Serializable {
    public String buyDateTime;
    /**
     * Purchase amount as a double; the list parser stores 0 here when "buyMoney" is absent.
     */
    public double buyMoney;
    public String endinInterestTime;
    public String orderId;
    public String moneyManageName;
    //转让状态字符串
    private String transferStateStr;
    //转让时的原始订单号
    private String originalOrder;
    /**
     * Promised income as a double; the list parser stores 0 when "promisIncomeSum" is absent.
     */
    public double promisIncomeSum;
    public String startinInterestTime;
    //加息信息的字符串
    private String addRateString;
    // 投资状态描述
    private String investStateDesc;
    public String investRecordId;

    /**
     * Used by the list parser, which then calls each setter; any field that is not set stays null
     * or 0.
     */
    public InvestmentMoneyInfo() {
    }

    public String getBuyDateTime() {
        return buyDateTime;
    }

    public void setBuyDateTime(String buyDateTime) {
        this.buyDateTime = buyDateTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public double getPromisIncomeSum() {
        return promisIncomeSum;
    }

    public void setPromisIncomeSum(double promisIncomeSum) {
        this.promisIncomeSum = promisIncomeSum;
    }

    public double getBuyMoney() {
        return buyMoney;
    }

    public void setBuyMoney(double buyMoney) {
        this.buyMoney = buyMoney;
    }

    public String getEndinInterestTime() {
        return endinInterestTime;
    }

    public void setEndinInterestTime(String endinInterestTime) {
        this.endinInterestTime = endinInterestTime;
    }

    public String getMoneyManageName() {
        return moneyManageName;
    }

    public void setMoneyManageName(String moneyManageName) {
        this.moneyManageName = moneyManageName;
    }

    public String getStartinInterestTime() {
        return startinInterestTime;
    }

    public void setStartinInterestTime(String startinInterestTime) {
        this.startinInterestTime = startinInterestTime;
    }

    public String getAddRateString() {
        return addRateString;
    }

    public void setAddRateString(String addRateString) {
        this.addRateString = addRateString;
    }

    public void setTransferStateStr(String transferStateStr) {
        this.transferStateStr = transferStateStr;
    }

    public String getTransferStateStr() {
        return transferStateStr;
    }

    public void setOriginalOrder(String originalOrder) {
        this.originalOrder = originalOrder;
    }

    public String getInvestStateDesc() {
        return investStateDesc;
    }

    public void setInvestStateDesc(String investStateDesc) {
        this.investStateDesc = investStateDesc;
    }

    public String getInvestRecordId() {
        return investRecordId;
    }

    public void setInvestRecordId(String investRecordId) {
        this.investRecordId = investRecordId;
    }

    /**
     * Android looks up this static field by name to rebuild the object; newArray only allocates
     * the array.
     */
    public static final Creator<InvestmentMoneyInfo> CREATOR = new Creator<InvestmentMoneyInfo>() {
        @Override
        public InvestmentMoneyInfo createFromParcel(Parcel in) {
            return new InvestmentMoneyInfo(in);
        }

        @Override
        public InvestmentMoneyInfo[] newArray(int size) {
            return new InvestmentMoneyInfo[size];
        }
    };

    /**
     * Reads in the same order writeToParcel writes. New fields must be added to both methods at
     * the same position, or every later value lands in the wrong field.
     */
    protected InvestmentMoneyInfo(Parcel in) {
        this.buyDateTime = in.readString();
        // readDouble must line up with writeDouble in the same slot; reading a string here would
        // misalign everything after it.
        this.buyMoney = in.readDouble();
        this.endinInterestTime = in.readString();
        this.orderId = in.readString();
        this.moneyManageName = in.readString();
        this.promisIncomeSum = in.readDouble();
        this.startinInterestTime = in.readString();
        this.addRateString = in.readString();
        this.transferStateStr = in.readString();
        this.originalOrder = in.readString();
        this.investStateDesc = in.readString();
        this.investRecordId = in.readString();
    }

    /**
     * 0 means none of the written values are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not consulted because every field is written as a plain string or
     * double.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.buyDateTime);
        parcel.writeDouble(this.buyMoney);
        parcel.writeString(this.endinInterestTime);
        parcel.writeString(this.orderId);
        parcel.writeString(this.moneyManageName);
        parcel.writeDouble(this.promisIncomeSum);
        parcel.writeString(this.startinInterestTime);
        parcel.writeString(this.addRateString);
        parcel.writeString(this.transferStateStr);
        parcel.writeString(this.originalOrder);
        parcel.writeString(this.investStateDesc);
        parcel.writeString(this.investRecordId);
    }
}
