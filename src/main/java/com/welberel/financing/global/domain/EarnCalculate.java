/*
 * Holds five comparison rates from a reply as strings, read from bankRate, hxFreedRate,
 * hxTerminalRate, lctRate and yuEbaoRate after the base class reads the status fields.
 */
package com.welberel.financing.global.domain;

import org.json.JSONObject;

public class EarnCalculate extends BaseEntity {
    private String bankRate;
    private String hxFreedRate;
    private String hxTerminalRate;
    private String lctRate;
    private String yuEbaoRate;

    public EarnCalculate(JSONObject json) {
        super(json);
        if (json != null) {
            // Values are kept as text with no number parsing. optString without a fallback returns
            // "" for a missing key, so callers that parse numbers may receive "".
            bankRate = (json.optString("bankRate") == null ? "0" : json.optString("bankRate"));
            hxFreedRate = (json.optString("hxFreedRate") == null ? "0" : json.optString("hxFreedRate"));
            hxTerminalRate = (json.optString("hxTerminalRate") == null ? "0" : json.optString("hxTerminalRate"));
            lctRate = (json.optString("lctRate") == null ? "0" : json.optString("lctRate"));
            yuEbaoRate = (json.optString("yuEbaoRate") == null ? "0" : json.optString("yuEbaoRate"));
        }
    }

    public String getBankRate() {
        return bankRate;
    }

    public String getLctRate() {
        return lctRate;
    }

    public String getYuEbaoRate() {
        return yuEbaoRate;
    }
}
