/*
 * Preference backed by SharedPreferences: it reads build settings from the app's manifest
 * meta-data and stores user values in the private file user_preference.prefs. getConfig drives
 * both isReleaseMode and getSign. put and get pick the typed SharedPreferences call from the
 * runtime type of the value or the default.
 */
package com.welberel.financing.global.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.welberel.financing.global.WalrusApplication;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.global.utils.HXCache;

public class PreferenceShadow extends Preference {
	private Context context;
	private SharedPreferences prefs;

	public PreferenceShadow(Context context) {
		// super() registers this object as the shared Preference instance and creates its session
		// id.
		super();
		this.context = context;
		this.prefs = context.getSharedPreferences("user_preference.prefs", Context.MODE_PRIVATE);
	}

	public String getBaseUrl() {
		String baseUrl = "";
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// A missing base_url key yields null; the hard-coded default applies only when the
			// package lookup fails.
			baseUrl = appInfo.metaData.getString("base_url");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			baseUrl = "https://rest.examplefinance.example/rest";
		}		
		return baseUrl;		
	}

	public String getPayBaseUrl() {
		String payBaseUrl = "";
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			payBaseUrl = appInfo.metaData.getString("base_url_pay");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			payBaseUrl = "https://rest.examplefinance.example/rest";
		}
		
		return payBaseUrl;
	}
	
	public boolean isReleaseMode() {
		// Anything other than exactly "debug" counts as release, including a null config, and
		// release turns on request encryption in ZLNetworkUtil.
		return !"debug".equals(getConfig());
	}
	
	public String getSign() {
		String sign = null;
		try {
			// Debug builds use the debug_sign meta-data value; otherwise the sign is
			// CommonUtil.md5 of the app's first signing certificate string.
			if("debug".equals(getConfig())){
				ApplicationInfo appInfo = context.getPackageManager()
						.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				sign = appInfo.metaData.getString("debug_sign");
			} else {
				sign = CommonUtil.md5(DeviceInfo.getSignature(context, DeviceInfo.getPackageName(context)));
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			sign = CommonUtil.md5(DeviceInfo.getSignature(context, DeviceInfo.getPackageName(context)));
		}
		return sign;
	}
	
	public String getConfig() {
		String config = null;
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			config = appInfo.metaData.getString("config");
			// An empty or absent config throws IllegalArgumentException, which is not caught here
			// and reaches the caller; a failed package lookup instead returns null.
			if (TextUtils.isEmpty(config)) {
				throw new IllegalArgumentException("配置错误");
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return config;
	}
	
	@Override
	public void put(String key, Object value) {
		SharedPreferences.Editor edit = prefs.edit();
		// The value must be non-null; types other than these five are stored as their toString
		// text, and apply() writes to disk in the background.
		if (value instanceof String) {
			edit.putString(key, (String)value);
		} else if (value instanceof Integer) {
			edit.putInt(key, (Integer)value);
		} else if (value instanceof Boolean) {
			edit.putBoolean(key, (Boolean)value);
		} else if (value instanceof Float) {
			edit.putFloat(key, (Float)value);
		} else if (value instanceof Long) {
			edit.putLong(key, (Long)value);
		} else {
			edit.putString(key, value.toString());
		}
		edit.apply();
	}

	@Override
	public Object get(String key, Object defaultValue) {
		Object val = defaultValue;
		// The default's runtime type picks the getter, so a stored value of another type makes
		// that getter throw ClassCastException; a default of any other type, or null, is returned
		// without reading.
		if (defaultValue instanceof String) {
			val = prefs.getString(key, (String)defaultValue);
		} else if (defaultValue instanceof Integer) {
			val = prefs.getInt(key, (Integer)defaultValue);
		} else if (defaultValue instanceof Boolean) {
			val = prefs.getBoolean(key, (Boolean)defaultValue);
		} else if (defaultValue instanceof Float) {
			val = prefs.getFloat(key, (Float)defaultValue);
		} else if (defaultValue instanceof Long) {
			val = prefs.getLong(key, (Long)defaultValue);
		}
		return val;
	}

	@Override
	public void removeAndResetUser(String key) {
		// Removes only the given key, then calls
		// WalrusApplication.application.unRegistCurrentUserXGPush() and clears the HXCache for
		// this context.
		prefs.edit().remove(key).apply();
		WalrusApplication.application.unRegistCurrentUserXGPush();
		HXCache.getInstance(context).clear();
	}
}
