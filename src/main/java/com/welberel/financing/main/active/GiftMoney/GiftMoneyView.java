/*
 * Receives the raw JSONObject replies for each gift money operation. Each method is named after
 * the result it delivers, and setGiftMoneyShare also takes a shareType to tell share targets
 * apart. The adapters' click callbacks and these result setters together drive the gift money
 * screens. An implementer parses each object itself.
 */
package com.welberel.financing.main.active.GiftMoney;

import com.welberel.financing.global.mvp.MvpView;

import org.json.JSONObject;

public interface GiftMoneyView extends MvpView {

	/**
	 * 我的红包
	 */
	public void setMyGiftMoney(JSONObject useGiftMoneyResult);
	
	/**
	 * 使用红包
	 */
	public void setUseGiftMoney(JSONObject useGiftMoney);
	
	/**
	 * 拆红包
	 */
	public void setGiftMoneyTake(JSONObject giftMoneyTake);
	
	/**
	 * 领取系统红包
	 */
	public void setTakeSysGiftmoney(JSONObject takeSysGiftmoney);
	
	/**
	 * 明细列表
	 */
	public void setGiftMoneyDetail(JSONObject giftMoneyDetail);
	
	/**
	 * 送出红包
	 */
	public void setGiftMoneySend(JSONObject giftMoneySend);
	
	/**
	 * 分享红包
	 */
	public void setGiftMoneyShare(int shareType,JSONObject giftMoneyShare);
	
	/**
	 * 预发送红包
	 */
	public void setPreSendGiftmoney(JSONObject preSendGiftmoney);
	
	/**
	 * 最近送出列表
	 */
	public void setGiftMoneyRecentList(JSONObject giftMoneyRecentList);
	
	/**
	 * 好友列表
	 */
	public void setGiftMoneyRankList(JSONObject giftMoneyRankList);
	
	/**
	 * 查找朋友领取红包
	 */
	public void setSearchGiftmoney(JSONObject searchGiftmoney);
	
	/**
	 * 删除好友
	 */
	public void setDeleteFriend(JSONObject deleteFriend);
}
