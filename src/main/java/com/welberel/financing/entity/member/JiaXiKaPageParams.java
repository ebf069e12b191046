/*
 * Adds to PagerParams a resultData list of JiaXiKaItem entries, which is null until set.
 */
package com.welberel.financing.entity.member;

import com.welberel.financing.entity.PagerParams;

import java.util.ArrayList;

public class JiaXiKaPageParams  extends PagerParams{
    public ArrayList<JiaXiKaItem> resultData;
	
}
