/*
 * Adds to PagerParams a list of SignItem entries, which stays null until assigned.
 */
package com.welberel.financing.entity;

import java.util.ArrayList;

public class SignPagerParams extends PagerParams {
	public ArrayList<SignItem> list ;
	
}
