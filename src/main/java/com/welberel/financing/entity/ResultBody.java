/*
 * Holds result fields with pageParams kept as raw text; toString prints them all, labelling
 * pageParams as pagerParams.
 */
package com.welberel.financing.entity;

public class ResultBody {
	public String transNo;
	public String resultCode;
	public String resultDesc;
	public String pageParams;
	@Override
	public String toString() {
		return "ResultBody [transNo=" + transNo + ", resultCode=" + resultCode
				+ ", resultDesc=" + resultDesc + ", pagerParams=" + pageParams
				+ "]";
	}
	
}
