/*
 * Response wrapper that adds no fields beyond what BaseEntity reads.
 */
package com.welberel.financing.global.domain;

import org.json.JSONObject;

/**
 * 无数据.
 */
public class NoData extends BaseEntity {

	public NoData(JSONObject data) {
		super(data);
	}

}
