/*
 * Login result with the shared result fields and its own appTokken string.
 */
package com.welberel.financing.entity;

public class LoginEntity extends BaseEntity {
	public String appTokken;// 会话id

}
