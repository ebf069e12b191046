/*
 * Extends BaseEntity with a JiaXiKaPageParams page as its pageParams field.
 */
package com.welberel.financing.entity.member;

import com.welberel.financing.entity.BaseEntity;

public class JiaXiKaListEntityVo extends BaseEntity{

    public JiaXiKaPageParams pageParams;
}
