/*
 * Extends BaseEntity with one MyAccountEntity as its public pageParams payload.
 */
package com.welberel.financing.entity.member;

import com.welberel.financing.entity.BaseEntity;
import com.welberel.financing.entity.MyAccountEntity;

public class MyAccountEntityVo extends BaseEntity{

	public MyAccountEntity pageParams;
	
}
