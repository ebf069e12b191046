/*
 * Pairs a ResultHeader with a TransforPictureVo body. Both fields are package-private, so code
 * outside the package reaches them only through the getter and setter pairs, which store and
 * return the values as is.
 */
package com.welberel.financing.entity.member;

import com.welberel.financing.entity.ResultHeader;

public class BackResultEntityVo {
    ResultHeader h;
    TransforPictureVo b;
    public ResultHeader getH() {
        return h;
    }
    public void setH(ResultHeader h) {
        this.h = h;
    }
    public TransforPictureVo getB() {
        return b;
    }
    public void setB(TransforPictureVo b) {
        this.b = b;
    }

    
}
