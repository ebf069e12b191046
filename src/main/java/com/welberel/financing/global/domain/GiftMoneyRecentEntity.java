/*
 * Fetches the list of recent red-envelope senders with an empty request body. It builds one Item
 * per response row and also stores the aheadtime value. Each Item tests its status and hasReceived
 * codes against "1".
 */
package com.welberel.financing.global.domain;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GiftMoneyRecentEntity extends BaseEntity {

	public String aheadTime;

	/**
	 * Non-static, so each Item is created through its enclosing entity and keeps a reference to
	 * it.
	 */
	public class Item implements Serializable {
		private String name;
		private String headImg;
		private Integer totalAmount;
		private String status;
		private String redEnvelopeId;
		private String hasReceived;

		public Item(String name, String headImg, Integer totalAmount, String status, String redEnvelopeId, String hasReceived) {
			this.name = name;

			this.totalAmount = totalAmount;
			this.status = status;
			this.redEnvelopeId = redEnvelopeId;
			this.hasReceived = hasReceived;

			this.headImg = headImg;
		}

		public String getName() {
			return name;
		}

		public String getHeadImg() {
			return headImg;
		}

		public String getRedEnvelopeId() {
			return redEnvelopeId;
		}

		public boolean isReceived() {
			return "1".equals(hasReceived);
		}

		public boolean isActive() {
			return "1".equals(status);
		}

		public Integer getTotalAmount() {
			return totalAmount;
		}

	}

	private ArrayList<Item> items;

	public GiftMoneyRecentEntity() {
		actionName = "TAG_GIFTMONEY_LIST_RECENT";
		apiPath = "/activity/redenvelope/whosend/list/v3.3";
	}

	@Override
	public JSONObject toRequestJson() {
		return new JSONObject();
	}

	public ArrayList<Item> getItems() {
		return items;
	}

	@Override
	public void parseResponse(JSONObject response) throws Exception {
		if (response != null) {
			super.parseResponse(response);
			// Assigned after super.parseResponse, so this is the value left in state.
			state = response.optInt("state");

			// A missing aheadtime becomes an empty string through optString.
			setAheadTime(response.optString("aheadtime"));

			JSONArray rows = response.optJSONArray("rows");
			// items is replaced only when rows is non-empty; otherwise the previous list, or null,
			// remains.
			if (rows != null && rows.length() > 0) {
				int len = rows.length();
				items = new ArrayList<Item>();
				for (int i = 0; i < len; i++) {
					JSONObject jsonObject = rows.optJSONObject(i);
					String name = jsonObject.optString("name");
					String headImg = jsonObject.optString("headimg");
					String status = jsonObject.optString("status");
					String redEnvelopeId = jsonObject.optString("redEnvelopeId");
					// Missing amounts become 0 before boxing.
					int totalAmount = jsonObject.optInt("totalAmount");
					String hasReceived = jsonObject.optString("hasReceived");
					Item item = new Item(name, headImg, Integer.valueOf(totalAmount), status, redEnvelopeId, hasReceived);
					items.add(item);
				}
			}
		}

	}

	public void setAheadTime(String aheadTime) {
		this.aheadTime = aheadTime;
	}

}
