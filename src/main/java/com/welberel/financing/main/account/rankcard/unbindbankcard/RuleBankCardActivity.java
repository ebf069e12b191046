/*
 * Screen class for the card rule page, adding nothing to AppActivity.
 */
package com.welberel.financing.main.account.rankcard.unbindbankcard;

import com.welberel.financing.global.AppActivity;

public class RuleBankCardActivity extends AppActivity {
}
