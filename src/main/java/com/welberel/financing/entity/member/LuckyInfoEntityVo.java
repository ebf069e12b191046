package com.welberel.financing.entity.member;

import com.welberel.financing.entity.BaseEntity;

import java.io.Serializable;

/**
 * 幸运天天接口 返回的数据
 * */
public class LuckyInfoEntityVo extends BaseEntity implements Serializable {
	public String shareMemberNum;//当前集满份数
	public String shareMoney;//每份金额
	public String shareCode;//分享码
	public String shareLink;//分享链接
	public int shareState;//分享到份数
	/**
	 * TiYanJianEntityVo is not Serializable, so this must be null whenever this object is
	 * serialized.
	 */
	public TiYanJianEntityVo ActivityLotteryLists;
	public String memberID;
	public String profit;//收益金额
	public int dayTime;//收益天数
	public String id;//记录id

}
