/*
 * Plain holder for three strings, a security key, a parameter string and a security type, each
 * null until its setter is called; the getters and setters only read and write the fields.
 */
package com.welberel.financing.security;

public class MobileResultSecurity {

    /**
     * 返回安全校验码
     */
    private String securityKey = null;
    /**
     * 返回参数
     */
    private String params = null;
    /**
     * 安全校验类型
     */
    private String securityType = null;

    public String getSecurityKey() {
        return securityKey;
    }

    public void setSecurityKey(String securityKey) {
        this.securityKey = securityKey;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getSecurityType() {
        return securityType;
    }

    public void setSecurityType(String securityType) {
        this.securityType = securityType;
    }
}
