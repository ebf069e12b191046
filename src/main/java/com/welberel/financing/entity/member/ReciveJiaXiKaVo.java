/*
 * Adds no members, so it carries only what BaseEntity declares.
 */
package com.welberel.financing.entity.member;

import com.welberel.financing.entity.BaseEntity;

public class ReciveJiaXiKaVo extends BaseEntity {
	
}
