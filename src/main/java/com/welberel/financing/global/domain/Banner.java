/*
 * Holds one banner: cover image, title, link, parameter, action, skip type and a cookie flag. It
 * is built from JSON or passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the seven fields in the same order, and CREATOR is what Android
 * uses to rebuild an instance.
 */
package com.welberel.financing.global.domain;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class Banner implements Parcelable {
    private int action;
    private int skipType;
    private String cover;
    private String param;
    private String title;
    private String url;
    private int cookieFlag;

    public Banner() {

    }

    public Banner(JSONObject json) {
        super();
        if (json != null) {
            // The JSON key is "action_" with a trailing underscore. Missing int keys give 0 and
            // missing strings give "".
            setAction(json.optInt("action_", 0));
            setCover(json.optString("cover", ""));
            setParam(json.optString("param", ""));
            setTitle(json.optString("title", ""));
            setUrl(json.optString("url", ""));
            setSkipType(json.optInt("skipType"));
            setCookieFlag(json.optInt("cookieFlag", 0));
        }
    }

    public int getSkipType() {
        return skipType;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    /**
     * The read order must match writeToParcel exactly: action, cover, param, title, url, skipType,
     * cookieFlag. A new field has to be added at the same position in both methods.
     */
    protected Banner(Parcel in) {
        action = in.readInt();
        cover = in.readString();
        param = in.readString();
        title = in.readString();
        url = in.readString();
        skipType = in.readInt();
        cookieFlag = in.readInt();
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public int getCookieFlag() {
        return cookieFlag;
    }

    public void setCookieFlag(int cookieFlag) {
        this.cookieFlag = cookieFlag;
    }

    /**
     * 0 means no special objects such as file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(action);
        dest.writeString(cover);
        dest.writeString(param);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeInt(skipType);
        dest.writeInt(cookieFlag);
    }

    /**
     * Parcelable types need this public static CREATOR for Android to unmarshal them.
     */
    public static final Creator<Banner> CREATOR = new Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel in) {
            return new Banner(in);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };
}
