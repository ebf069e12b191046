/*
 * Extends BaseEntity with a RankPagerParams page as its public pageParams field.
 */
package com.welberel.financing.entity.member;

import com.welberel.financing.entity.BaseEntity;
import com.welberel.financing.entity.RankPagerParams;

public class RankListEntityVo extends BaseEntity{

	public RankPagerParams pageParams;
	
}
