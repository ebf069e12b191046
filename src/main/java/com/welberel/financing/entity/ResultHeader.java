/*
 * Holds header values in package-private fields behind getters and setters. setEncrypt is
 * overloaded: a String argument sets the encrypt text, a boolean sets the isEncrypt flag, and Java
 * picks the method by argument type. Read the text with getEncrypt and the flag with isEncrypt. A
 * Boolean object unboxes to the flag form, while a null literal selects the String form.
 */
package com.welberel.financing.entity;

public class ResultHeader {
	String appTokken;
	String encrypt;
	boolean isEncrypt;
	String clientType;
	String mobileBrand;// 手机品牌
	String clientAppVersion;
	String clientSystemVersion;
	
	public String getAppTokken() {
		return appTokken;
	}
	public void setAppTokken(String appTokken) {
		this.appTokken = appTokken;
	}
	public String getEncrypt() {
		return encrypt;
	}
	public void setEncrypt(String encrypt) {
		this.encrypt = encrypt;
	}
	public boolean isEncrypt() {
		return isEncrypt;
	}
	public void setEncrypt(boolean isEncrypt) {
		this.isEncrypt = isEncrypt;
	}
	public String getClientType() {
		return clientType;
	}
	public void setClientType(String clientType) {
		this.clientType = clientType;
	}
	public String getMobileBrand() {
		return mobileBrand;
	}
	public void setMobileBrand(String mobileBrand) {
		this.mobileBrand = mobileBrand;
	}
	public String getClientAppVersion() {
		return clientAppVersion;
	}
	public void setClientAppVersion(String clientAppVersion) {
		this.clientAppVersion = clientAppVersion;
	}
	public String getClientSystemVersion() {
		return clientSystemVersion;
	}
	public void setClientSystemVersion(String clientSystemVersion) {
		this.clientSystemVersion = clientSystemVersion;
	}

}
