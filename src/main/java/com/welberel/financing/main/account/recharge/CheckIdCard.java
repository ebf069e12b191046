/*
 * Validates an 18-digit ID number and reads its birth date. The constructor trims the input and
 * expands a 15-digit number to 18 by inserting "19" and appending a computed check character.
 * isValid checks length, digits, check character and birth date once and caches the answer.
 * getBirthDate parses and caches the date, and throws if it cannot.
 */
package com.welberel.financing.main.account.recharge;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CheckIdCard {
    /**
     * 18 位身份证号码: 第 7-14 位为出生日期 (yyyyMMdd), 第 18 位为校验码.
     * 15 位号码会先补 "19" 和校验码转换为 18 位.
     */

    /**
     * 最早的出生日期 1900年1月1日
     */
    private static final Date EARLIEST_BIRTH = new Date(-2209017600000L);

    /**
     * 校验码表, 以前 17 位加权和对 11 取余作为下标
     */
    private static final char[] CHECK_CHARS = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 权重
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * Normalized number, possibly null or of any length; every later check reads this.
     */
    private String idNumber;
    /**
     * Null until isValid first runs; after that it holds the cached result.
     */
    private Boolean valid = null;
    private Date birthDate = null;

    public CheckIdCard(String text) {
        if (null != text) {
            text = text.trim();
            if (15 == text.length()) {
                text = expandTo18Digits(text);
            }
        }
        this.idNumber = text;
    }

    public boolean isValid() {
        if (null == valid) {
            // 合法条件:
            // 位数为18位, 前17位都是0-9之间数字, 第18位为合法校验码, 并且出生年月日格式合法, 在1900-01-01 到当前日期之间.
            boolean valid = null != idNumber  && 18 == idNumber.length();
            // Stops at the first non-digit, leaving valid false.
            for (int i = 0; valid && i < 17; i++) {
                char digitalChar = idNumber.charAt(i);
                valid = digitalChar >= '0' && digitalChar <= '9';
            }
            try {
                // Any exception in this block, including the one getBirthDate throws for an
                // unparsable date, makes the number invalid.
                valid = valid && computeCheckChar(idNumber) == idNumber.charAt(17);
                Date birth = getBirthDate();
                valid = valid && null != birth && birth.before(new Date());
                valid = valid && birth.after(EARLIEST_BIRTH);
                // SimpleDateFormat is lenient by default, so "19900230" parses to 2 March.
                // Formatting it back gives "19900302", which differs, so impossible dates fail
                // here.
                valid = valid && getBirthDateText().equals(newDateFormat().format(birth));
            } catch (Exception ignore) {
                valid = false;
            }
            this.valid = valid;
        }
        return valid;
    }

    public Date getBirthDate() {
        if (null == birthDate) {
            try {
                this.birthDate = newDateFormat().parse(getBirthDateText());
            } catch (Exception ex) {
                throw new RuntimeException("身份证的出生日期无效");
            }
        }
        // Returns a copy so callers cannot change the cached date.
        return new Date(this.birthDate.getTime());
    }

    private String getBirthDateText() {
        return idNumber.substring(6, 14);
    }

    private SimpleDateFormat newDateFormat() {
        return new SimpleDateFormat("yyyyMMdd");
    }

    /**
     * 计算身份证校验码
     *
     * @param seventeenBits 输入前17位
     * @return 校验码
     */
    private static char computeCheckChar(CharSequence seventeenBits) {
        // Example: seventeen '1' digits give a weight sum of 100, and 100 % 11 is 1, so the check
        // character is '0'.
        int sum = 0;

        // Only the first 17 characters are read, so an 18-character number can be passed whole.
        for (int i = 0; i < 17; ++i) {
            // 将前17位数字乘以系数, 然后把17个数字求和
            sum += (seventeenBits.charAt(i) - '0') * WEIGHTS[i];
        }

        // 对 11 取余, 查表得到校验码
        int reminder = sum % 11;
        // For digit input the remainder lies in 0 to 10, matching the table's 11 entries.
        return CHECK_CHARS[reminder];
    }

    private static String expandTo18Digits(String idNumber15) {
        StringBuilder stringBuilder = new StringBuilder(18);
        stringBuilder.append(idNumber15.substring(0, 6));
        stringBuilder.append("19");
        stringBuilder.append(idNumber15.substring(6));
        // The builder holds 17 characters here: the first 6 digits, "19", and the remaining 9
        // digits of the 15-digit number.
        stringBuilder.append(computeCheckChar(stringBuilder));
        return stringBuilder.toString();
    }
}
