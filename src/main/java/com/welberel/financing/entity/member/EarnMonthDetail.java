/*
 * Groups a list of EarnMonthItem entries with a date string; both fields are public.
 */
package com.welberel.financing.entity.member;

import java.util.ArrayList;

public class EarnMonthDetail {
	public ArrayList<EarnMonthItem> list;
	public String date;
	
}
