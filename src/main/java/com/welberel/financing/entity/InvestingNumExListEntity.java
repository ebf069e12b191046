/*
 * Wraps a page of experience-money entries in pageParams with the shared result fields.
 */
package com.welberel.financing.entity;

public class InvestingNumExListEntity extends BaseEntity {
    public InvestingNumExPagerParams pageParams;
}
