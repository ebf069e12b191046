/*
 * Extends BaseEntity with a list of BankEntityVo entries as its pageParams.
 */
package com.welberel.financing.entity.member;

import com.welberel.financing.entity.BaseEntity;

import java.util.ArrayList;

public class SelectBankVo extends BaseEntity{
    public ArrayList<BankEntityVo> pageParams;
}
