/*
 * Adds MoreAcItem rows, in resultData rather than list, to the common paging fields.
 */
package com.welberel.financing.entity;

import java.util.ArrayList;

public class MoreAcPagerParams extends PagerParams{
	public ArrayList<MoreAcItem> resultData;

}
