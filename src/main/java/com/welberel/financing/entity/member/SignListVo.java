/*
 * Extends BaseEntity with a SignPagerParams page, the same type that SignListEntity holds.
 */
package com.welberel.financing.entity.member;

import com.welberel.financing.entity.BaseEntity;
import com.welberel.financing.entity.SignPagerParams;

public class SignListVo  extends BaseEntity{
    public SignPagerParams pageParams;
}
