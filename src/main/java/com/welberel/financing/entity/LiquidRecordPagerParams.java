/*
 * Adds the list of LiquidRecordItem rows to the common paging fields.
 */
package com.welberel.financing.entity;

import java.util.ArrayList;

public class LiquidRecordPagerParams extends PagerParams {
	public ArrayList<LiquidRecordItem> list;
}
