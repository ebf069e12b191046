/*
 * Wraps a list of BankEntityVo entries and does not extend BaseEntity.
 */
package com.welberel.financing.entity.member;

import java.util.ArrayList;

public class BankReChargeParams {
	public   ArrayList<BankEntityVo> list;
	
}
