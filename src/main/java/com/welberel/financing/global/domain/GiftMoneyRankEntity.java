/*
 * Requests one page of the red-envelope ranking and turns the response rows into Item objects. The
 * offset from the constructor and a fixed page size of 50 go into the request body. parseResponse
 * fills items and, on the first page, keeps its first row as topItem.
 */
package com.welberel.financing.global.domain;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftMoneyRankEntity extends BaseEntity {

	/**
	 * Ranking row set once through the constructor. status and hasReceived are codes tested
	 * against "1"; isActive and isInactive cover only "1" and "0", so any other status makes both
	 * false.
	 */
	public static class Item implements Serializable {
		private String order;
		private String name = "";
		private String memberId;
		private String headImg;
		private String status;
		private String redEnvelopeId;
		private Integer totalAmount;

		private String hasReceived;

		public Item() {
		}

		public Item(String memberId, String order, String name, String headImg, Integer totalAmount, String status, String redEnvelopeId, String hasReceived) {
			this.memberId = memberId;
			this.order = order;
			this.name = name;

			this.totalAmount = totalAmount;
			this.status = status;
			this.redEnvelopeId = redEnvelopeId;

			this.headImg = headImg;
			this.hasReceived = hasReceived;
		}

		public boolean isReceived() {
			return "1".equals(hasReceived);
		}

		public String getMemberId() {
			return memberId;
		}

		public boolean isActive() {
			return "1".equals(status);
		}

		public boolean isInactive() {
			return "0".equals(status);
		}

		public String getHeadImg() {
			return headImg;
		}

		public String getName() {
			return name;
		}

		public String getOrder() {
			return order;
		}

		public String getRedEnvelopeId() {
			return redEnvelopeId;
		}

		public Integer getTotalAmount() {
			return totalAmount;
		}

	}

	private int pageSize = 50;
	private int offset = 0;
	private ArrayList<Item> items;

	private String tips;

	public GiftMoneyRankEntity(int offset) {
		this.offset = offset;
		actionName = "TAG_GIFTMONEY_LIST_RANK";
		apiPath = "/activity/redenvelope/rank/v3.3";
	}

	public ArrayList<Item> getItems() {
		return items;
	}

	Item topItem;

	@Override
	public JSONObject toRequestJson() {
		JSONObject p = new JSONObject();
		try {
			p.put("offset", getOffset());
			p.put("pageSize", getPageSize());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return p;
	}

	@Override
	public void parseResponse(JSONObject response) throws Exception {
		if (response != null) {
			super.parseResponse(response);

			this.state = response.optInt("state");
			this.tips = response.optString("tips");

			JSONArray rows = response.optJSONArray("rows");
			// With no rows, items keeps what it held before, which is null on a fresh object; with
			// rows the list is replaced, not appended to.
			if (rows != null && rows.length() > 0) {
				int len = rows.length();
				items = new ArrayList<Item>();
				for (int i = 0; i < len; i++) {
					JSONObject jsonObject = rows.optJSONObject(i);
					String name = jsonObject.optString("name", "");
					String status = jsonObject.optString("status");
					String order = jsonObject.optString("order");
					String redEnvelopeId = jsonObject.optString("redEnvelopeId");
					// optInt gives 0 for a missing amount, so totalAmount is never null for parsed
					// rows.
					int totalAmount = jsonObject.optInt("totalAmount");

					String headImg = jsonObject.optString("headimg");
					// The hasReceived code is passed as the Item's last argument, which isReceived
					// reads.
					String totalCount = jsonObject.optString("hasReceived");

					String memberId = jsonObject.optString("memberId");

					Item item = new Item(memberId, order, name, headImg, Integer.valueOf(totalAmount), status, redEnvelopeId, totalCount);

					items.add(item);
				}
				// Only the first page, at offset 0, sets topItem; other pages leave it unchanged.
				if (offset == 0) {
					topItem = items.get(0);
				}
			}
		}
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getOffset() {
		return offset;
	}

	public String getTips() {
		return tips;
	}

}
