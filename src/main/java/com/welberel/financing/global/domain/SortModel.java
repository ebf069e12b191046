/*
 * Holds one contact with a name, phone, invite state and sort letter. The JSON constructor fills
 * the first three, and sortLetter is set only through its setter.
 */
package com.welberel.financing.global.domain;

import org.json.JSONObject;

public class SortModel {

	/**
	 * 名字
	 */
	private String name; 
	
	/**
	 * 电话
	 */
	private String phone; 
	
	/**
	 * 显示数据拼音的首字母
	 */
	private String sortLetter;
	
	/**
	 * 好友邀请的状态
	 */
	private String friendState;

    public SortModel() {
    }

    /**
     * This class does not extend BaseEntity, so nothing reads state from the object. Null data
     * leaves every field null, and missing keys become empty strings.
     */
    public SortModel(JSONObject data) {

        if (data != null) {
            setName(data.optString("name", ""));
            setPhone(data.optString("phone", ""));
            setFriendState(data.optString("friendState", ""));
        }

    }

    public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	
	public String getSortLetter() {
		return sortLetter;
	}

	
	public void setSortLetter(String sortLetter) {
		this.sortLetter = sortLetter;
	}

	public String getFriendState() {
		return friendState;
	}

	public void setFriendState(String friendState) {
		this.friendState = friendState;
	}
}
