/*
 * Extends BaseEntity with one MyCardEntity as its public pageParams payload.
 */
package com.welberel.financing.entity.member;

import com.welberel.financing.entity.BaseEntity;
import com.welberel.financing.entity.MyCardEntity;

public class MyCardEntityVo extends BaseEntity{
 
	public MyCardEntity pageParams;
	
}
