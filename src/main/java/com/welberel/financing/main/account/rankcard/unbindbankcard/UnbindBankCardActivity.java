/*
 * Declares a class with no members and no declared parent type.
 */
package com.welberel.financing.main.account.rankcard.unbindbankcard;

public class UnbindBankCardActivity
{
}
