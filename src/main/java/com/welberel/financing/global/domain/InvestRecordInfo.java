/*
 * A single investment record that Android can pass between components as a Parcelable.
 * writeToParcel and the Parcel constructor handle the five fields in one fixed order, with
 * buyMoney as a double among the strings. Both must change together: a Parcel has no field names,
 * so a mismatch shifts every later value. InvestRecordListInfo builds instances through the
 * no-argument constructor and the setters.
 */
package com.welberel.financing.global.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class InvestRecordInfo implements Parcelable {

    public String buyDateTime;
    public double buyMoney;
    public String orderNo;
    public String investPersonName;
    public String sequenceNum;

    /**
     * Reads in exactly the order writeToParcel writes: buyDateTime, buyMoney, orderNo,
     * investPersonName, sequenceNum.
     */
    protected InvestRecordInfo(Parcel in) {
        buyDateTime = in.readString();
        buyMoney = in.readDouble();
        orderNo = in.readString();
        investPersonName = in.readString();
        sequenceNum = in.readString();
    }

    public String getBuyDateTime() {
        return buyDateTime;
    }

    public void setBuyDateTime(String buyDateTime) {
        this.buyDateTime = buyDateTime;
    }

    public double getBuyMoney() {
        return buyMoney;
    }

    public void setBuyMoney(double buyMoney) {
        this.buyMoney = buyMoney;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getInvestPersonName() {
        return investPersonName;
    }

    public void setInvestPersonName(String investPersonName) {
        this.investPersonName = investPersonName;
    }

    public String getSequenceNum() {
        return sequenceNum;
    }

    public void setSequenceNum(String sequenceNum) {
        this.sequenceNum = sequenceNum;
    }

    public InvestRecordInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(buyDateTime);
        dest.writeDouble(buyMoney);
        dest.writeString(orderNo);
        dest.writeString(investPersonName);
        dest.writeString(sequenceNum);
    }

    /**
     * Used by Android to rebuild records from a Parcel and to size arrays of them.
     */
    public static final Creator<InvestRecordInfo> CREATOR = new Creator<InvestRecordInfo>() {
        @Override
        public InvestRecordInfo createFromParcel(Parcel in) {
            return new InvestRecordInfo(in);
        }

        @Override
        public InvestRecordInfo[] newArray(int size) {
            return new InvestRecordInfo[size];
        }
    };
}
