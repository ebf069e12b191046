/*
 * Collects the values a recharge step needs from a response: a payment JSON string, signature
 * fields, user and order identifiers, limit values and a bound mobile. The constructor runs
 * BaseEntity's parsing first and then reads its own copies of "state" and "message". The
 * overridden state and message accessors read and write those copies.
 */
package com.welberel.financing.global.domain;

import org.json.JSONObject;

/**
 * 充值需要的数据
 */
public class Recharge extends BaseEntity {

	private boolean encrypted2;
	private int state5;
	private String llPayJson;
	private String sign;
	private String signType;
	private String userId;
	private String code;
	private String message;
	private String rechargeId;



	private String limitMessage;

	private String limitDay;
	private String limitSingle;
	private String noOrder;
	private String bindMob;

	public Recharge(JSONObject data) {
		super(data);
		if (data != null) {
			// encrypted2 and state5 are read with typed getters. A missing or non-numeric "state"
			// gives 0, and a missing "encrypted" gives false.
			encrypted2 = data.optBoolean("encrypted", false);
			state5 = data.optInt("state", 0);
			llPayJson = data.optString("llPayJson", "");
			// signType reads the snake_case key "sign_type" and userId reads "user_id", unlike the
			// camelCase keys around them.
			sign = data.optString("sign") == null ? "" : data.optString(
					"sign");
			signType = data.optString("sign_type") == null ? "" : data.optString(
					"sign_type");
			userId = data.optString("user_id") == null ? "" : data.optString("user_id");
			code = data.optString("code") == null ? "" : data.optString("code");
			message = data.optString("message") == null ? "" : data.optString("message");
			rechargeId = data.optString("rechargeId") == null ? "" : data.optString(
					"rechargeId");
			limitMessage = data.optString("limitMessage") == null ? "" : data.optString(
					"limitMessage");
			limitDay = data.optString("limitDay") == null ? "0" : data.optString("limitDay");
			limitSingle = data.optString("limitSingle") == null ? "0" : data.optString(
					"limitSingle");
			noOrder = data.optString("noOrder") == null ? "" : data.optString("noOrder");
			bindMob = data.optString("bindMob") == null ? "" : data.optString("bindMob");
		}
	}


	/**
	 * setStateCode changes only state5, the same field getStateCode returns, so the pair stays
	 * consistent.
	 */
	@Override
	public int getStateCode() {
		return state5;
	}

	@Override
	public void setStateCode(int state) {
		this.state5 = state;
	}
	public String getCode() {
		return code;
	}


	/**
	 * getMessage and setMessage are paired the same way, both using message read from "message".
	 */
	@Override
	public String getMessage() {
		return message;
	}

	@Override
	public void setMessage(String message) {
		this.message = message;
	}


	public String getLimitMessage() {
		return limitMessage;
	}


	public String getLimitSingle() {
		return limitSingle;
	}

	public String getNoOrder() {
		return noOrder;
	}

	public String getBindMob() {
		return bindMob;
	}
}
