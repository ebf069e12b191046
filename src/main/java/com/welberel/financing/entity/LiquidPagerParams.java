/*
 * Common paging fields plus LiquidItem rows and summary values, each summary held as one String,
 * including the month and day lists.
 */
package com.welberel.financing.entity;

import java.util.ArrayList;

public class LiquidPagerParams extends PagerParams {
	public ArrayList<LiquidItem> list;
	    public String date;
	    public String investmentIncome;
	    public String activityAward;
	    public String investMonthList;
	    public String cashMonthList;
	    public String interestDayList;
	    public String interestMonthList;

}
