/*
 * Extends BaseEntity with a contractPath string and an untyped Object pageParams.
 */
package com.welberel.financing.entity.member;

import com.welberel.financing.entity.BaseEntity;

public class ContractEntityVo  extends BaseEntity{
    public String contractPath;
    public Object pageParams;

}
