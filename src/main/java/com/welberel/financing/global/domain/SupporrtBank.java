/*
 * Holds one bank entry as plain strings, with limits, logo and ordering kept as text.
 * SupporrtBankList creates one per element of its rows array and fills it through these setters.
 */
package com.welberel.financing.global.domain;

public class SupporrtBank {
	private String id;
	/**
	 * Both limit values are stored exactly as the text read from the row and are never parsed as
	 * numbers.
	 */
	private String limitDay;
	private String limitSingle;
	private String logo;
	private String name;
	private String sequence;

	public void setId(String id) {
		this.id = id;
	}

	public String getLimitDay() {
		return limitDay;
	}

	public void setLimitDay(String limitDay) {
		this.limitDay = limitDay;
	}

	public String getLimitSingle() {
		return limitSingle;
	}

	public void setLimitSingle(String limitSingle) {
		this.limitSingle = limitSingle;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

}
