/*
 * Declares its own paging fields instead of extending PagerParams, keeps most of them as Strings,
 * and puts rows in resultData.
 */
package com.welberel.financing.entity;

import java.util.ArrayList;

public class InvestingNumPagerParams {
	public String pageIndex;
	public String pageSize;
	public int pageCount ;
	public String totalCount;
	public String orderBy;
	public String queryData;
	public ArrayList<InvestingNumItem> resultData;
}
