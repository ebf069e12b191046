/*
 * Wraps a card_list of ChildBankItem entries, null until assigned, and does not extend BaseEntity.
 */
package com.welberel.financing.entity.member;

import com.welberel.financing.entity.ChildBankItem;

import java.util.ArrayList;

public class ChildBankList {
	public ArrayList<ChildBankItem> card_list;
	
}
