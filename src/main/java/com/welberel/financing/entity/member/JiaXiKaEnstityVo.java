/*
 * Extends BaseEntity with public rate fields and an explicit no-argument constructor that does
 * nothing.
 */
package com.welberel.financing.entity.member;

import com.welberel.financing.entity.BaseEntity;

public class JiaXiKaEnstityVo extends BaseEntity{
	
	public String rateNum;
	public String addRateNum;
	public String shareNum;
	public String rateDate;
	/**
	 * A plain int field, not a method, so it reads 0 until assigned.
	 */
	public  int getRateShareNum ;
	
	public JiaXiKaEnstityVo(){
		
		
	}
	
	
}
