/*
 * Base activity that inflates a swipe-back layout and attaches it to itself during creation, and
 * that applies a fixed pair of transition animations each time it starts another activity.
 */
package com.welberel.financing.global;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.welberel.financing.view.SwipeBackLayout;

public class SwipeBackActivity extends AppActivity {

    protected SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(this).inflate(2130968723, null);
        swipeBackLayout.attachToActivity(this);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Called right after super.startActivity so the transition applies to the launch that was
        // just made.
        overridePendingTransition(2131034133, 2131034143);
    }
}
