package com.welberel.financing.entity;

/**
 * id is an int, while codeID and parentID are strings.
 */
public class ProvinceItem {
	public int id;
	public String codeID;//: Number,//ID
	public String city;//: String, // 区域
	public String province;//: String, // 省份,地区共用字段
	public String parentID;

}
