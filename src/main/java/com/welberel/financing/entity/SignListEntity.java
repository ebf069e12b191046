/*
 * Extends BaseEntity with a pageParams field that holds a SignPagerParams page of entries.
 */
package com.welberel.financing.entity;

public class SignListEntity extends BaseEntity {
	public SignPagerParams pageParams;
	
}
