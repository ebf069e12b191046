/*
 * Holds a single private String field named ImageUrl.
 */
package com.welberel.financing.entity.member;

public class DataImage {
	private String ImageUrl;
	
}
