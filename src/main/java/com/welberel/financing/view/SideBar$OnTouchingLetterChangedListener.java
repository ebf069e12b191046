package com.welberel.financing.view;

public interface SideBar$OnTouchingLetterChangedListener {
    /**
     * Receives the charlist entry that is now under the finger.
     */
    void onLetterChanged(String paramString);
}
