/*
 * Wraps a page of earning records in pageParams beside the shared result fields.
 */
package com.welberel.financing.entity;

public class EarningRecordListEntity extends BaseEntity {
    public EarningRecordPagerParams pageParams;
}
