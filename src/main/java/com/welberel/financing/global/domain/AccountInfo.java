/*
 * Holds a user's account profile built from a JSON response, and carries part of it between
 * Android components as a Parcelable. The JSON constructor fills every string field and an
 * optional nested AchieveTaskEntity. The Parcel constructor and writeToParcel move only ten of
 * those strings, in one fixed order that both sides must share. Flag-style fields are kept as
 * strings and exposed as booleans that are true only for the value "1".
 */
package com.welberel.financing.global.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONObject;

public class AccountInfo extends BaseEntity implements Parcelable {

    private String idCard;
    private String accountMoney;
    private String name;
    private String imgPath;
    private String phone;
    private String accountDate;
    private String icon;
    private String content;
    private String animationEffect;
    private String address;
    private String levelName;
    private String birthFrame;
    private String taskFinish;
    private String id;
    private AchieveTaskEntity task;

    /**
     * Parses the response after BaseEntity has seen it; with a null response every field stays
     * null. For a missing key optString returns an empty string, so after this constructor each
     * string field holds either the parsed value or an empty string.
     */
    public AccountInfo(JSONObject resp) {
        super(resp);
        if (resp != null) {
            idCard = (resp.optString("idCard") == null) ? "" : resp.optString("idCard");
            accountMoney = (resp.optString("accountMoney") == null) ? "" : resp.optString("accountMoney");
            name = (resp.optString("name") == null) ? "" : resp.optString("name");
            levelName = TextUtils.isEmpty(resp.optString("levelName")) ? "" : resp.optString("levelName");
            birthFrame = TextUtils.isEmpty(resp.optString("birthFrame")) ? "" : resp.optString("birthFrame");
            imgPath = (resp.optString("imgPath") == null) ? "" : resp.optString("imgPath");
            address = (resp.optString("address") == null) ? "" : resp.optString("address");
            phone = (resp.optString("phone") == null) ? "" : resp.optString("phone");
            accountDate = (resp.optString("accountDate") == null) ? "" : resp.optString("accountDate");
            icon = (resp.optString("icon") == null) ? "" : resp.optString("icon");
            content = (resp.optString("content") == null) ? "" : resp.optString("content");
            animationEffect = (resp.optString("animationEffect") == null) ? "" : resp.optString("animationEffect");
            taskFinish = (resp.optString("taskFinish") == null) ? "" : resp.optString("taskFinish");
            id = (resp.optString("id") == null) ? "" : resp.optString("id");
            // task stays null when the response has no "task" object, so callers of getTask must
            // handle null.
            if (resp.optJSONObject("task") != null) {
                task = new AchieveTaskEntity(resp.optJSONObject("task"));
            }
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes; adding or reordering a field on one side
     * without the other shifts every later value. levelName, birthFrame, taskFinish, id and task
     * are not in the parcel, so an unparcelled copy has them null, and isBirthFrame and
     * isTaskFinish return false for it.
     */
    protected AccountInfo(Parcel in) {
        idCard = in.readString();
        accountMoney = in.readString();
        name = in.readString();
        imgPath = in.readString();
        phone = in.readString();
        accountDate = in.readString();
        icon = in.readString();
        content = in.readString();
        animationEffect = in.readString();
        address = in.readString();
    }

    public static final Creator<AccountInfo> CREATOR = new Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel in) {
            return new AccountInfo(in);
        }

        @Override
        public AccountInfo[] newArray(int size) {
            return new AccountInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idCard);
        dest.writeString(accountMoney);
        dest.writeString(name);
        dest.writeString(imgPath);
        dest.writeString(phone);
        dest.writeString(accountDate);
        dest.writeString(icon);
        dest.writeString(content);
        dest.writeString(animationEffect);
        dest.writeString(address);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getAddress() {
        return address;
    }

    public String getAccountMoney() {
        return accountMoney;
    }

    /**
     * True only for the exact string "1"; "0", an empty string or null give false, and
     * isTaskFinish and isBirthFrame follow the same rule.
     */
    public boolean isAnimationEffect() {
        return "1".equals(animationEffect);
    }

    public boolean isTaskFinish() {
        return "1".equals(taskFinish);
    }

    public AchieveTaskEntity getTask() {
        return task;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgPath() {
        return imgPath;
    }

    /**
     * The only setter, so imgPath is the one field that can change after parsing; a later
     * writeToParcel sends the new value.
     */
    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isBirthFrame() {
        return "1".equals(birthFrame);
    }

    public String getAccountDate() {
        return accountDate;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getIcon() {
        return icon;
    }


    public String getContent() {
        return content;
    }

}
