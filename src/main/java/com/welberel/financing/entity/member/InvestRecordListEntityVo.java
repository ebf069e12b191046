/*
 * Extends BaseEntity with an InvestRecordPagerParams page held in the public pageParams field.
 */
package com.welberel.financing.entity.member;

import com.welberel.financing.entity.BaseEntity;
import com.welberel.financing.entity.InvestRecordPagerParams;

public class InvestRecordListEntityVo  extends BaseEntity{
	public InvestRecordPagerParams pageParams;
	

}
