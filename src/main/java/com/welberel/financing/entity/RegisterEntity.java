/*
 * Adds its own appTokken string to the shared result fields.
 */
package com.welberel.financing.entity;

/**
 * 注册成功返回对象
 * 
 * 
 */
public class RegisterEntity extends BaseEntity {
	public String appTokken;// 会话id
}
