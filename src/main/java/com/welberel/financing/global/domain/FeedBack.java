/*
 * Feedback entity whose only work is passing its JSON object to the BaseEntity constructor.
 */
package com.welberel.financing.global.domain;

import org.json.JSONObject;

/**
 * 用户反馈
 */
public class FeedBack extends BaseEntity {

	public FeedBack(JSONObject j) {
		super(j);
	}

}
