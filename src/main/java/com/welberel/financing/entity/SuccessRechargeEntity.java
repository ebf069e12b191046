/*
 * Adds no members, so it carries only what BaseEntity itself declares.
 */
package com.welberel.financing.entity;

public class SuccessRechargeEntity extends BaseEntity {
	
}
