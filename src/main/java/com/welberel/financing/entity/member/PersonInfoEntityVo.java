/*
 * Extends BaseEntity with one PersonInfoEntity as its public pageParams payload.
 */
package com.welberel.financing.entity.member;

import com.welberel.financing.entity.BaseEntity;
import com.welberel.financing.entity.PersonInfoEntity;

public class PersonInfoEntityVo extends BaseEntity {

	public PersonInfoEntity pageParams;
	
}
