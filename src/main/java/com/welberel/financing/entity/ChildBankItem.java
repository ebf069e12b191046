/*
 * Holds one branch bank's name and its prcptcd value, both as text.
 */
package com.welberel.financing.entity;

public class ChildBankItem {
	public String brabank_name;
	public String prcptcd;
}
