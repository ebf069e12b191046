/*
 * Holds the data for one share link: page address, title, tag line, cover image, status and
 * picture id. It is built either from a JSON object or from four given strings.
 */
package com.welberel.financing.global.domain;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 分享链接数据
 */
public class CommonShareEntity implements Serializable {
    private String url;
    private String tagLine;
    private String title;
    private String cover;
    private String status;
    private String picId;

    /**
     * json must not be null. Status comes from the statusEnum key, and each missing key gives "".
     */
    public CommonShareEntity(JSONObject json) {
        setCover(json.optString("cover", ""));
        setStatus(json.optString("statusEnum", ""));
        setTagLine(json.optString("tagLine", ""));
        setTitle(json.optString("title", ""));
        setUrl(json.optString("url", ""));
        setPicId(json.optString("picId", ""));
    }

    /**
     * status and picId stay null, so isEnabled returns false for objects built this way.
     */
    public CommonShareEntity(String url, String title, String tagLine, String cover) {
        this.url = url;
        this.title = title;
        this.tagLine = tagLine;
        this.cover = cover;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    /**
     * The check is exact and case-sensitive: "Enable" gives true, while "enable", "" or null give
     * false.
     */
    public boolean isEnabled() {
        return "Enable".equals(status);
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPicId() {
        return picId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCover() {
        return cover;
    }

    public void setTagLine(String tagLine) {
        this.tagLine = tagLine;
    }

    public String getTagLine() {
        return tagLine;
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
}
