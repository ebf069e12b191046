/*
 * Reads one advertisement from JSON and can travel between screens as a Parcelable. Both paths
 * fill the same nine fields, and the parcel form must keep them in one fixed order.
 */
package com.welberel.financing.global.domain;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One advertisement entry: a splash ad, a home banner, icon, help text or product card. type 1
 * opens urlContent as a web page titled urlName; type 2 opens the app page chosen by actionId.
 */
public class Advertisement implements Parcelable {
    private String imageUrl;
    private String urlName;
    private String urlContent;
    private String name;
    private String title;
    private String description;
    private int type;
    private int actionId;
    private int cookieFlag;

    /**
     * A null json leaves every field empty.
     */
    public Advertisement(JSONObject json) {
        if (json != null) {
            // The explicit "" fallback keeps every string non-null whenever json is present.
            imageUrl = json.optString("imageUrl", "");
            urlName = json.optString("urlName", "");
            urlContent = json.optString("urlContent", "");
            name = json.optString("name", "");
            title = json.optString("title", "");
            description = json.optString("description", "");
            // optInt returns 0 for a missing or non-numeric key, so type 0 matches neither the
            // web-page case nor the app-page case.
            type = json.optInt("type");
            actionId = json.optInt("actionId");
            cookieFlag = json.optInt("cookieFlag");
        }
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Advertisement(Parcel in) {
        imageUrl = in.readString();
        urlName = in.readString();
        urlContent = in.readString();
        name = in.readString();
        title = in.readString();
        description = in.readString();
        // Strings come first, then the three ints. A new field must be added at the same position
        // here and in writeToParcel, or every later field shifts.
        type = in.readInt();
        actionId = in.readInt();
        cookieFlag = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so an instance built from a null json still round-trips with
        // null strings.
        dest.writeString(imageUrl);
        dest.writeString(urlName);
        dest.writeString(urlContent);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeInt(type);
        dest.writeInt(actionId);
        dest.writeInt(cookieFlag);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances from a
     * parcel.
     */
    public static final Parcelable.Creator<Advertisement> CREATOR = new Parcelable.Creator<Advertisement>() {
        @Override
        public Advertisement createFromParcel(Parcel in) {
            return new Advertisement(in);
        }

        @Override
        public Advertisement[] newArray(int size) {
            return new Advertisement[size];
        }
    };

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrlName() {
        return urlName;
    }

    public String getUrlContent() {
        return urlContent;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getType() {
        return type;
    }

    public int getActionId() {
        return actionId;
    }

    public int getCookieFlag() {
        return cookieFlag;
    }
}
