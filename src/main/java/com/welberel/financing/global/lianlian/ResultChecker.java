/*
 * Holds one payment result string and reports a sign-check code for it; checkSign returns
 * RET_CHECK_SIGN_FAILED whatever the string holds.
 */
package com.welberel.financing.global.lianlian;

/**
 * Checks the signature of a payment result string before the result may be taken as paid.
 * checkSign returns RET_CHECK_SIGN_SUCCESS (2) only for a result whose signature is confirmed.
 */
public class ResultChecker {

    /**
     * Neither code is 0, so an int left at its default matches neither failure nor success.
     */
    public static final int RET_CHECK_SIGN_FAILED = 1;
    public static final int RET_CHECK_SIGN_SUCCESS = 2;

    /** The result string as the payment plug-in returned it. */
    private final String content;

    public ResultChecker(String content) {
        this.content = content;
    }

    /**
     * The sign of a result can be confirmed only with the payment partner's verification key,
     * which the app does not hold. So no result, signed or not, passes: none counts as paid on
     * its own word.
     */
    public int checkSign() {
        return RET_CHECK_SIGN_FAILED;
    }
}
