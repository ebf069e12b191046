/*
 * Wraps a LianLianBankInfoEntityVo in pageParams with the shared result fields.
 */
package com.welberel.financing.entity;

import com.welberel.financing.entity.member.LianLianBankInfoEntityVo;

public class LianLianBankInfoEntity extends BaseEntity {
  public LianLianBankInfoEntityVo pageParams;
}
