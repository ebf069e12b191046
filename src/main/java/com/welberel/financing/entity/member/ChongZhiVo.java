/*
 * Extends BaseEntity with an orderNo and a pageParams that is typed as a plain String.
 */
package com.welberel.financing.entity.member;

import com.welberel.financing.entity.BaseEntity;

public class ChongZhiVo extends BaseEntity {
	public  String orderNo;
	public  String pageParams;
	
}
