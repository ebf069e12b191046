/*
 * Builds the JSON envelope for API requests. getCommonParams gathers device and session fields
 * into one static object, and getAuthParams builds the header; buildRequest wraps both with the
 * body. In release mode the payload is AES-encrypted with a fresh random key, that key is
 * RSA-encrypted with the public key from WalrusApplication.PUBLIC_FILE_NAME, and an MD5 signature
 * covers the timestamp and ciphertext. Otherwise the payload travels as plain JSON.
 */
package com.welberel.financing.global.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.welberel.financing.global.WalrusApplication;
import com.welberel.financing.global.pref.DeviceInfo;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.global.security.AESUtils;
import com.welberel.financing.global.security.P2PSecurityRSACoder;
import com.welberel.financing.global.security.RSAUtils;
import com.welberel.financing.global.utils.MD5Util;

import java.net.URLEncoder;

import org.json.JSONObject;

public class ZLNetworkUtil {

	public static JSONObject getCommonParams(Context context) {
		try {
			// Device fields are filled only on the first call; an exception partway through leaves
			// the partial object cached, and this block never runs again.
			if (cachedCommonParams == null) {
				cachedCommonParams = new JSONObject();
				cachedCommonParams.put("site", 1);
				cachedCommonParams.put("os", "Android");
				// 版本号
				cachedCommonParams.put("app",
						DeviceInfo.getVersionCode(context));
				cachedCommonParams
						.put("model",
								Build.MODEL == null ? "UNKNOWN" : Build.MODEL);
				cachedCommonParams.put("imei",
						DeviceInfo.getDeviceId(context));
				cachedCommonParams.put("width",
						DeviceInfo.getScreenWidth(context));
				// android操作系统版本
				cachedCommonParams.put("os_version",
						Build.VERSION.RELEASE == null ? "UNKNOWN"
								: Build.VERSION.RELEASE);
				cachedCommonParams.put("height",
						DeviceInfo.getScreenHeight(context));
				cachedCommonParams.put("os_id",
						DeviceInfo.getAndroidId(context));
				cachedCommonParams
						.put("brand", Build.BRAND == null ? "UNKNOWN"
								: Build.BRAND);
				cachedCommonParams.put("imsi",
						DeviceInfo.getSubscriberId(context));
				cachedCommonParams.put("dpi",
						DeviceInfo.getScreenDensityDpi(context));
				// 代理商Id
				if (TextUtils.isEmpty(WalrusApplication.application.getChannel())) {
					cachedCommonParams.put("channel",
							DeviceInfo.getChannel(context));
				} else {
					cachedCommonParams.put("channel", WalrusApplication.application.getChannel());
				}				
				cachedCommonParams.put("packge",
						DeviceInfo.getPackageName(context));
				cachedCommonParams.put("sign", Preference.getInstance().getSign());
				cachedCommonParams.put("sign", Preference.getInstance().getSign());
				cachedCommonParams.put("idfa", "");
				cachedCommonParams.put("mac", DeviceInfo.getMacAddress());
			}
			// These fields are rewritten on every call so that login, network and session changes
			// show up; a missing cid or uid is sent as "-1".
			cachedCommonParams.put("cid", Preference.getInstance().get("cid", "-1"));
			cachedCommonParams.put("uid", Preference.getInstance().get("uid", "-1"));
			// With no connection (type -1), operator and ip keep the values from an earlier call,
			// or stay absent.
			int nettype = DeviceInfo.getNetworkType(context);
			if (nettype == 2) {
				cachedCommonParams.put("operator", "gprs");
				cachedCommonParams.put("ip", DeviceInfo.getLocalIpAddress());
			} else if (nettype == 1) {
				cachedCommonParams.put("operator", "wifi");
				cachedCommonParams.put("ip", DeviceInfo.getWifiIpAddress(context));
			}
			cachedCommonParams.put("sid", Preference.getInstance().getSessionId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns the shared static object, so every caller sees and changes the same instance.
		return cachedCommonParams;
	}	

	public static JSONObject getAuthParams() {
		JSONObject json = new JSONObject();
		try {
			// encryption stays empty here; buildRequest fills it only on the encrypted path.
			json.put("encrypted", Preference.getInstance().isReleaseMode());
			json.put("ticket", Preference.getInstance().get("ticket", "-1"));
			json.put("encryption", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	public static String md5(String data) {
		return MD5Util.md5(data, "utf-8");
	}
	
	private static JSONObject cachedCommonParams = null;
	/**
	 * 封装请求报文
	 */
	public static JSONObject buildRequest(JSONObject body, Context context) {
		JSONObject jsonRes = new JSONObject();
		String timestamp = String.valueOf(System.currentTimeMillis());
		JSONObject commonParams = getCommonParams(context);
		JSONObject authParams = getAuthParams();
		JSONObject payload = new JSONObject();
		String sign = null;
		try {
			// Output keys: r is the timestamp, h the auth header, d the data and s the signature.
			if (authParams.getBoolean("encrypted")) {
				String aesPubKeyhex = P2PSecurityRSACoder.getPublicKey(WalrusApplication.PUBLIC_FILE_NAME, context);
				payload.put("x", commonParams);
				payload.put("b", body);
				// A new 16-character AES key is made per request; only its RSA-encrypted hex form
				// leaves the device, in h.encryption.
				String randomKey = AESUtils.generateRandomKey(16);
				byte[] AesEncryptData = AESUtils.encrypt(payload.toString().getBytes("UTF-8"), randomKey);
				String hexAesEncryptData = RSAUtils.toHexString(AesEncryptData);
				hexAesEncryptData = URLEncoder.encode(hexAesEncryptData, "utf-8");
				byte[] hexRandomKeyEncryptData = P2PSecurityRSACoder.encryptByPublicKey(randomKey.getBytes(),
						aesPubKeyhex);
				String hexRandomKey = RSAUtils.toHexString(hexRandomKeyEncryptData);
				authParams.put("encryption", hexRandomKey);
				// The signature is the MD5 of the timestamp string followed by the URL-encoded hex
				// ciphertext, and both parts are also sent as r and d.
				sign = timestamp + hexAesEncryptData;
				sign = md5(sign);
				jsonRes.put("r", timestamp);
				jsonRes.put("h", authParams);
				jsonRes.put("d", hexAesEncryptData);
				jsonRes.put("s", sign);
			} else {
				// Plain mode sends the payload object itself as d and a fixed string as s.
				payload.put("x", commonParams);
				payload.put("b", body);
				jsonRes.put("r", timestamp);
				jsonRes.put("h", authParams);
				jsonRes.put("d", payload);
				jsonRes.put("s", "examplefinance"); // 明文不需要签名
			}
		} catch (Exception e) {
			// On any failure the partly built envelope, possibly empty, is still returned.
			e.printStackTrace();
		}
		return jsonRes;
	}

}
