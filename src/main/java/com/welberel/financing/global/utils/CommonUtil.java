/*
 * Static helpers used across the app: hour-based greetings, MD5 hex digests, a network check,
 * date-string reformatting, number and money formatting, pixel and screen metrics, version
 * lookups, asset reading, an APK install intent and QR-code bitmaps. The date formatters all
 * funnel into reformatDate with fixed patterns and return an empty string for null or empty input.
 * Many helpers catch their own failures and return a fallback instead of throwing: the input
 * string, the current time, zero, a default version or null. The one piece of mutable state is
 * lastRepeatTime, read and written by isRepeatClick.
 */
package com.welberel.financing.global.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.welberel.financing.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

public class CommonUtil {

	/**
	 * Time of the last click isRepeatClick let through; it is independent of ClickUtil's
	 * timestamp.
	 */
	private static long lastRepeatTime;

	/**
	 * time is read as an hour: 5-8 gives goodmorning, 9-11 goodmorning2, 12-17 goodafternoon2,
	 * exactly 18 good, and any value outside 5-18 goodafternoon.
	 */
	public static String getGreeting(Context ctx, int time)
			throws ParseException {
		if (time <= 18 && time >= 5) {
			if (5 <= time && time < 9) {
				return ctx.getResources().getString(R.string.goodmorning);
			}
			else if (9 <= time && time < 12) {
				return ctx.getResources().getString(R.string.goodmorning2);
			}
			else if (12 <= time && time < 18) {
				return ctx.getResources().getString(R.string.goodafternoon2);
			} else {
				return ctx.getResources().getString(R.string.good);
			}
		} else {
			return ctx.getResources().getString(R.string.goodafternoon);
		}
	}

