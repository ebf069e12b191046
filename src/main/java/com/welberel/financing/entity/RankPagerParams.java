/*
 * Adds the list of RankItem rows to the common paging fields.
 */
package com.welberel.financing.entity;

import java.util.ArrayList;

public class RankPagerParams extends PagerParams {
	public ArrayList<RankItem> list;
}
