/*
 * Adds one messageCode string to the shared result fields.
 */
package com.welberel.financing.entity;

public class PhoneCodeEntity extends BaseEntity {
	public String messageCode;
}
