/*
 * Reads the "isSuccess" and "pwd" strings from a response after BaseEntity parses it. A missing
 * key gives an empty string, because optString without a default returns one.
 */
package com.welberel.financing.global.domain;

import org.json.JSONObject;

/**
 * 获取验证密码.
 */
public class Password extends BaseEntity {

	/** 是否成功. */
	private String isSuccess;

	/** 支付密码. */
	private String pwd;

	public Password(JSONObject data) {
		super(data);

		if (data != null) {
			isSuccess = data.optString("isSuccess") == null ? "" : data.optString("isSuccess");
			pwd = data.optString("pwd") == null ? "" : data.optString("pwd");
		}

	}

	public String getPwd() {
		return pwd;
	}

}
