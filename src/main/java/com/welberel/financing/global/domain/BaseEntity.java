/*
 * Base for request and response models. Subclasses set actionName and apiPath, build the request
 * body in toRequestJson, and fill themselves either through the JSON constructor or through
 * parseResponse. Both paths store the reply's state code, and isSuccess and isFailure map that
 * code through StateEnum.
 */
package com.welberel.financing.global.domain;

import com.welberel.financing.global.utils.CommonURL;

import org.json.JSONObject;

public class BaseEntity extends CommonURL {

    public enum StateEnum {
        Success(10000), Failure(20000), NeedLogin(20001), SiteUpgrade(20002), DataStatistic(20003), SignFailure(40000);

        private Integer code;

        StateEnum(Integer code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }

        /**
         * Unknown or null codes map to Failure, e.g. 12345 gives Failure, so isFailure is true for
         * them.
         */
        public static StateEnum fromCode(Integer code) {
            if (code != null) {
                for (StateEnum state : StateEnum.values()) {
                    // getCode returns int, so code is unboxed and the comparison is numeric, not
                    // by reference.
                    if (state.getCode() == code) {
                        return state;
                    }
                }
            }
            return Failure;
        }
    }

    public String actionName;
    public String apiPath;
    private String rid;
    private String interval;
    /**
     * Public and written directly by subclasses, but isSuccess reads stateCode. Only values that
     * reach stateCode, through parseResponse, the JSON constructor or setStateCode, count there.
     */
    public int state;
    private int stateCode;
    private String message;
    private String encrypted;
    private String encryption;

    public BaseEntity(JSONObject json) {
        if (json != null) {
            rid = json.optString("rid", "");
            interval = json.optString("interval", "");
            // Defaults to 20000, the Failure code, when the reply has no state.
            stateCode = json.optInt("state", 20000);
            message = json.optString("message", "");
            encrypted = json.optString("encrypted", "");
            encryption = json.optString("encryption", "");
        }
    }

    public BaseEntity() {
    }

    public JSONObject toRequestJson() {
        return new JSONObject();
    }

    public void parseResponse(JSONObject json) throws Exception {
        if (json != null) {
            try {
                // Here a missing state gives 0, which is not a StateEnum code and so also counts
                // as Failure.
                state = json.optInt("state", 0);
                message = json.optString("message");
                setMessage(message);
                setStateCode(state);
            } catch (Exception ex) {
                // Errors are printed and swallowed, so message and stateCode may keep earlier
                // values.
                ex.printStackTrace();
            }
        }
    }

    public int getStateCode() {
        return stateCode;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return StateEnum.fromCode(getStateCode()) == StateEnum.Success;
    }

    public boolean isFailure() {
        return StateEnum.fromCode(getStateCode()) == StateEnum.Failure;
    }

}
