package com.welberel.financing.entity;

/**
 * 修改密码的返回值
 * 
 */
public class RetrievePasswordEntity extends BaseEntity {
}
