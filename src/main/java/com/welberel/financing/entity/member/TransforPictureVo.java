/*
 * Extends BaseEntity with applyTime and path strings plus an untyped Object pageParams;
 * BackResultEntityVo uses it as its body.
 */
package com.welberel.financing.entity.member;

import com.welberel.financing.entity.BaseEntity;

public class TransforPictureVo extends BaseEntity{
    public String applyTime;
    public String path;
    public Object pageParams;
	
}
