/*
 * Parses a bank-list response. Paging values, message and state come from the top-level object,
 * and each element of its rows array becomes a SupporrtBank appended to banks in array order. The
 * message and state fields back the BaseEntity accessors that this class overrides, so getMessage
 * and getStateCode answer from the values parsed here. A null object leaves every field at its
 * Java default, including a null banks list.
 */
package com.welberel.financing.global.domain;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SupporrtBankList extends BaseEntity {

	private String message;
	private int state;
	private String total;
	private String limit;
	private String empty;
	private String offset;
	private ArrayList<SupporrtBank> banks;

	public SupporrtBankList(JSONObject jsonObject) {
		super(jsonObject);
		if (jsonObject != null) {
			message = jsonObject.optString("message") == null ? "" : jsonObject
					.optString("message");
			// optInt yields 0 when state is absent or cannot be read as an integer.
			state = jsonObject.optInt("state");
			total = jsonObject.optString("total") == null ? "" : jsonObject
					.optString("total");
			limit = jsonObject.optString("limit") == null ? "" : jsonObject
					.optString("limit");
			empty = jsonObject.optString("empty") == null ? "" : jsonObject
					.optString("empty");
			offset = jsonObject.optString("offset") == null ? "" : jsonObject
					.optString("offset");
			// The list is created before rows is examined, so a response without a rows array
			// still gives an empty, non-null list.
			banks = new ArrayList<SupporrtBank>();
			JSONArray jsonObjectRows = jsonObject.optJSONArray("rows");
			if (jsonObjectRows != null) {
				for (int i = 0; i < jsonObjectRows.length(); i++) {
					SupporrtBank bank = new SupporrtBank();
					JSONObject jsonObjectRow = null;
					try {
						jsonObjectRow = (JSONObject) jsonObjectRows.get(i);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// If reading element i threw, the row stays null and the bank is still
					// appended with every field unset, keeping one list entry per array element.
					if (jsonObjectRow != null) {
						bank.setId(jsonObjectRow.optString("id") == null ? ""
								: jsonObjectRow.optString("id"));
						bank.setLimitDay(jsonObjectRow.optString("limitDay") == null ? "_"
								: jsonObjectRow.optString("limitDay"));
						bank.setLimitSingle(jsonObjectRow
								.optString("limitSingle") == null ? "_"
								: jsonObjectRow.optString("limitSingle"));
						bank.setLogo(jsonObjectRow.optString("logo") == null ? ""
								: jsonObjectRow.optString("logo"));
						bank.setName(jsonObjectRow.optString("name") == null ? ""
								: jsonObjectRow.optString("name"));
						bank.setSequence(jsonObjectRow.optString("sequence") == null ? ""
								: jsonObjectRow.optString("sequence"));
					}
					banks.add(bank);
				}
			}
		}

	}

	@Override
	public String getMessage() {
		return message;
	}

	@Override
	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public int getStateCode() {
		return state;
	}

	@Override
	public void setStateCode(int code) {
		this.state = code;
	}

	/**
	 * Returns the live list, so changes made by the caller are seen by this object.
	 */
	public ArrayList<SupporrtBank> getBanks() {
		return banks;
	}

}
