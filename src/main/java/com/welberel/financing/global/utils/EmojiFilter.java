/*
 * An InputFilter that removes emoji characters from text as it is typed or pasted.
 */
package com.welberel.financing.global.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops emoji (characters outside the Basic Multilingual Plane and the symbol blocks) from typed
 * text.
 */
public class EmojiFilter implements InputFilter {

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		StringBuilder kept = new StringBuilder();
		boolean dropped = false;
		for (int i = start; i < end; i++) {
			char c = source.charAt(i);
			// Every surrogate is removed, so both halves of a supplementary-plane character go. So
			// do U+2600–U+27BF (Miscellaneous Symbols and Dingbats) and U+FE0F (variation
			// selector-16).
			if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || c == 0xFE0F) {
				dropped = true;
			} else {
				kept.append(c);
			}
		}
		// Returning null keeps the input unchanged. Otherwise the kept text replaces it, so "a☀b"
		// becomes "ab".
		return dropped ? kept.toString() : null;
	}
}
