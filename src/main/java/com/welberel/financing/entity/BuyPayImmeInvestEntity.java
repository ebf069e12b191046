/*
 * Reuses PersonInfoEntity's member fields unchanged, along with the BaseEntity result fields
 * beneath them.
 */
package com.welberel.financing.entity;

public class BuyPayImmeInvestEntity extends PersonInfoEntity{
}
