/*
 * Wraps InvestingNumPagerParams in pageParams with the shared result fields.
 */
package com.welberel.financing.entity;

public class InvestingNumListEntity extends BaseEntity {
    public InvestingNumPagerParams pageParams;
}
