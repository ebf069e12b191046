/*
 * Wraps a ChildBankList in pageParams with the shared result fields.
 */
package com.welberel.financing.entity;

import com.welberel.financing.entity.member.ChildBankList;

public class SelectChildBankEntity extends BaseEntity {
	public ChildBankList pageParams;
}
