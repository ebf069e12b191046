/*
 * Hashes a string with MD5 and renders the 16-byte digest as 32 lowercase hex characters through
 * byteToHex.
 */
package com.welberel.financing.global.utils;

import java.security.MessageDigest;

public class MD5Util {
    private static final String[] strDigits = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

    /**
     * 转换字节数组为16进制字串
     */
    private static String toHex(byte[] b) {
        StringBuffer buffer = new StringBuffer();
        for(int i = 0; i < b.length; i++) {
            buffer.append(byteToHex(b[i]));
        }
        return buffer.toString();
    }

    /**
     * 转换byte到16进制
     */
    private static String byteToHex(byte b) {
        // Shifts negative bytes into 0..255 before splitting them into two nibbles: byte -1
        // becomes 255, giving d1=15 and d2=15, so "ff".
        int n = b;
        if(n < 0) {
            n = 256 + n;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return strDigits[d1] + strDigits[d2];
    }

    /**
     * <li>方法名称：md5</li>
     * <li>方法说明：32位md5加密</li>
     */

    public static String md5(String strObj, String code) {
        // The charset name falls back to UTF-8 when it is null or empty; if hashing fails, for
        // example on an unknown charset, the input string is returned unchanged.
        String resultString = new String(strObj);
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            if(null != code && !"".equals(code)) {
                resultString = toHex(md.digest(resultString.getBytes(code)));
            } else {
                resultString = toHex(md.digest(resultString.getBytes("utf-8")));
            }
        } catch(Exception e) {

        }
        return resultString;
    }

}
