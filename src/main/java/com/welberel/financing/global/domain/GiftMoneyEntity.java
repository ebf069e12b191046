/*
 * Drives the red-envelope requests. The action number given to the constructor picks the action
 * name and API path, and the same number later selects which request body is built and which
 * response keys parseResponse copies into fields. Actions 1, 3, 4, 6 and 7 build an empty body
 * through toRequestJson, while 2 and 5 carry one value through buildRequestParams; any other
 * pairing of action and method throws IllegalArgumentException. Getters then expose the parsed
 * values, several of them turning "1"/"2" string codes into booleans.
 */
package com.welberel.financing.global.domain;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftMoneyEntity extends BaseEntity {

	private String tips1;
	private String tips2;
	private String headImg;
	private String senderName;
	private String tips;
	private String envelopeId;
	private boolean flag;

	private String isUse;

	/**
	 * Created while parsing action 3; it formats profitTotal with two decimals, for example 12.5
	 * becomes 12.50.
	 */
	DecimalFormat profitFormatter;
	private String profitText;
	private String remainMoney;

	private String memberId;
	private String memberName;
	private String memberImg;
	private String memberPhone;
	private String tiltlMessage;//标题信息

	String headerImg;
	String name;
	int redEnvelopeId;
	private String hasRed;
	private long refreshTime;

	private String message2;

	private String extraText;

	public String getEnvelopeId() {
		return envelopeId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	/**
	 * The member id, sent as "to_memberId" when a friend is removed (action 5).
	 */
	public String getRecordId() {
		return memberId;
	}

	public void setExtraText(String y) {
		extraText = y;
	}

	public String getExtraText() {
		return extraText;
	}

	String midAutumnText;
	String midAutumnUrl;

	private String sysBackImg;
	private String sysTitle;
	private String sysContent;

	private String planIcon;
	private String ligthedIcon;

	/**
	 * Selects the endpoint and both the request and parse branches; it is public and mutable, and
	 * changing it later leaves apiPath as set for the original action.
	 */
	public int action;

	public String getTiltlMessage() {
		return tiltlMessage;
	}

	/**
	 * Delegates with a null extra, so envelopeId starts null.
	 */
	public GiftMoneyEntity(int action) {
		this(action, null);
	}

	/**
	 * Accepts only actions 2 and 5: action 2 sends extra as redenvelopeId, action 5 sends it as
	 * to_memberId; every other action throws IllegalArgumentException.
	 */
	public JSONObject buildRequestParams(String extra) {
		JSONObject j = null;
		switch (action) {
		case 2:
			j = new JSONObject();
			try {
				j.put("redenvelopeId", extra);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return j;
		case 5:
			j = new JSONObject();
			try {
				j.put("to_memberId", extra);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return j;
		}
		throw new IllegalArgumentException("协议错误");
	}

	@Override
	public void parseResponse(JSONObject response) throws Exception {
		if (response != null) {
			super.parseResponse(response);
			this.state = response.optInt("state");
			this.setMessage(response.optString("message"));

			switch (action) {
			case 2:

				String flag = response.optString("flag");

				String tip1 = response.optString("tips1");
				String tip2 = response.optString("tips2");

				// Any other flag value, including a missing one, gives false.
				this.flag = "1".equals(flag) || "2".equals(flag);

				this.tips1 = tip1;
				this.tips2 = tip2;

				this.envelopeId = response.optString("redenvelopeId");
				this.headImg = response.optString("headImg");
				this.senderName = response.optString("name");

				break;
			case 3:
				profitFormatter = new DecimalFormat("0.00");
				isUse = response.optString("isUse", "");
				memberId = response.optString("memberId", "");
				memberName = response.optString("memberName", "");
				memberImg = response.optString("memberImg", "");
				memberPhone = response.optString("memberPhone", "");
				// A missing profitTotal becomes 0.00, so profitText is never empty after an action
				// 3 parse.
				double profitTotal = response.optDouble("profitTotal", 0.00);
				profitText = profitFormatter.format(profitTotal);
				remainMoney = response.optString("remainMoney", "");
				tiltlMessage = response.optString("tiltlMessage", "");
				break;
			case 4:
				message2 = response.optString("message");
				break;
			case 6:
				redEnvelopeId = response.optInt("redEnvelopeId");
				headerImg = response.optString("headerImg");
				name = response.optString("name");
				midAutumnText = response.optString("midAutumnText");
				midAutumnUrl = response.optString("midAutumnUrl");
				hasRed = response.optString("hasRed");

				refreshTime = response.optLong("refreshTime");
				tips = response.optString("tips");

				type = response.optInt("type");
				sysBackImg = response.optString("sysBackImg");
				sysTitle = response.optString("sysTitle");
				sysContent = response.optString("sysContent");

				planIcon = response.optString("planIcon");
				ligthedIcon = response.optString("ligthedIcon");
				break;
			}
		}
	}

	/**
	 * hasRed is a code: "1" is tested here and "2" by isHasRedSecondary; null or any other value
	 * makes both false.
	 */
	public boolean isHasRed() {
		return "1".equals(hasRed);
	}

	public boolean isHasRedSecondary() {
		return "2".equals(hasRed);
	}

	public String getSysBackImg() {
		return sysBackImg;
	}

	public String getSysTitle() {
		return sysTitle;
	}

	public String getSysContent() {
		return sysContent;
	}

	/**
	 * The clamp writes back into the field, so 900 becomes 600 and stays 600 on later calls.
	 */
	public long getRefreshTime() {
		// values outside 0..600 fall back to 600
		if (refreshTime < 0 || refreshTime > 600) {
			refreshTime = 600;
		}
		return refreshTime;
	}

	int type;

	/**
	 * optInt gives 0 for a missing redEnvelopeId, which counts as no envelope.
	 */
	public boolean hasRedEnvelope() {
		return redEnvelopeId != 0;
	}

	/**
	 * An action outside 1 to 7 leaves actionName and apiPath unset. extra is kept as envelopeId,
	 * which an action 2 parse later overwrites.
	 */
	public GiftMoneyEntity(int action, String extra) {
		this.action = action;
		this.envelopeId = extra;
		switch (action) {
		case 1:
			actionName = "TAG_GIFTMONEY_SEND";
			apiPath = "/activity/redenvelope/send/v3.3";
			break;
		case 2:
			actionName = "TAG_GIFTMONEY_TAKE";
			apiPath = "/activity/redenvelope/receive/v3.3";
			break;
		case 3:
			actionName = "TAG_GIFTMONEY_MINE";
			apiPath = "/activity/redenvelope/my/v3.3";
			break;
		case 4:
			actionName = "TAG_GIFTMONEY_USE";
			apiPath = "/activity/redenvelope/use/v3.3";
			break;
		case 5:
			actionName = "DELETE_FEIEND";
			apiPath = "/activity/redenvelope/removefriend/v3.3";
			break;
		case 6:
			actionName = "TAG_GIFTMONEY_SEARCH";
			apiPath = "/activity/redenvelope/find/v3.3";
			break;
		case 7:
			actionName = "TAG_GIFTMONEY_PRE_SEND";
			apiPath = "/activity/redenvelope/send/before/v3.3";
			break;
		}
	}

	public String getHeaderImg() {
		return headerImg;
	}

	public String getName() {
		return name;
	}

	public int getRedEnvelopeId() {
		return redEnvelopeId;
	}

	public String getLightedIcon() {
		return ligthedIcon;
	}

	public String getPlanIcon() {
		return planIcon;
	}

	public String getHeadImg() {
		return headImg;
	}

	public String getSenderName() {
		return senderName;
	}

	public String getTips() {
		return tips;
	}

	public boolean isFlagged() {
		return flag;
	}

	public String getTips1() {
		return tips1;
	}

	public String getTips2() {
		return tips2;
	}

	public boolean isUsable() {
		return "1".equals(isUse);
	}

	public String getProfitText() {
		return profitText;
	}

	public String getRemainMoney() {
		return remainMoney;
	}

	@Override
	public JSONObject toRequestJson() {
		JSONObject j = null;
		switch (action) {
		case 1:
			j = new JSONObject();
			return j;
		case 3:
			j = new JSONObject();
			return j;
		case 4:
			// empty params
			j = new JSONObject();
			return j;
		case 6:
		case 7:
			j = new JSONObject();
			return j;
		}
		throw new IllegalArgumentException("协议参数错误");
	}
}
