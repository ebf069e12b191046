/*
 * Holds a version-update response, where status selects the dialog: "2" marks a forced update and
 * picks forceTitle and forceDescription, and "1" picks title and description. Both constructors
 * read the same eight string keys. The JSONObject form passes the object on to BaseEntity, while
 * the String form parses the text itself and relies on BaseEntity's no-argument constructor.
 * Unparseable text is caught and leaves every field null, which makes isForceUpdate false and
 * gives the dialog its fixed fallback title and empty text.
 */
package com.welberel.financing.global.domain;

import org.json.JSONException;
import org.json.JSONObject;

//版本升级
public class VersionUpdate extends BaseEntity {

    private String status;
    private String version;
    private String versionShow;
    private String url;
    private String title;
    private String description;


    private String forceTitle;
    private String forceDescription;

    /**
     * This constructor also reads forceTitle and forceDescription.
     */
    public VersionUpdate(JSONObject jsonObject) {
        // A null object skips parsing, so status stays null and both dialog getters take their
        // fallback branch.
        super(jsonObject);
        if (jsonObject != null) {
            status = jsonObject.optString("status") == null ? ""
                    : jsonObject.optString("status");
            version = jsonObject.optString("version") == null ? "" : jsonObject
                    .optString("version");
            versionShow = jsonObject.optString("versionShow") == null ? ""
                    : jsonObject.optString("versionShow");
            url = jsonObject.optString("url") == null ? "" : jsonObject
                    .optString("url");
            title = jsonObject.optString("title") == null ? "" : jsonObject
                    .optString("title");
            description = jsonObject.optString("description") == null ? ""
                    : jsonObject.optString("description");

            forceTitle = jsonObject.optString("forceTitle") == null ? ""
                    : jsonObject.optString("forceTitle");
            forceDescription = jsonObject.optString("forceDescription") == null ? ""
                    : jsonObject.optString("forceDescription");

        }
    }

    /**
     * There is no explicit super call, so Java runs BaseEntity's no-argument constructor and the
     * parsed object is never passed to it.
     */
    public VersionUpdate(String json) {

        try {
            if (json != null) {
                // Throws JSONException for text that is not a JSON object. This happens before any
                // assignment, so the catch below leaves every field null.
                JSONObject jsonObject = new JSONObject(json);
                status = jsonObject.optString("status") == null ? ""
                        : jsonObject.optString("status");
                version = jsonObject.optString("version") == null ? "" : jsonObject
                        .optString("version");
                versionShow = jsonObject.optString("versionShow") == null ? ""
                        : jsonObject.optString("versionShow");
                url = jsonObject.optString("url") == null ? "" : jsonObject
                        .optString("url");
                title = jsonObject.optString("title") == null ? "" : jsonObject
                        .optString("title");
                description = jsonObject.optString("description") == null ? ""
                        : jsonObject.optString("description");

                forceTitle = jsonObject.optString("forceTitle") == null ? ""
                        : jsonObject.optString("forceTitle");
                forceDescription = jsonObject.optString("forceDescription") == null ? ""
                        : jsonObject.optString("forceDescription");

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public boolean isForceUpdate(){
        // Comparing against the literal first means a null status gives false instead of throwing.
        if ("2".equals(status)){
           return true;
        }else{
            return false;
        }
    }

    /**
     * Example: status "1" returns title, "2" returns forceTitle, and "0", null or any other value
     * returns the fixed fallback title.
     */
    public String getDialogTitle(){
        if ("1".equals(status)){
            return title;
        }else if ("2".equals(status)){
            return forceTitle;
        }else
        return "提示";
    }
    /**
     * Mirrors getDialogTitle, except that the fallback is an empty string.
     */
    public String getDialogDescription(){
        if ("1".equals(status)){
            return description;
        }else if ("2".equals(status)){
            return forceDescription;
        }else
            return "";
    }
    public String getStatus() {
        return status;
    }

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }
}
