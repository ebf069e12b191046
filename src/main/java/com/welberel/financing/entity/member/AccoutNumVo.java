/*
 * Extends BaseEntity with one field, availableMoney, kept as text rather than as a number.
 */
package com.welberel.financing.entity.member;

import com.welberel.financing.entity.BaseEntity;

public class AccoutNumVo extends BaseEntity {
	public String availableMoney;
	
}
