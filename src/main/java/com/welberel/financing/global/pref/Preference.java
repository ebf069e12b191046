/*
 * Abstract store for app settings and a per-instance session id, reached through a static instance
 * set by whichever subclass was constructed last.
 */
package com.welberel.financing.global.pref;

import java.util.UUID;

public abstract class Preference {
	private static Preference instance;
	private String sessionId;
	
	public static Preference getInstance() {
		// Null until a subclass has been constructed.
		return instance;
	}
	
	protected Preference() {
		instance = this;
		this.sessionId = UUID.randomUUID().toString();
	}
	
	public abstract String getBaseUrl();
	public abstract String getPayBaseUrl();
	public abstract String getSign();
	public abstract String getConfig();
	public abstract boolean isReleaseMode();
	public abstract void put(String key, Object value);
	public abstract Object get(String key, Object defaultValue);
	public abstract void removeAndResetUser(String key);
	
	public boolean isLoggedIn() {
		// Logged in when either uid or ticket is stored non-empty; absent keys default to "" here.
		String uid = (String)getInstance().get("uid", "");
		String ticket = (String)getInstance().get("ticket", "");
		return (!(null == uid || "".equals(uid))) || (!(null == ticket || "".equals(ticket)));
	}
	
	public String getSessionId() {
		return this.sessionId;
	}
}
