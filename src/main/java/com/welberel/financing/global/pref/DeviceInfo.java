/*
 * Static helpers that read device, package, screen, telephony and network facts for request
 * parameters. Each method queries the Android service or system file anew, except that getChannel
 * keeps a fallback value in a static field. Most failures fall back to an empty string, 1 or -1
 * instead of throwing, though a few calls let exceptions reach the caller.
 */
package com.welberel.financing.global.pref;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import com.welberel.financing.global.utils.DebugUtil;

import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class DeviceInfo {

	public static String getPackageName(Context context) {
		String packageName = "";
		try {
			// Looks up this app's own package and returns "" if the package manager cannot find
			// it.
			packageName = context.getPackageManager().getPackageInfo(context
					.getPackageName(), 0).packageName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packageName;
	}

	public static String getSignature(Context context, String pkgName) {
		String signature = null;
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(pkgName,
					PackageManager.GET_SIGNATURES);
			Signature[] signatures = packageInfo.signatures;
			// Only the first signing certificate is used, as its character string.
			signature = signatures[0].toCharsString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			signature = "";
		}
		return signature;
	}

	public static int getScreenWidth(Context context) {
		Display display = ((WindowManager) context.getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay();
		// Each call fills a fresh DisplayMetrics from the default display; the height and density
		// methods below do the same.
		android.util.DisplayMetrics dm = new android.util.DisplayMetrics();
		display.getMetrics(dm);  
		return dm.widthPixels;
	}
 
	public static int getScreenHeight(Context context) {
		Display display = ((WindowManager) context.getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay();
		android.util.DisplayMetrics dm = new android.util.DisplayMetrics();
		display.getMetrics(dm);
		return dm.heightPixels;
	}

	public static int getScreenDensityDpi(Context context) {
		Display display = ((WindowManager) context.getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay();
		android.util.DisplayMetrics dm = new android.util.DisplayMetrics();
		display.getMetrics(dm);
		return dm.densityDpi;
	}

	public static String getDeviceId(Context ctx) {
		String deviceId = "";
		try {
			TelephonyManager tel = (TelephonyManager) ctx.getSystemService(
					Context.TELEPHONY_SERVICE);
			if (tel != null) {
				// Returns "" when there is no telephony service, when the id is null, or when any
				// exception is thrown, such as for a missing permission.
				deviceId = tel.getDeviceId();
				if (deviceId == null) {
					deviceId = "";
				}
			}
		} catch (Exception e) {
			deviceId = "";
		}
		return deviceId;
	}
	
	public static String getSubscriberId(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// An empty subscriber id is turned into null; exceptions here are not caught.
		String imsi = tm.getSubscriberId();
		return "".equals(imsi) ? null : imsi;
	}
	
	private static Integer cachedChannel = null;
	public static Integer getChannel(Context context) {
		// Only the failure path stores 1 in cachedChannel. A successful read returns the manifest
		// UMENG_CHANNEL value without storing it, so the meta-data is read again on the next call.
		// Missing meta-data throws and lands in the fallback.
		if (cachedChannel == null) {
			try {
				ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 
						PackageManager.GET_META_DATA);
				return appInfo.metaData.getInt("UMENG_CHANNEL");
			} catch (Exception e) {
				cachedChannel = 1;
			}
		}	
		return cachedChannel;			
	}
	
	public static String getAndroidId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
	}
	
	public static int getVersionCode(Context context) {
		int versionNumber = 1;
		try {
			// Falls back to version code 1 if the package lookup fails.
			versionNumber = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			versionNumber = 1;
		}
		return versionNumber;
	}

	public static int getNetworkType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Network type 1 is ConnectivityManager.TYPE_WIFI and 0 is TYPE_MOBILE. Wifi is checked
		// first, so a device with both connected reports 1, mobile only reports 2, and neither
		// reports -1.
		NetworkInfo networkInfo = manager.getNetworkInfo(1);
		NetworkInfo networkInfo2 = manager.getNetworkInfo(0);
		if (networkInfo != null
				&& networkInfo.getState() == NetworkInfo.State.CONNECTED) {
			return 1;
		} else if (networkInfo2 != null
				&& networkInfo2.getState() == NetworkInfo.State.CONNECTED) {
			return 2;
		} else {
			return -1;
		}
	}

	public static String getLocalIpAddress() {
		String ipaddress = "";
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					// Returns the first non-loopback address of any interface, which may be IPv6;
					// returns "" if there is none or on SocketException.
					if (!inetAddress.isLoopbackAddress()) {
						ipaddress = inetAddress.getHostAddress();
						return ipaddress;
					}
				}
			}
		} catch (SocketException ex) {
			DebugUtil.logDebug(ex.getMessage());
		}
		return ipaddress;
	}

	public static String getWifiIpAddress(Context context) {
		// 获取wifi服务
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		// 判断wifi是否开启
		if (!wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(true);
		}
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		int ipAddress = wifiInfo.getIpAddress();
		return intToIp(ipAddress);
	}

	private static String intToIp(int i) {
		// Reads the int as little-endian bytes, so 0x0100A8C0 becomes 192.168.0.1.
		return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF)
				+ "." + (i >> 24 & 0xFF);
	}

	public static String getMacAddress() {
		String macSerial = "";
		try {
			// First tries the wlan0 address by running cat and keeping the first trimmed line.
			Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
			InputStreamReader ir = new InputStreamReader(pp.getInputStream());
			LineNumberReader input = new LineNumberReader(ir);

			// only the first line is used
			String line = "";
			while (line != null) {
				line = input.readLine();
				if (line != null) {
					macSerial = line.trim();// 去空格
					break;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Falls back to eth0. The file is upper-cased and cut to 17 characters, the length of a
		// colon-separated address such as AA:BB:CC:DD:EE:FF; shorter content throws and leaves "".
		if (macSerial == null || "".equals(macSerial)) {
			try {
				String filePath = "/sys/class/net/eth0/address";
				String filecontent = readFile(filePath);
				filecontent = filecontent.toUpperCase();
				macSerial = filecontent.substring(0,17);
			} catch (Exception e) {
				e.printStackTrace();
			}   
		}

		return macSerial;
	}

	public static String readFile(String filePath) throws Exception {
		FileReader filerReader = new FileReader(filePath);
		String fileContent = readAll(filerReader);
		// The reader is closed only when readAll succeeds.
		filerReader.close();
		return fileContent;
	}

	public static String readAll(Reader reader) throws Exception {
		StringBuilder sb = new StringBuilder();
		// Reads 4096-character chunks until read returns -1; the reader is left open for the
		// caller.
		char[] data = new char[4096];
		int i = reader.read(data);
		while (i >= 0) {
			sb.append(data, 0, i);
			i = reader.read(data);
		}
		return sb.toString();
	}
}
