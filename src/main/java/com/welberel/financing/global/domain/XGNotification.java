/*
 * Mutable holder for one notification's id, title, content, custom text, integer type and url,
 * filled one field at a time through setters; nothing in this class reads them back.
 */
package com.welberel.financing.global.domain;

public class XGNotification {
	private Long notifyId;
	private String title;
	private String content;
	private String customText;
	private int type;
	private String url;

	public void setNotifyId(Long notifyId) {
		this.notifyId = notifyId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setCustomText(String customText) {
		this.customText = customText;
	}

	public void setType(int type) {
		this.type = type;
	}
}
