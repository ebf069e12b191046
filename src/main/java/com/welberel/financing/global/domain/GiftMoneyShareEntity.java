/*
 * Covers four share requests chosen by type: types 1 and 3 fetch share info, and types 2 and 4
 * report a share back using whatever shareCode has been set. On state 10000 for types 1 and 3,
 * parseResponse saves the returned shareCode and wraps link.shared in a CommonShareEntity.
 */
package com.welberel.financing.global.domain;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftMoneyShareEntity extends BaseEntity implements Serializable {

	private CommonShareEntity shareInfo;
	private String shareCode;
	int type = 0;

	public GiftMoneyShareEntity(int type) {
		this.type = type;
		switch (type) {
		case 1:
			actionName = "TAG_GIFTMONEY_RANK_SHARE_INFO";
			apiPath = "/weixin/friend/circle/leaderboard/v3.3";
			break;
		case 2:
			actionName = "TAG_GIFTMONEY_RANK_SHARE_CALLBACK";
			apiPath = "/weixin/callback/friend/circle/v3.3";
			break;
		case 3:
			actionName = "TAG_GIFTMONEY_WX_SHARE_INFO";
			apiPath = "/weixin/sharefriend/index/v3.3";
			break;
		case 4:
			actionName = "TAG_GIFTMONEY_WX_SHARE_CALLBACK";
			apiPath = "";

			break;
		}

	}

	@Override
	public JSONObject toRequestJson() {
		JSONObject j = new JSONObject();

		// Types 2 and 4 differ only in shareShape, 2 versus 1; types 1 and 3 send an empty object.
		switch (type) {
		case 2:
			j = new JSONObject();
			try {
				j.put("shareCode", shareCode);
				j.put("shareType", "1");
				j.put("shareShape", "2");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 4:
			j = new JSONObject();
			try {
				j.put("shareCode", shareCode);
				j.put("shareType", "1");
				j.put("shareShape", "1");

			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}

		return j;
	}

	@Override
	public void parseResponse(JSONObject response) throws Exception {
		if (response != null) {
			state = response.optInt("state");
			super.parseResponse(response);
			// Share data is stored only on state 10000; other states leave shareCode and shareInfo
			// as they were.
			if (state == 10000) {

				switch (type) {
				case 1:
				case 3:

					setShareCode(response.optString("shareCode", ""));

					JSONObject link = response.optJSONObject("link");
					JSONObject shared = link.optJSONObject("shared");
					setShareInfo(new CommonShareEntity(shared));
					break;

				}
			}

		}
	}

	public CommonShareEntity getShareInfo() {
		return shareInfo;
	}

	public void setShareInfo(CommonShareEntity shareInfo) {
		this.shareInfo = shareInfo;
	}

	public String getShareCode() {
		return shareCode;
	}

	public void setShareCode(String shareCode) {
		this.shareCode = shareCode;
	}

}
