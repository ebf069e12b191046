/*
 * Holds one record of the kind listed in MoreAcPagerParams.resultData, mixing text fields with int
 * fields. Every field is public and also has a plain getter and setter, so direct access and the
 * accessors read and write the same storage. None of the accessors checks or converts its value.
 */
package com.welberel.financing.entity;

public class MoreAcItem {
	public String id;
	public String memberID;
	/**
	 * Unlike the String fields, the three int fields start at 0 rather than null, so an absent
	 * value cannot be told apart from a real zero.
	 */
	public int investIncomeMoney;
	public String shareCode;
	public int shareMoney;
	public String shareMemberNum;
	public int shareState;
	public String createTime;
	public String investDay;
	public String yearRate;
	public String profit;
	public String salesId;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getMemberID() {
		return memberID;
	}
	public void setMemberID(String memberID) {
		this.memberID = memberID;
	}
	public int getInvestIncomeMoney() {
		return investIncomeMoney;
	}
	/**
	 * Takes an int, so a fractional amount must be rounded or cut by the caller before it can be
	 * stored.
	 */
	public void setInvestIncomeMoney(int investIncomeMoney) {
		this.investIncomeMoney = investIncomeMoney;
	}
	public String getShareCode() {
		return shareCode;
	}
	public void setShareCode(String shareCode) {
		this.shareCode = shareCode;
	}
	public int getShareMoney() {
		return shareMoney;
	}
	public void setShareMoney(int shareMoney) {
		this.shareMoney = shareMoney;
	}
	public String getShareMemberNum() {
		return shareMemberNum;
	}
	public void setShareMemberNum(String shareMemberNum) {
		this.shareMemberNum = shareMemberNum;
	}
	public int getShareState() {
		return shareState;
	}
	public void setShareState(int shareState) {
		this.shareState = shareState;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getInvestDay() {
		return investDay;
	}
	public void setInvestDay(String investDay) {
		this.investDay = investDay;
	}
	public String getYearRate() {
		return yearRate;
	}
	public void setYearRate(String yearRate) {
		this.yearRate = yearRate;
	}
	public String getProfit() {
		return profit;
	}
	public void setProfit(String profit) {
		this.profit = profit;
	}
	public String getSalesId() {
		return salesId;
	}
	public void setSalesId(String salesId) {
		this.salesId = salesId;
	}
	
}
