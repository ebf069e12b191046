/*
 * Carries one sign-in record, a day string and an income string, and makes it Parcelable so it can
 * pass through an Android Parcel.
 */
package com.welberel.financing.global.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 签到信息
 *
 */
public class SignRecordInfo implements Parcelable {
    /**签到时间*/
    public String day;
    /**签到积分*/
    public String signinIncome;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getSigninIncome() {
        return signinIncome;
    }

    public void setSigninIncome(String signinIncome) {
        this.signinIncome = signinIncome;
    }

    @Override
    public int describeContents() {
        // Returns 0, meaning the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read the strings in this same order, day then signinIncome,
        // or the two values swap.
        dest.writeString(this.day);
        dest.writeString(this.signinIncome);
    }

    public SignRecordInfo() {
    }

    protected SignRecordInfo(Parcel in) {
        this.day = in.readString();
        this.signinIncome = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to create arrays of them.
     */
    public static final Parcelable.Creator<SignRecordInfo> CREATOR = new Parcelable.Creator<SignRecordInfo>() {
        @Override
        public SignRecordInfo createFromParcel(Parcel source) {
            return new SignRecordInfo(source);
        }

        @Override
        public SignRecordInfo[] newArray(int size) {
            return new SignRecordInfo[size];
        }
    };
}
