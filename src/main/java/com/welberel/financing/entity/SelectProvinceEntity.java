/*
 * Carries the ProvinceItem list directly in pageParams with the shared result fields.
 */
package com.welberel.financing.entity;

import java.util.ArrayList;

public class SelectProvinceEntity extends BaseEntity {
	public ArrayList<ProvinceItem> pageParams;
}
