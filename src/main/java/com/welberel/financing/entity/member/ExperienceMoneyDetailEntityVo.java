/*
 * Extends BaseEntity with one ExperienceMoneyDetailEntity record as its pageParams.
 */
package com.welberel.financing.entity.member;

import com.welberel.financing.entity.BaseEntity;

public class ExperienceMoneyDetailEntityVo extends BaseEntity {
	public ExperienceMoneyDetailEntity pageParams;
	
}
