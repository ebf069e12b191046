/*
 * Holds the balances shown on the investment page, parsed from numeric keys with 0 as the fallback
 * for missing or non-numeric values. With null data every field keeps Java's default of 0.
 */
package com.welberel.financing.global.domain;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 投资页面可用余额
 *
 */
public class InvestMoneyInfo extends BaseEntity implements Serializable {

    /**
     * 活期余额
     */
    public double curMoney;

    /**
     * 非累计余额
     */
    public double regMoney;

    /**
     * 代金券余额
     */
    public int expMoney;

    /**
     * 总余额
     */
    public double totalMoney;

    /**
     * 不定期是否有加息卡 * 0：无 1：有
     */
    public int freeAddExist;

    /**
     * 定期是否有加息卡 * 0：无 1：有
     */
    public int termAddExist;


    public InvestMoneyInfo(JSONObject data) {
        super(data);
        if (data != null) {
            curMoney = data.optDouble("curMoney",0d);
            // expMoney is an int, so a decimal value is truncated: 12.8 becomes 12.
            expMoney = data.optInt("expMoney", 0);
            regMoney = data.optDouble("regMoney",0d);
            totalMoney = data.optDouble("totalMoney",0d);
            // Both flags are kept as the ints sent, 0 or 1 by the field comments; any other
            // integer is stored as received.
            freeAddExist = data.optInt("freeAddExist", 0);
            termAddExist = data.optInt("termAddExist", 0);
        }
    }

    public double getCurMoney() {
        return curMoney;
    }

    public int getExpMoney() {
        return expMoney;
    }

    public double getRegMoney() {
        return regMoney;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public int getFreeAddExist() {
        return freeAddExist;
    }

    public int getTermAddExist() {
        return termAddExist;
    }

}
