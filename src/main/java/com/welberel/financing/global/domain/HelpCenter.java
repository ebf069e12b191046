/*
 * Plain holder for one help-center entry, filled through its setters by HelpCenterList.
 */
package com.welberel.financing.global.domain;

public class HelpCenter {
    /**
     * Set from the entry's statusEnum key.
     */
    private String status;
    private String title;
    private String url;

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