	public static String md5(String string) {
		byte[] hash;

		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// getBytes() uses the platform default charset, so non-ASCII input hashes in that
			// encoding. Any exception, including a null string, returns the input unchanged.
			digest.update(string.getBytes());
			hash = digest.digest();
		} catch (Exception e) {
			return string;
		}
		return bytesToHex(hash);
	}

	public static String bytesToHex(byte[] b) {
		StringBuilder hs = new StringBuilder();
		String stmp;
		for (int n = 0; n < b.length; n++) {
			// Masking with 0xFF makes the byte unsigned, and a lone digit gets a leading zero, so
			// -1 becomes "ff" and 10 becomes "0a". The output is always two characters per byte.
			stmp = Integer.toHexString(b[n] & 0XFF);
			hs.append((stmp.length() == 1) ? "0" + stmp : stmp);
		}
		return hs.toString().toLowerCase();
	}

	/**
	 * 检测是否有网络连接
	 * 
	 * @param mContext
	 * @return
	 */
	public static boolean isNetworkAvailable(Context mContext) {
		boolean netStatus = false;
		ConnectivityManager connectivity = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No connectivity service counts as offline.
		if (connectivity == null) {
			return netStatus;
		}

		NetworkInfo[] networkInfos = connectivity.getAllNetworkInfo();
		if (networkInfos != null) {
			for (NetworkInfo networkInfo : networkInfos) {
				// The first connected Wi-Fi or mobile network returns true. Both mobile branches
				// set true, so WAP access counts as online, and connected networks of other types
				// are ignored.
				if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
					if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
						// WiFi接入
						netStatus = true;
						break;
					} else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
						// 判断不是WAP方式接入
						String netWorkType = networkInfo.getExtraInfo();

						if (!("cmwap".equalsIgnoreCase(netWorkType) || "cmwap:gsm"
								.equalsIgnoreCase(netWorkType))) {
							// 联网这里接入类型为：CMNET
							netStatus = true;
							break;
						} else {
							// WAP方式接入同样视为已联网
							netStatus = true;
							break;
						}
					}
				}
			}
		}

		return netStatus;
	}

	// 解析日期时间字符串
	public static Date parseDateTime(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Pre-filled so that an unparsable string yields the current time, not null.
		Date date = new Date();
		try {
			date = sdf.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	// 格式化成日期
	public static String formatToDate(String origDate) {
		String resultDate = "";
		if (origDate != null && origDate.length() > 0) {
			resultDate = reformatDate(origDate, "yyyy-MM-dd HH:mm:ss",
					"yyyy-MM-dd");
		}

		return resultDate;
	}

	// 格式化成日期时间（到分钟）
	public static String formatDateTime(String origDate) {
		String resultDate = "";
		if (origDate != null && origDate.length() > 0) {
			resultDate = reformatDate(origDate, "yyyy-MM-dd HH:mm:ss",
					"yyyy-MM-dd HH:mm");
		}

		return resultDate;
	}

	// 格式化成短日期
	public static String formatToShortDate(String origDate) {
		String resultDate = "";
		if (origDate != null && origDate.length() > 0) {
			// Unlike its neighbours, this expects a date with no time part.
			resultDate = reformatDate(origDate, "yyyy-MM-dd", "yy/MM/dd");
		}

		return resultDate;
	}

	// 格式化成短日期时间
	public static String formatToShortDateTime(String origDate) {
		String resultDate = "";
		if (origDate != null && origDate.length() > 0) {
			resultDate = reformatDate(origDate, "yyyy-MM-dd HH:mm:ss",
					"MM/dd  HH:mm");
		}

		return resultDate;
	}

	// 格式化成短日期时间
	public static String formatToMinuteDateTime(String origDate) {
		String resultDate = "";
		if (origDate != null && origDate.length() > 0) {
			// Input here carries no seconds.
			resultDate = reformatDate(origDate, "yyyy-MM-dd HH:mm", "MM/dd  HH:mm");
		}

		return resultDate;
	}

	public static String formatToChineseDateTime(String origDate) {
		String resultDate = "";
		if (origDate != null && !origDate.equals("")) {
			resultDate = reformatDate(origDate, "yyyy-MM-dd HH:mm:ss",
					"MM月dd日  HH:mm");
		}

		return resultDate;
	}

	public static String formatToMonthDay(String origDate) {
		String resultDate = "";
		if (origDate != null && !origDate.equals("")) {
			resultDate = reformatDate(origDate, "yyyy-MM-dd", "MM/dd");
		}

		return resultDate;
	}

	public static int getSecondsFromNow(String targetDate) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		int delta = 0;
		try {
			// Positive for a future time and negative for a past one. Integer division truncates
			// toward zero, so 1.9 s ahead gives 1. An unparsable string gives 0, the same as now.
			delta = (int) ((sdf.parse(targetDate).getTime() - System.currentTimeMillis()) / 1000);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return delta;
	}

	public static String reformatDate(String origDate, String fromPattern,
			String toPattern) {
		SimpleDateFormat sdf1 = new SimpleDateFormat(fromPattern);
		Date d = null;
		try {
			// parse(String) needs only a leading match, so text after the pattern is ignored. On
			// failure the input is returned as is, so callers may get the original format back.
			d = sdf1.parse(origDate);
		} catch (ParseException e) {
			e.printStackTrace();
			return origDate;
		}
		// Both formatters use the default locale and time zone, and are built per call so no
		// formatter instance is shared.
		SimpleDateFormat sdf2 = new SimpleDateFormat(toPattern);

		return sdf2.format(d);
	}

	// 格式化数值
	public static String formatDecimal(String patten, double value) {
		DecimalFormat df = new DecimalFormat(patten);
		// HALF_UP rounds ties away from zero: with "0.00", 1.125 gives "1.13", where the default
		// HALF_EVEN would give "1.12".
		df.setRoundingMode(RoundingMode.HALF_UP);
		return df.format(value);
	}

	// 初始化格式化
	public static DecimalFormat createDecimalFormat(String patten) {
		return new DecimalFormat(patten);
	}

	// 创建金额format对象
	public static DecimalFormat createMoneyFormat() {
		// Groups by thousands and keeps two decimals with default HALF_EVEN rounding, so
		// 1234567.891 gives "1,234,567.89" and 0.5 gives "0.50". Separator symbols follow the
		// default locale.
		return new DecimalFormat("###,##0.00");
	}

	// 格式化金额
	public static String formatMoney(double value) {
		return createMoneyFormat().format(value);
	}

	// 创建两位小数
	public static String formatTwoDecimals(double value) {
		DecimalFormat df = new DecimalFormat("0.00");
		// Default HALF_EVEN rounding, so 0.125 gives "0.12", unlike formatDecimal.
		return df.format(value);
	}

	// 创建一位小数
	public static String formatOneDecimal(double value) {
		DecimalFormat df = new DecimalFormat("0.0");
		// Ties round to even here too: 0.25 gives "0.2".
		return df.format(value);
	}

	@SuppressWarnings("unused")
	public static int dpToPx(Context context, float dp)
	{
		Resources r = context.getResources();
		float densitySize = r.getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to nearest for non-negative values: 11 dp at density
		// 1.5 is 16.5, which becomes 17.
		return (int) (dp * densitySize + 0.5f);
	}

	public static String getVersionCode(Context context) {
		String versionCode = "10000";// 表示版本获取失败时候，版本号

		try {
			// On lookup failure the preset "10000" is returned.
			versionCode = String.valueOf(context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionCode);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return versionCode;
	}

	public static String getVersionName(Context context) {
		String verName = "版本号未知";
		try {
			verName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return verName;
	}

	public static boolean isRepeatClick() {
		long time = System.currentTimeMillis();

		// Same 1000 ms window as ClickUtil with the result inverted. A rejected repeat leaves
		// lastRepeatTime alone, and a clock that moved backwards counts as a fresh click.
		if (0 < time - lastRepeatTime && time - lastRepeatTime < 1000) {
			return true;
		} else {
			lastRepeatTime = time;
			return false;
		}

	}

	public static void installApk(File file, Context mContext) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		// Needed when mContext is not an Activity, since starting an activity from such a context
		// requires a new task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		mContext.startActivity(intent);

	}

	public static int[] getScreenSize(Context mContext) {
		int[] wh = new int[2];
		WindowManager windowManager = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		wh[0] = windowManager.getDefaultDisplay().getWidth();
		wh[1] = windowManager.getDefaultDisplay().getHeight();

		return wh;
	}

	public static int getScreenWidth(Context mContext) {
		WindowManager windowManager = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metrics);

		return metrics.widthPixels;

	}

	public static int getScreenHeight(Context mContext) {
		WindowManager windowManager = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metrics);

		return metrics.heightPixels;

	}

	public static double addDecimal(double v1, double v2) {
		// Going through Double.toString uses the shortest decimal form, so 0.1 + 0.2 gives 0.3
		// instead of 0.30000000000000004.
		BigDecimal bd1 = new BigDecimal(Double.toString(v1));
		BigDecimal bd2 = new BigDecimal(Double.toString(v2));
		return bd1.add(bd2).doubleValue();
	}

	public static double subtractDecimal(double v1, double v2) {
		BigDecimal bd1 = new BigDecimal(Double.toString(v1));
		BigDecimal bd2 = new BigDecimal(Double.toString(v2));
		return bd1.subtract(bd2).doubleValue();
	}

	public static String readAssetFile(Context context, String filename) {
		StringBuilder sb = new StringBuilder();
		BufferedReader read;
		try {
			AssetManager as = context.getApplicationContext().getAssets();
			read = new BufferedReader(new InputStreamReader(
					as.open(filename)));
			String line;
			// readLine drops line terminators and none are added back, so lines are joined with no
			// breaks. An IOException returns whatever was read so far, possibly empty.
			while ((line = read.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	/**
	 * 生成二维码
	 *
	 * @param url
	 * @param width
	 * @param height
	 * @return
	 */
	public static Bitmap createQrCode(String url, int width, int height) {
		try {
			Bitmap bitmap = null;
			// A null or empty url returns null without encoding anything.
			if (url != null && !"".equals(url) && url.length() >= 1) {
				// 生成二维码
				Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();

				hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

				// Sets the quiet zone around the code to one module.
				hints.put(EncodeHintType.MARGIN, 1);

				QRCodeWriter writer = new QRCodeWriter();

				BitMatrix matrix = writer.encode(url,

						BarcodeFormat.QR_CODE, width, height, hints);

				// Row-major ARGB pixels at index y * width + x: opaque black for set modules and
				// opaque white for the rest.
				int[] pixels = new int[width * height];

				for (int y = 0; y < height; y++) {

					for (int x = 0; x < width; x++) {

						if (matrix.get(x, y)) {

							pixels[y * width + x] = 0xff000000;

						} else

							pixels[y * width + x] = 0xffffffff;

					}

				}

				bitmap = Bitmap.createBitmap(width, height,

						Bitmap.Config.ARGB_8888);

				bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			}
			return bitmap;
		} catch (WriterException e) {
			DebugUtil.logError("生成二维码错误" + e.getMessage());
			return null;
		}
	}
}
