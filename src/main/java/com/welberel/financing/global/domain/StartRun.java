/*
 * Reads the "cid" string from the startup response after BaseEntity's parsing, with an empty
 * string for a missing key.
 */
package com.welberel.financing.global.domain;

import org.json.JSONObject;

/**
 * 启动时获取的数据.
 */
public class StartRun extends BaseEntity {

	private String cid;

	public StartRun(JSONObject data) {
		super(data);
		if (data != null) {
			cid = data.optString("cid") == null ? "" : data.optString("cid");
		}

	}

	public String getCid() {
		return cid;
	}

}
