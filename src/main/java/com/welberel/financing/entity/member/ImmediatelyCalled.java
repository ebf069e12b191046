/*
 * Extends BaseEntity with three reminder strings and an untyped Object pageParams, all of them
 * public.
 */
package com.welberel.financing.entity.member;

import com.welberel.financing.entity.BaseEntity;

public class ImmediatelyCalled extends BaseEntity {
	/*ReminderTitle：称呼
	ReminderContent：内容
	ReminderTime：格式为：yyyy-mm-dd*/
	public String reminderTitle;
	public String reminderContent;
	public String reminderTime;
	public Object pageParams;
	
}
