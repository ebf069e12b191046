/*
 * Plain holder for a region entry with code, name, area name, parent code and remark. It has no
 * JSON constructor, so whoever builds it must set each field through the setters.
 */
package com.welberel.financing.global.domain;

public class LiquidProvinceItem extends BaseEntity {
    public String code;
    public String name;
    public String areaName;
    public String parentCode;
    public String remark;

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }
}
