/*
 * Shows typed text, such as a bank card number, in groups of four characters separated by spaces.
 * A TextWatcher rewrites the whole text on every change and then moves the cursor. It uses the
 * reformatting flag to ignore the change event that its own setText causes. Only the constructor
 * taking an AttributeSet attaches the watcher; the other two leave the field unformatted unless
 * addFormattingWatcher is called.
 */
package com.welberel.financing.main.account.recharge;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class CardEditText extends EditText {

    public CardEditText(Context context) {
        super(context);
    }

    public CardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addFormattingWatcher();
    }

    public CardEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * True between this watcher's own setText and the nested onTextChanged that it triggers.
     */
    private boolean reformatting = false;
    /**
     * Rebuilt from empty on each change.
     */
    private String formattedText = "";

    public void addFormattingWatcher() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setText below re-enters this callback; skip that nested call
                if (reformatting) {
                    reformatting = false;
                    return;
                }
                reformatting = true;
                int i = 0;
                formattedText = "";
                String newText = s.toString();
                // Old separators are removed so grouping starts fresh after any insert or delete.
                newText=newText.replace(" ","");
                // group the digits in blocks of four separated by spaces
                while (i + 4 < newText.length()) {
                    formattedText = formattedText + newText.substring(i, i + 4) + " ";
                    i = i + 4;
                }
                formattedText = formattedText + newText.substring(i, newText.length());
                // Length before reformatting; the cursor logic below uses it as if every edit
                // happened at the end of the text.
                int keep=getText().toString().length();
                setText(formattedText);
                try {
                    // An insert that brings the length to a multiple of five needs the cursor one
                    // past keep to skip the new space. For example, typing the fifth digit of
                    // "12345" gives keep 5 and new text "1234 5", so the cursor goes to 6.
                    if (keep % 5 == 0 && before == 0) {
                        if (keep + 1 <= formattedText.length()) {
                            setSelection(keep + 1);
                        } else {
                            setSelection(formattedText.length());
                        }
                    } else {
                        // After a one-character delete, or any other insert, the cursor goes to
                        // keep if that lies inside the new text; every other case puts it at the
                        // end.
                        if (before == 1 && keep < formattedText.length()) {
                            setSelection(keep);
                        }else  if (before == 0 && keep < formattedText.length()) {
                            setSelection(keep);
                        } else {
                            setSelection(formattedText.length());
                        }
                    }
                }catch (Exception e){}

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
