/*
 * Extends BaseEntity with a LiquidRecordPagerParams page held in its public pageParams field.
 */
package com.welberel.financing.entity.member;

import com.welberel.financing.entity.BaseEntity;
import com.welberel.financing.entity.LiquidRecordPagerParams;

public class LiquidRecordListEntityVo  extends BaseEntity{
	
	public LiquidRecordPagerParams pageParams;

}
