package com.welberel.financing.entity;

/**
 * Adds no fields and carries only the common BaseEntity result fields.
 */
public class BoundBankEntity extends BaseEntity {

}
