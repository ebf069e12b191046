/*
 * Adds the list of InvestingNumExItem rows to the common paging fields.
 */
package com.welberel.financing.entity;

import java.util.ArrayList;

public class InvestingNumExPagerParams extends PagerParams {
	public ArrayList<InvestingNumExItem> list;
}
