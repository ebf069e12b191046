/*
 * Adds no members and carries only what BaseEntity declares.
 */
package com.welberel.financing.entity.member;

import com.welberel.financing.entity.BaseEntity;

public class ShareEntityVo  extends BaseEntity{

}
