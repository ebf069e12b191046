/*
 * Holds one detail link entry (url, tag line, status, parameter and title), read from JSON and
 * passed between Android components as a Parcelable.
 */
package com.welberel.financing.global.domain;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class DetailsList implements Parcelable {
    /**
     * Fields are public, so callers can read them directly besides getUrl.
     */
    public String url;
    public String tagLine;
    public String statusEnum;
    public String param;
    public String title;


    /**
     * A null json leaves every field null. Missing keys give "".
     */
    public DetailsList(JSONObject json) {
        if (json != null) {
            setParam(json.optString("param", ""));
            setStatusEnum(json.optString("statusEnum", ""));
            setTagLine(json.optString("tagLine", ""));
            setTitle(json.optString("title", ""));
            setUrl(json.optString("url", ""));

        }
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setStatusEnum(String statusEnum) {
        this.statusEnum = statusEnum;
    }

    public void setTagLine(String tagLine) {
        this.tagLine = tagLine;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The read order param, statusEnum, tagLine, title, url must stay in step with writeToParcel.
     */
    protected DetailsList(Parcel in) {
        param = in.readString();
        statusEnum = in.readString();
        tagLine = in.readString();
        title = in.readString();
        url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(param);
        dest.writeString(statusEnum);
        dest.writeString(tagLine);
        dest.writeString(title);
        dest.writeString(url);
    }

    /**
     * Parcelable types need this public static CREATOR for Android to rebuild instances.
     */
    public static final Creator<DetailsList> CREATOR = new Creator<DetailsList>() {
        @Override
        public DetailsList createFromParcel(Parcel in) {
            return new DetailsList(in);
        }

        @Override
        public DetailsList[] newArray(int size) {
            return new DetailsList[size];
        }
    };
}
