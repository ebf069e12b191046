/*
 * Adds the list of FinancialBidPlanVO entries to the common paging fields.
 */
package com.welberel.financing.entity;

import java.util.ArrayList;

public class InvestPagerParams extends PagerParams {
	public ArrayList<FinancialBidPlanVO> list;
}
