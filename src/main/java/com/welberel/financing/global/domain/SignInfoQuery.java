/*
 * Parses the signing-status reply into thirteen string fields and can be sent between screens as a
 * Parcelable. The JSON constructor first lets BaseEntity read the common reply fields, then copies
 * the rest. The parcel path skips BaseEntity and rebuilds only these thirteen strings, in the
 * order shared with writeToParcel.
 */
package com.welberel.financing.global.domain;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Reply of /recharge/issigned: the user's depository account, real-name data and bound card.
 * An empty bankCardNumber means no card is bound yet; an empty depositoryAccount means no
 * depository account is open. Passed to BoundBankCardActivity as the Parcelable "signInfoQuery".
 */
public class SignInfoQuery extends BaseEntity implements Parcelable {

    private String realName;
    private String idCard;
    private String bankCardNumber;
    private String depositoryAccount;
    private String bankName;
    private String bankCode;
    private String cardId;
    private String money;
    private String dailyLimit;
    private String singleLimit;
    private String limitHint;
    private String rechargeTip;
    /**
     * limit, dailyLimit and singleLimit are kept as text and never parsed here.
     */
    private String limit;

    /**
     * With null data every field stays null.
     */
    public SignInfoQuery(JSONObject data) {
        super(data);
        if (data != null) {
            // With data present, each field becomes the value's text, or an empty string when the
            // key is missing.
            realName = data.optString("realName") == null ? "" : data.optString("realName");
            idCard = data.optString("idCard") == null ? "" : data.optString("idCard");
            bankCardNumber = data.optString("bankCardNumber") == null ? "" : data.optString("bankCardNumber");
            depositoryAccount = data.optString("depositoryAccount") == null ? "" : data.optString("depositoryAccount");
            bankName = data.optString("bankName") == null ? "" : data.optString("bankName");
            bankCode = data.optString("bankCode") == null ? "" : data.optString("bankCode");
            cardId = data.optString("cardId") == null ? "" : data.optString("cardId");
            money = data.optString("money") == null ? "" : data.optString("money");
            dailyLimit = data.optString("dailyLimit") == null ? "" : data.optString("dailyLimit");
            singleLimit = data.optString("singleLimit") == null ? "" : data.optString("singleLimit");
            limitHint = data.optString("limitHint") == null ? "" : data.optString("limitHint");
            rechargeTip = data.optString("rechargeTip") == null ? "" : data.optString("rechargeTip");
            limit = data.optString("limit") == null ? "" : data.optString("limit");
        }
    }

    /**
     * Reads must follow the order of writeToParcel. Only the reply fields travel; state and
     * message do not.
     */
    protected SignInfoQuery(Parcel in) {
        // The implicit super() call means BaseEntity must keep a no-argument constructor for this
        // path.
        realName = in.readString();
        idCard = in.readString();
        bankCardNumber = in.readString();
        depositoryAccount = in.readString();
        bankName = in.readString();
        bankCode = in.readString();
        cardId = in.readString();
        money = in.readString();
        dailyLimit = in.readString();
        singleLimit = in.readString();
        limitHint = in.readString();
        rechargeTip = in.readString();
        limit = in.readString();
    }

    /**
     * Android finds this static CREATOR by name when it rebuilds the object from an Intent extra.
     */
    public static final Creator<SignInfoQuery> CREATOR = new Creator<SignInfoQuery>() {
        @Override
        public SignInfoQuery createFromParcel(Parcel in) {
            return new SignInfoQuery(in);
        }

        @Override
        public SignInfoQuery[] newArray(int size) {
            return new SignInfoQuery[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so an instance built with null data parcels and restores with
        // the same nulls.
        dest.writeString(realName);
        dest.writeString(idCard);
        dest.writeString(bankCardNumber);
        dest.writeString(depositoryAccount);
        dest.writeString(bankName);
        dest.writeString(bankCode);
        dest.writeString(cardId);
        dest.writeString(money);
        dest.writeString(dailyLimit);
        dest.writeString(singleLimit);
        dest.writeString(limitHint);
        dest.writeString(rechargeTip);
        // A new field must be written at the same position it is read in the parcel constructor; a
        // mismatch shifts every later string.
        dest.writeString(limit);
    }

    public String getRealName() {
        return realName;
    }

    /** The ID card number. */
    public String getPersonalId() {
        return idCard;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public String getDepositoryAccount() {
        return depositoryAccount;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCode() {
        return bankCode;
    }

    /** Id of the bound card, sent as cardID with a recharge. */
    public String getCardId() {
        return cardId;
    }

    /** Account balance. */
    public String getMoney() {
        return money;
    }

    /**
     * Both limits are strings, so callers must parse them before comparing amounts.
     */
    public String getDailyLimit() {
        return dailyLimit;
    }

    public String getSingleLimit() {
        return singleLimit;
    }

    /** Text shown when an amount is above the single limit. */
    public String getLimitHint() {
        return limitHint;
    }

    public String getRechargeTip() {
        return rechargeTip;
    }

    /** Most cards a user may bind, as an integer string. */
    public String getLimit() {
        return limit;
    }
}
