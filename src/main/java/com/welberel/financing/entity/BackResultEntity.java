/*
 * Pairs a ResultHeader with an untyped body, so callers must cast whatever getB returns.
 */
package com.welberel.financing.entity;

public class BackResultEntity {
	ResultHeader h;
	Object b;
	public ResultHeader getH() {
		return h;
	}
	public void setH(ResultHeader h) {
		this.h = h;
	}
	public Object getB() {
		return b;
	}
	public void setB(Object b) {
		this.b = b;
	}
}
