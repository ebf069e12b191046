/*
 * Holds version data as public fields: version is an int, while detail and url are Strings.
 */
package com.welberel.financing.entity;

/**
 * 更新版本信息
 *
 */
public class UpdateInfoEntity extends BaseEntity {
	
	public int version;//versionCode
	public String detail;
	public String url;
	
}
