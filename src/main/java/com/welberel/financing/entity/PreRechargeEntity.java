package com.welberel.financing.entity;

//发送充值的短信，获取到充值编号
public class PreRechargeEntity extends BaseEntity {

}
