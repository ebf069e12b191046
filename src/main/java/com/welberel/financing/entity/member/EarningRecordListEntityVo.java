/*
 * Extends BaseEntity with an EarningRecordPagerParams page as its public pageParams field.
 */
package com.welberel.financing.entity.member;

import com.welberel.financing.entity.BaseEntity;
import com.welberel.financing.entity.EarningRecordPagerParams;

public class EarningRecordListEntityVo  extends BaseEntity{
    
    public EarningRecordPagerParams pageParams;
}
