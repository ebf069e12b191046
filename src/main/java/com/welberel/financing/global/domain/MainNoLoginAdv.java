/*
 * An Advertisement that also carries a rate string, read from "rate" (default "") after the base
 * class has parsed the same JSON object. The Parcel path mirrors this order: the superclass writes
 * and reads its part first and rate follows. Both sides must keep rate last.
 */
package com.welberel.financing.global.domain;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class MainNoLoginAdv extends Advertisement {
    private String rate;

    public MainNoLoginAdv(JSONObject json) {
        super(json);

        setRate(json.optString("rate", ""));
    }

    protected MainNoLoginAdv(Parcel in) {
        super(in);

        this.rate = in.readString();
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(this.rate);
    }

    /**
     * Declared for the Advertisement type but always builds a MainNoLoginAdv, so an object read
     * through it keeps its rate.
     */
    public static final Parcelable.Creator<Advertisement> CREATOR = new Parcelable.Creator<Advertisement>() {
        @Override
        public Advertisement createFromParcel(Parcel in) {
            return new MainNoLoginAdv(in);
        }

        @Override
        public Advertisement[] newArray(int size) {
            return new Advertisement[size];
        }
    };
}
