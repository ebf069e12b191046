/*
 * Extends BaseEntity with update details. Here version is a String, unlike the int version in
 * UpdateInfoEntity.
 */
package com.welberel.financing.entity.member;

import com.welberel.financing.entity.BaseEntity;

public class UpdateInfoEntityVo extends BaseEntity{

    public String url;
    public String detail;
    public String version;//versionCode
    public String pageParams;
    /**
     * Both version numbers are ints and read 0 when never assigned.
     */
    public int coerceVersionNumber;//强制升级的最低版本号
    public int nomberVersionNumber;//版本版本号
    public String device;//操作系统
    
}
