/*
 * Holds one row of monthly figures as private String fields. Each field is reached only through
 * its own getter and setter, which read or write it as is, with no parsing or checks.
 */
package com.welberel.financing.entity.member;

public class EarnMonthItem {

	private String touzhi;
	
	/**
	 * touzhi and xinzeng each have a separate Str field with its own accessor pair, so setting one
	 * of the pair never changes the other.
	 */
	public String getTouzhiStr() {
		return touzhiStr;
	}

	public void setTouzhiStr(String touzhiStr) {
		this.touzhiStr = touzhiStr;
	}

	public String getXinzengStr() {
		return xinzengStr;
	}

	public void setXinzengStr(String xinzengStr) {
		this.xinzengStr = xinzengStr;
	}

	private String touzhiStr;
	private String tixian;
	private String shuhui;
	private String xinzeng;
	private String xinzengStr;
	private String chongzhi;
	private String restMoney;
	private String allMoney;

	public String getAllMoney() {
		return allMoney;
	}

	public void setAllMoney(String allMoney) {
		this.allMoney = allMoney;
	}

	public String getRestMoney() {
		return restMoney;
	}

	public void setRestMoney(String restMoney) {
		this.restMoney = restMoney;
	}

	public String getChongzhi() {
		return chongzhi;
	}

	public void setChongzhi(String chongzhi) {
		this.chongzhi = chongzhi;
	}

	public String getXinzeng() {
		return xinzeng;
	}

	public void setXinzeng(String xinzeng) {
		this.xinzeng = xinzeng;
	}

	public String getShuhui() {
		return shuhui;
	}

	public void setShuhui(String shuhui) {
		this.shuhui = shuhui;
	}

	public String getTixian() {
		return tixian;
	}

	public void setTixian(String tixian) {
		this.tixian = tixian;
	}

	public String getTouzhi() {
		return touzhi;
	}

	public void setTouzhi(String touzhi) {
		this.touzhi = touzhi;
	}
	
}
