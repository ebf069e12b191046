/*
 * Parses a result string from the payment plug-in into a JSONObject, and falls back to a new empty
 * object when parsing fails, so every caller gets an object it can query.
 */
package com.welberel.financing.global.lianlian;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers for the payment plug-in's result strings.
 */
public class BaseHelper {

    /**
     * Parses a result string. Text that is not a JSON object gives an empty object, so callers
     * can read fields without a null check.
     */
    public static JSONObject toJsonObject(String str) {
        try {
            return new JSONObject(str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException, for example for "abc" or for a JSON array such as
        // "[1]", which is valid JSON but not an object.
        return new JSONObject();
    }
}
