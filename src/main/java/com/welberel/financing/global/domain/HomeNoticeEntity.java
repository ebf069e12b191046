/*
 * Extends Advertisement with notice display fields (show type, show time and notice id) that can
 * be built from JSON or sent through an Android Parcel. The Parcel constructor and writeToParcel
 * must handle these three strings in the same order, after the Advertisement part. Otherwise the
 * values are read into the wrong fields.
 */
package com.welberel.financing.global.domain;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class HomeNoticeEntity extends Advertisement {
  private String showType;
  private String showTime;
  private String noticeId = "";

  protected HomeNoticeEntity(Parcel in) {
    super(in);
    showTime = in.readString();
    showType = in.readString();
    noticeId = in.readString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(showTime);
    dest.writeString(showType);
    dest.writeString(noticeId);
  }

  /**
   * data must not be null, because optString is called on it directly. Each field defaults to an
   * empty string when its key is missing.
   */
  public HomeNoticeEntity(JSONObject data) {
    super(data);
    this.setShowTime(data.optString("showTime", ""));
    this.setShowType(data.optString("showType", ""));
    this.setNoticeId(data.optString("noticeId", ""));
  }

  /**
   * Declared with the Advertisement type, but each parcel is rebuilt as a HomeNoticeEntity.
   */
  public final static Parcelable.Creator<Advertisement> CREATOR = new Parcelable.Creator<Advertisement>() {
    @Override
    public Advertisement createFromParcel(Parcel source) {
      return new HomeNoticeEntity(source);
    }

    @Override
    public Advertisement[] newArray(int size) {
      return new Advertisement[size];
    }
  };

  public String getShowType() {
    return showType;
  }

  public String getShowTime() {
    return showTime;
  }

  public String getNoticeId() {
    return noticeId;
  }

  public void setShowType(String showType) {
    this.showType = showType;
  }

  public void setShowTime(String showTime) {
    this.showTime = showTime;
  }

  public void setNoticeId(String noticeId) {
    this.noticeId = noticeId;
  }
}
