/*
 * Holds the investment list screen's response: FreedList items from "list", Banner items from
 * "bannerList", a bank rate string, and the state and message. The JSON constructor builds
 * everything from one response object. The Parcel constructor and writeToParcel carry the same
 * five fields between components. The getStateCode and getMessage overrides and their setters use
 * the state3 and message fields declared here, so callers going through those methods see the
 * values parsed from "state" and "message".
 */
package com.welberel.financing.global.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe: banners：bannerList 中的信息，list：列表
 **/
public class InvestmenlistInfoNew extends BaseEntity implements Parcelable {
    /**
     * Backs getStateCode and setStateCode; parsed from the "state" key, and 0 when that key is
     * absent.
     */
    public int state3;
    public String message;
    public List<FreedList> freedLists;
    public List<Banner> banners;
    public String bankRate;

    public String getBankRate() {
        return bankRate;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public List<FreedList> getFreedLists() {
        return freedLists;
    }

    @Override
    public int getStateCode() {
        return state3;
    }

    @Override
    public void setStateCode(int stateCode) {
        this.state3 = stateCode;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Both lists are created even when their arrays are missing. So for a non-null response,
     * getBanners and getFreedLists return empty lists rather than null. For a null response, the
     * fields declared here keep their defaults.
     */
    public InvestmenlistInfoNew(JSONObject response) {
        super(response);
        if (response != null) {
            freedLists = new ArrayList<>();
            FreedList freedList = null;
            JSONArray freedArray = response.optJSONArray("list");
            if (freedArray != null) {
                for (int i = 0; i < freedArray.length(); i++) {
                    try {
                        freedList = new FreedList((JSONObject) freedArray.get(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    freedLists.add(freedList);
                }
            }
            banners = new ArrayList<>();
            Banner banner = null;
            JSONArray bannerArray = response.optJSONArray("bannerList");
            if (bannerArray != null) {
                for (int i = 0; i < bannerArray.length(); i++) {
                    try {
                        banner = new Banner((JSONObject) bannerArray.get(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    banners.add(banner);
                }
            }
            // Missing keys fall back to text and numbers: bankRate becomes "0.0", state3 becomes 0
            // and message becomes "".
            bankRate = response.optString("bankRate", "0.0");
            state3 = response.optInt("state", 0);
            message = response.optString("message", "");
        }
    }

    /**
     * Android rebuilds the object from a Parcel through this static field, which calls the
     * protected Parcel constructor.
     */
    public static final Creator<InvestmenlistInfoNew> CREATOR = new Creator<InvestmenlistInfoNew>() {
        @Override
        public InvestmenlistInfoNew createFromParcel(Parcel in) {
            return new InvestmenlistInfoNew(in);
        }

        @Override
        public InvestmenlistInfoNew[] newArray(int size) {
            return new InvestmenlistInfoNew[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes: banners, freedLists, state3, message,
     * bankRate. Changing one side without the other shifts every later field.
     */
    protected InvestmenlistInfoNew(Parcel in) {
        banners = in.createTypedArrayList(Banner.CREATOR);
        freedLists = in.createTypedArrayList(FreedList.CREATOR);
        state3 = in.readInt();
        message = in.readString();
        this.bankRate = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(banners);
        parcel.writeTypedList(freedLists);
        parcel.writeInt(this.state3);
        parcel.writeString(message);
        parcel.writeString(this.bankRate);
    }

}
