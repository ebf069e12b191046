/*
 * Carries the help list directly as an ArrayList in pageParams, not inside a PagerParams.
 */
package com.welberel.financing.entity;

import java.util.ArrayList;

public class HelpListEntity extends BaseEntity{
	public ArrayList<HelpItem> pageParams;
}
