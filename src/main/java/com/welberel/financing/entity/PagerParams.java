/*
 * Serializable paging fields shared by the list page types, which add their own row list; counts
 * are ints, while pageIndex is text.
 */
package com.welberel.financing.entity;

import java.io.Serializable;

public class PagerParams implements Serializable {
	public int pageSize;
	public String pageIndex;
	public String orderBy;
	public String queryData;
	public int totalCount;
	public int pageCount;
	public int pageNumber;
	public String orderType;
}
