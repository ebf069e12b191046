/*
 * Common result and session fields that many entity classes here inherit.
 */
package com.welberel.financing.entity;

public class BaseEntity {
    public String transNo;
    public String resultCode;
    public String resultDesc;
    public String appTokken;
    public String exception;
}
