/*
 * Mutable holder for one trade row. TradeRecoderTotle fills every field from a rows element, so
 * the fallback values a row ends up with come from that parser, not from this class.
 */
package com.welberel.financing.global.domain;

/**
 * An instance made directly has null strings and zero codes until the setters run.
 */
public class TradeRecoderAll {

    /**
     * Amounts are kept as text. The parser substitutes "0.00" when redeemMoney, redeemIncome or
     * tradeMoney is absent.
     */
    private String redeemMoney;
    private String redeemIncome;
    private String freeMatchDesc;
    private String withdrawFeeDesc;
    private String tradeType;
    /**
     * These are numeric codes kept beside the text labels tradeState and tradeType. The parser
     * sets 0 when a code is absent or not an integer.
     */
    private int tradeStateValue;
    private int tradeTypeValue;
    private String tradeMoney;
    /**
     * Kept as the server's text. The parser uses "0000-00-00 00:00:00" when the key is absent.
     */
    private String createDate;
    private String tradeState;

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getWithdrawFeeDesc() {
        return withdrawFeeDesc;
    }

    public String getTradeMoney() {
        return tradeMoney;
    }

    public void setTradeMoney(String tradeMoney) {
        this.tradeMoney = tradeMoney;
    }

    public void setTradeState(String tradeState) {
        this.tradeState = tradeState;
    }

    public int getTradeStateValue() {
        return tradeStateValue;
    }

    public void setTradeStateValue(int tradeStateValue) {
        this.tradeStateValue = tradeStateValue;
    }

    public void setWithdrawFeeDesc(String withdrawFeeDesc) {
        this.withdrawFeeDesc = withdrawFeeDesc;
    }

    public String getFreeMatchDesc() {
        return freeMatchDesc;
    }

    public void setFreeMatchDesc(String freeMatchDesc) {
        this.freeMatchDesc = freeMatchDesc;
    }

    public String getRedeemMoney() {
        return redeemMoney;
    }

    public void setRedeemMoney(String redeemMoney) {
        this.redeemMoney = redeemMoney;
    }

    public String getRedeemIncome() {
        return redeemIncome;
    }

    public void setRedeemIncome(String redeemIncome) {
        this.redeemIncome = redeemIncome;
    }

    public void setTradeTypeValue(int tradeTypeValue) {
        this.tradeTypeValue = tradeTypeValue;
    }
}
