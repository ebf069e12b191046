/*
 * Request and reply for one red envelope's detail. The constructor fixes the action name and API
 * path, toRequestJson sends the envelope id, and parseResponse fills the sender fields and the
 * list of everyone who took a share.
 */
package com.welberel.financing.global.domain;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail of one red envelope: its sender, the amount the current user took (empty when the user
 * took nothing), a tip line and the rows of everyone who took a share.
 */
public class GiftMoneyDetailEntity extends BaseEntity {

	/**
	 * An inner class, not a static one, so every Item keeps a reference to the entity that created
	 * it.
	 */
	public class Item {
		private String headUrl;
		private String amount;
		private String time;
		private String name;

		public Item(String headUrl, String amount, String time, String name) {
			this.headUrl = headUrl;
			this.amount = amount;
			this.time = time;
			this.name = name;
		}

		public String getHeadUrl() {
			return headUrl;
		}

		public String getAmount() {
			return amount;
		}

		public String getTime() {
			return time;
		}

		public String getName() {
			return name;
		}
	}

	private String id;
	private String money;
	private String headImage;
	private String senderName;
	private String takeTip;
	private ArrayList<Item> items;

	public GiftMoneyDetailEntity(String id) {
		this.id = id;
		actionName = "TAG_GIFTMONEY_DETAIL";
		apiPath = "/activity/redenvelope/detail/v3.3";
	}

	@Override
	public JSONObject toRequestJson() {
		JSONObject json = new JSONObject();
		try {
			// If id is null, put removes the key, so the body goes out as an empty object.
			json.put("redenvelopeId", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public void parseResponse(JSONObject response) throws Exception {
		if (response != null) {
			// The base parse runs first, then state is read again from the same reply, with 0 when
			// it is missing.
			super.parseResponse(response);
			state = response.optInt("state");

			money = response.optString("money", "");
			// The sender's image comes from the "headimg" key; each row uses the same key for its
			// taker's image.
			headImage = response.optString("headimg", "");
			senderName = response.optString("name", "");
			takeTip = response.optString("tips", "");

			JSONArray rows = response.optJSONArray("rows");
			// A new list is made on every non-null reply, so a reply without rows gives an empty
			// list, while the getter returns null before any parse.
			items = new ArrayList<Item>();
			if (rows != null) {
				for (int i = 0; i < rows.length(); i++) {
					JSONObject row = rows.optJSONObject(i);
					// Entries that are not JSON objects are skipped rather than failing the parse.
					if (row != null) {
						items.add(new Item(row.optString("headimg", ""), row.optString("amount", ""),
								row.optString("time", ""), row.optString("name", "")));
					}
				}
			}
		}
	}

	public ArrayList<Item> getItems() {
		return items;
	}

	public String getMoney() {
		return money;
	}

	public String getHeadImage() {
		return headImage;
	}

	public String getSenderName() {
		return senderName;
	}

	public String getTakeTip() {
		return takeTip;
	}
}
