/*
 * Builds a paged list of exception-money rows from a JSON object. The constructor copies the
 * empty, limit and offset values, then turns each element of the rows array into an
 * ExceptionMoneyInfo with six string fields, reading missing keys as empty strings.
 */
package com.welberel.financing.global.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExceptionMoneyListInfo extends BaseEntity implements Serializable {

	public boolean empty;
	public int limit;
	public int offset;

	public List<ExceptionMoneyInfo> rows;

	public ExceptionMoneyListInfo(JSONObject j) {
		super(j);
		// With a null object nothing is read and rows stays null, so getRows returns null in that
		// case.
		if (j != null) {
			empty = j.optBoolean("empty", false);
			limit = j.optInt("limit", 0);
			offset = j.optInt("offset", 0);
			rows = new ArrayList<ExceptionMoneyInfo>();
			JSONArray ja = j.optJSONArray("rows");
			if (ja != null) {
				JSONObject jo = null;
				for (int i = 0; i < ja.length(); i++) {
					ExceptionMoneyInfo info = new ExceptionMoneyInfo();
					try {
						jo = (JSONObject) ja.get(i);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					if (jo != null) {
						info.setAmount(jo.optString("amount", ""));
						info.setInterest(jo.optString("interest", ""));
						info.setStartDate(jo.optString("startdate", ""));
						info.setEndDate(jo.optString("enddate", ""));
						info.setActivityName(jo.optString("activityname", ""));
						info.setEnjoyDays(jo.optString("enjoyDays", ""));
					}
					rows.add(info);
				}
			}
		}
	}

	public List<ExceptionMoneyInfo> getRows() {
		return rows;
	}
}
