/*
 * Holds three public String bank fields and does not extend BaseEntity.
 */
package com.welberel.financing.entity.member;

public class LianLianBankInfoEntityVo {
       
    public String bank_name; //银行名称
    public String card_type;//卡类型
    public String bank_code; //银行编码
    
}
