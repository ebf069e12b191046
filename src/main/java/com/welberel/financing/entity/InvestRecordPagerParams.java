/*
 * Common paging fields plus the record list and a set of summary values; each summary, including
 * those named as month or day lists, is a single String rather than a collection.
 */
package com.welberel.financing.entity;

import java.util.ArrayList;

public class InvestRecordPagerParams extends PagerParams {

    public ArrayList<InvestRecordItem> list;

    public String tradeType;
    public String date;
    public String investmentIncome;
    public String activityAward;
    public String rechargeMonthList;
    public String investMonthList;
    public String cashMonthList;
    public String interestDayList;
    public String interestMonthList;
    public String redeemMonthList;
}
