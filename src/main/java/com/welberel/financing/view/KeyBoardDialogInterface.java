package com.welberel.financing.view;

/**
 * Results of the keyboards KeyBoardDialogUtil shows.
 */
public interface KeyBoardDialogInterface {
    /** The password keyboard's input once it is complete. */
    void passwordCallBack(String password);

    /** The check-code keyboard: "getCheckCode" when a new code is asked for, else the code typed. */
    void checkPayCallBack(String info);
}
