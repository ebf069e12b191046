/*
 * Bean for one bound card, written through setters and read through getters. Every field is a
 * String, so the whole object serializes with no extra handling.
 */
package com.welberel.financing.global.domain;

import java.io.Serializable;

/**
 * One bank card of the card list, filled by MyBankCardList. Serializable, so a picked card can be
 * handed back in an Intent.
 */
public class MyBankCard implements Serializable {

    /**
     * Kept as the reply gives it; nothing here masks or formats the number.
     */
    private String cardNum;
    private String accountName;
    private String cardMsg;
    private String accountType;
    private String bankName;
    private String id;
    /**
     * balance, limitDay and limitSingle stay strings and are never parsed here.
     */
    private String balance;
    /**
     * Stored as given; nothing here checks its format.
     */
    private String color;
    private String limitDay;
    private String limitSingle;
    private String logo;
    private String cover;
    /**
     * Stored and returned unchanged; no value of it is interpreted here.
     */
    private String currentCardStatus;
    /** The list reply carries no source for these two; they stay null. */
    private String deleteText;
    private String unbindState;

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getCardMsg() {
        return cardMsg;
    }

    public void setCardMsg(String cardMsg) {
        this.cardMsg = cardMsg;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setLimitDay(String limitDay) {
        this.limitDay = limitDay;
    }

    public void setLimitSingle(String limitSingle) {
        this.limitSingle = limitSingle;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCurrentCardStatus() {
        return currentCardStatus;
    }

    public void setCurrentCardStatus(String currentCardStatus) {
        this.currentCardStatus = currentCardStatus;
    }

    public String getDeleteText() {
        return deleteText;
    }

    public String getUnbindState() {
        return unbindState;
    }
}
