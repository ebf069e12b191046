/*
 * Holds an order number, id number, trade type, trade amount and a code as private strings behind
 * plain getters and setters.
 */
package com.welberel.financing.entity;

public class PayToServer {
	/**
	 * No constructor is declared, so every field is null until its setter runs.
	 */
	private String no_order;
	private String id_no;
	private String trade_type;
	private String trade_money;
	private String code;
	public String getId_no() {
		return id_no;
	}
	public void setId_no(String id_no) {
		this.id_no = id_no;
	}
	public String getTrade_type() {
		return trade_type;
	}
	public void setTrade_type(String trade_type) {
		this.trade_type = trade_type;
	}
	public String getTrade_money() {
		return trade_money;
	}
	public void setTrade_money(String trade_money) {
		this.trade_money = trade_money;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getNo_order() {
		return no_order;
	}
	public void setNo_order(String no_order) {
		this.no_order = no_order;
	}
}
