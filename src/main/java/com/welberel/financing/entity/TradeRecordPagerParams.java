/*
 * Adds to PagerParams a list of TradeRecordItem entries, which is null until a caller assigns it.
 */
package com.welberel.financing.entity;

import java.util.ArrayList;

public class TradeRecordPagerParams extends PagerParams {
	
	public ArrayList<TradeRecordItem> list ;

}
