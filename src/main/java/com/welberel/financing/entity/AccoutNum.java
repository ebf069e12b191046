/*
 * Adds one availableMoney string to the shared result fields.
 */
package com.welberel.financing.entity;

public class AccoutNum extends BaseEntity {
	public String availableMoney;

}
