/*
 * Extends BaseEntity with a TradeRecordPagerParams page, the same type that TradeRecordListEntity
 * holds.
 */
package com.welberel.financing.entity.member;

import com.welberel.financing.entity.BaseEntity;
import com.welberel.financing.entity.TradeRecordPagerParams;

public class TradeRecordListEntityVo 
extends BaseEntity{

	public TradeRecordPagerParams pageParams;
	
}
