/*
 * Adds an int status to the shared result fields; it stays 0 until set.
 */
package com.welberel.financing.entity;

public class LiquidEnsureEntity extends BaseEntity {
	/**
	 * 1未登陆 2已登陆
	 */
	public int status;

}
