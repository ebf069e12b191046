/*
 * Holds the outcome of opening a system red envelope. The constructor fixes the action tag and API
 * path, toRequestJson sends an empty body, and parseResponse fills the prize and display fields
 * from the reply. getHintText switches on prizeType, so it must only be called after parseResponse
 * has run: switching on a null String throws a NullPointerException.
 */
package com.welberel.financing.global.domain;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 系统红包点开后返回的结果
 */
public class GiftMoneySysTakeEntity extends BaseEntity implements Serializable {

    private String       linkType;
    private String       link;
    private String       prizeType;
    private String       prizeImg;
    private String       title;
    private String       content;
    private String       navTitle;


    public GiftMoneySysTakeEntity() {
        super();
        // actionName and apiPath are not declared here, so they come from BaseEntity; every
        // instance is bound to this one path.
        this.actionName = "TAG_GIFTMONEY_TAKE_SYS";
        this.apiPath = "/activity/sysredenvelope/open/v3.3";
    }


    @Override
    public JSONObject toRequestJson() {
        return new JSONObject();
    }


    @Override
    public void parseResponse(JSONObject data) throws Exception {
        // The base class handles the shared part of the reply first. Missing keys then give the
        // library's empty-string fallback.
        super.parseResponse(data);
        linkType = data.optString("linkType");
        link = data.optString("link");
        prizeType = data.optString("prizeType");
        prizeImg = data.optString("prizeImg");
        title = data.optString("title");
        navTitle = data.optString("navTitle");
        content = data.optString("content");
    }

    public String getHintText() {
        String hintText = null;
        // Prize type "1" gives the hint about the red-envelope list and "2" the hint about
        // interest-rate boost cards. "3" and any other value leave hintText null, so callers must
        // handle null.
        switch (prizeType) {
            case "1":
                hintText = "已存入“我的红包”，去查看";
                break;
            case "2":
                hintText = "已存入“加息卡”，去查看";
                break;
            case "3":

                break;

        }
        return hintText;
    }

    public String getPrizeType() {
        return prizeType;
    }

    public String getPrizeImg() {
        return prizeImg;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getNavTitle() {
        return navTitle;
    }

    @Override
    public String toString() {
        return "GiftMoneySysTakeEntity{" +
                "linkType='" + linkType + '\'' +
                ", link='" + link + '\'' +
                ", prizeType='" + prizeType + '\'' +
                ", prizeImg='" + prizeImg + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", navTitle='" + navTitle + '\'' +
                '}';
    }
}
