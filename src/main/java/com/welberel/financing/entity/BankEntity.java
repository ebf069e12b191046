/*
 * Holds one bank's data, all set by the constructor; logo is an int, and the boxed isTJ flag may
 * be null.
 */
package com.welberel.financing.entity;

public class BankEntity {
	public BankEntity(String bankname, int logo, String bankno, Boolean isTJ,
			String single, String oneday) {
		super();
		this.bankname = bankname;
		this.bankno = bankno;
		this.isTJ = isTJ;
		this.single = single;
		this.oneday = oneday;
		this.logo = logo;
	}

	public String bankname;
	public int logo;
	public String bankno;
	public Boolean isTJ;
	public String single;
	public String oneday;
}
