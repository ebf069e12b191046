/*
 * Extends BaseEntity with an untyped Object pageParams and nothing else.
 */
package com.welberel.financing.entity.member;

import com.welberel.financing.entity.BaseEntity;

public class HasBindCardVo extends BaseEntity {
    public Object pageParams;

}
