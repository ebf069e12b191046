/*
 * Describes one bank with public fields. Its only constructor fills them in parameter order, so
 * every caller that creates one must supply all seven values.
 */
package com.welberel.financing.entity.member;

public class BankEntityVo {
    public String bankID;
    public String bankName;
    public String bankCode;
    public String bankLogo;
    /**
     * A boxed Integer, so unlike the two double limits below it can hold null.
     */
    public Integer sequence;
    public double singleLimit;
    public double singleDayLimit;
    public BankEntityVo(String bankID, String bankName, String bankCode, String bankLogo, Integer sequence,double singleLimit, double singleDayLimit) {
        super();
        this.bankID = bankID;
        this.bankName = bankName;
        this.bankCode = bankCode;
        this.bankLogo = bankLogo;
        this.sequence = sequence;
        this.singleLimit = singleLimit;
        this.singleDayLimit = singleDayLimit;
    }
    
    
}
