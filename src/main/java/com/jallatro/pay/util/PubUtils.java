/*
 * Static helpers that take a Context or plain values. They read application meta-data settings
 * from the manifest, hash text to MD5 hex, POST form data over HTTP, query telephony state, look
 * up resources by name, check orientation and test for empty strings. Most helpers catch failures
 * and return a fallback (null, "" or false) rather than throw.
 */
package com.jallatro.pay.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.telephony.TelephonyManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class PubUtils {

	public static String getGameID(Context context) {
		return getMetaData(context, "XO_GAME_ID");
	}

	public static String getAppKey(Context context) {
		return getMetaData(context, "XO_APP_KEY");
	}

	public static String getAppID(Context context) {
		return getMetaData(context, "XO_APP_ID");
	}

	/** A {@code <meta-data>} setting of the manifest's application. */
	private static String getMetaData(Context context, String name) {
		try {
			return context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString(name);
		} catch (PackageManager.NameNotFoundException e) {
			// Null here means the package itself was not found. A missing name in the meta-data
			// also gives null, from Bundle.getString.
			return null;
		}
	}

	public static String MD5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(
					text.getBytes(StandardCharsets.UTF_8))) {
				// Each byte becomes exactly two lowercase hex digits, so the digest always gives
				// 32 characters; a negative byte such as -1 formats as "ff", because the formatter
				// treats a byte as unsigned.
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			// Any failure, including null text, gives null instead of a hash.
			return null;
		}
	}

	/** POSTs the form body {@code data} to {@code url}; the answer's body, or null when it fails. */
	public static String sendPost(String url, String data) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			// Connecting and reading each time out after 10 seconds; a timeout falls into the
			// catch and gives null.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(data.getBytes(StandardCharsets.UTF_8));
			}
			// For an HTTP error status, getInputStream throws, so an error answer also gives null
			// rather than its body.
			try (InputStream in = conn.getInputStream()) {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) != -1; ) {
					body.write(buf, 0, n);
				}
				return body.toString("UTF-8");
			}
		} catch (Exception e) {
			return null;
		}
	}

	public static String getIMSI(Context context) {
		try {
			String imsi = ((TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
			// Callers always get a String: null from the platform, or any exception such as a
			// missing phone permission, becomes "".
			return imsi == null ? "" : imsi;
		} catch (Exception e) {
			return "";
		}
	}

	public static boolean simCardReady(Context context) {
		try {
			return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
					.getSimState() == TelephonyManager.SIM_STATE_READY;
		} catch (Exception e) {
			return false;
		}
	}

	public static int getIdentifier(Context context, String name, String type) {
		// Gives 0 when no resource of that name and type exists in the app's package.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static boolean isScreenChange(Context context) {
		// True only for landscape; portrait or an undefined orientation gives false.
		return context.getResources().getConfiguration().orientation
				== Configuration.ORIENTATION_LANDSCAPE;
	}

	public static boolean isEmpty(String s) {
		// Only null and "" count as empty; a string of spaces does not.
		return s == null || s.equals("");
	}
}
