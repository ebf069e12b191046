package com.welberel.financing.entity;

import java.io.Serializable;

/**
 * Declared Serializable, but BaseEntity is not, so inherited result fields are not written during
 * Java serialization.
 */
public class LuckyInfoEntity extends BaseEntity implements Serializable{

	public String shareCode;// String 邀请码，
	public String profit;//String 幸运红包,已落袋
	public String shareLink;//String 分享链接
	public String shareMoney;//String 分享点击次数
	public String dayTime;//String 	签到信息,includehtml
}
