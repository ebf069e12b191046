/*
 * Reads the mobile, ticket, uid, code and title strings returned after a registration code is
 * sent, once BaseEntity has parsed the response.
 */
package com.welberel.financing.global.domain;

import org.json.JSONObject;

/**
 * 注册码发送后需要的相应.
 */
public class RegisterCode extends BaseEntity {

	private String mobile;
	/** 验证码. */
	private String ticket;
	private String uid;
	private String code;
	private String title;

	public String getTitle() {
		return title;
	}

	/**
	 * Null data leaves all five fields null. A present object gives an empty string for each
	 * missing key.
	 */
	public RegisterCode(JSONObject data) {
		super(data);
		if (data != null) {
			mobile = data.optString("mobile") == null ? "" : data.optString(
					"mobile");
			ticket = data.optString("ticket") == null ? "" : data.optString(
					"ticket");
			uid = data.optString("uid") == null ? "" : data.optString("uid");
			code = data.optString("code") == null ? "" : data.optString("code");
			title = data.optString("title") == null ? "" : data.optString("title");
		}
	}

	public String getTicket() {
		return ticket;
	}

	public String getUid() {
		return uid;
	}

	public String getCode() {
		return code;
	}



}
