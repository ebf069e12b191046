/*
 * Adds the list of EarningRecordItem rows to the common paging fields.
 */
package com.welberel.financing.entity;

import java.util.ArrayList;

public class EarningRecordPagerParams extends PagerParams {
    public ArrayList<EarningRecordItem> list;
}
