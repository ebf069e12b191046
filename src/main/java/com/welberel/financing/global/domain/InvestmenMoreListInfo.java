/*
 * Parses the hisInvestlist array of a see-more reply into freedList, one FreedList per element,
 * built from that element's JSON object. With null data freedList stays null.
 */
package com.welberel.financing.global.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投资详情  查看更多
 */
public class InvestmenMoreListInfo extends BaseEntity implements Serializable {

	public List<FreedList> freedList;

	public InvestmenMoreListInfo(JSONObject data) {
		super(data);
		if (data != null) {
			freedList = new ArrayList<FreedList>();
			JSONArray obj = data.optJSONArray("hisInvestlist");
			FreedList freedlistobj = null;
			if (obj != null) {
				for (int i = 0; i < obj.length(); i++) {
					try {
						// A list entry is added on every pass, even after a caught JSONException,
						// so freedList has one slot per array element.
						freedlistobj = new FreedList((JSONObject) obj.get(i));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					freedList.add(freedlistobj);
				}
			}
		}
	}

	public List<FreedList> getFreedList() {
		return freedList;
	}
}
