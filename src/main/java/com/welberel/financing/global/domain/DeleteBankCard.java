/*
 * Wraps the reply of one unbind step, reading code on top of what BaseEntity takes from the same
 * object.
 */
package com.welberel.financing.global.domain;

import org.json.JSONObject;

/**
 * Reply of the unbind steps (check, password check, submit). code is the step's own result
 * code, e.g. 1003/1005 wrong password, 1004 passed, 1009 password needed, 1010 papers needed.
 */
public class DeleteBankCard extends BaseEntity {

	private String code;

	public DeleteBankCard(JSONObject data) {
		super(data);
		if (data != null) {
			// With null data, code stays null; otherwise a missing key gives an empty string.
			code = data.optString("code") == null ? "" : data.optString("code");
		}
	}

	public String getCode() {
		return code;
	}

}
