/*
 * Builds a single encrypted POST request and sends it with MD5-signed headers. The constructor
 * encrypts the body with a key derived from the device ID, then fills headers and headerKeys,
 * computes the signature and records whether a network is up. send() reads that state, writes the
 * body and decrypts the reply. The device ID is cached in a static field shared by all instances.
 * Any exception during construction leaves netEnable false, so send() then returns null without
 * connecting.
 */
package com.calteria.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Helper class for network
 */
@ClassAlias("NetworkHelper")
public class NetworkHelper {
	/**
	 * request body
	 */
	public byte[] body;
	
	/**
	 * http header col
	 */
	public HashMap<String, String> headers;
	
	/**
	 * http header keys
	 */
	public ArrayList<String> headerKeys;
	
	/**
	 * url
	 */
	public String url;
	
	/**
	 * network is available
	 */
	public boolean netEnable;
	
	/**
	 * Static cache filled by getDeviceId(); it is shared across instances and re-fetched while
	 * empty.
	 */
	public static String gadi = null;
	
	/* header key */
	public static final String API_VERSION_HEADER = "Sdk-apiver";
	public static final String APP_VERSION_HEADER = "Sdk-appver";
	public static final String SIGNATURE_HEADER = "Sdk-signature";
	public static final String ACCESS_KEY_HEADER = "Sdk-accesskey";
	public static final String GAID_HEADER = "Sdk-gaid";
	public static final String PACKAGE_NAME_HEADER = "Sdk-packagename";
	public static final String TID_HEADER = "Sdk-tid";
	public static final String TIME_HEADER = "Sdk-time";
	public static final String CONTENT_MD5_HEADER = "Sdk-contentmd5";
	
	/**
	 * Sent as the Sdk-apiver header value and included in the signature.
	 */
	public static final String API_VERSION = "2.0";
	public static final String ACCESS_KEY_VALUE = "ACCESS_KEY_PLACEHOLDER";
	
	/**
	 * constructor
	 * 
	 * @param context
	 * 				context passed by android activity
	 * @param url
	 * 				url
	 * @param body
	 * 				request body
	 */
	public NetworkHelper(Context context, String url, String body) {
		// The body must be encrypted before initHeaders runs, because buildHeaders hashes
		// this.body for the content MD5 header.
		try {
			// encrypt body
            this.body = AesMd5Util.encrypt(body,
                    getDeviceId(context) + 
                    "DEVICE_KEY_SUFFIX_PLACEHOLDER").getBytes();
			this.url = url;
			initHeaders(context);
			netEnable = isNetworkAvailable(context);
		} catch (Exception e) {
			// Print stack trace
			e.printStackTrace();
		}
	}
	
	/**
	 * Initialise HTTP header
	 * 
	 * @param context
	 * 					context
	 */
	private void initHeaders(Context context) {
		// init array list
		headerKeys = new ArrayList<String>();
		// init map
		headers = new HashMap<String, String>();
		buildHeaders(context);
	}
	
	/**
	 * Add header key and value
	 * 
	 * @param key
	 * 				header key
	 * @param value
	 * 				header value
	 */
	private void addHeader(String key, String value) {
		// headerKeys keeps insertion order for sorting, so both collections must be updated
		// together.
		headers.put(key, value);
		headerKeys.add(key);
	}
	
	/**
	 * Check whether network is available
	 * 
	 * @param context
	 * 					Context passed by android activity
	 * @return
	 * 			network is available?
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// Counts a connecting network as available, not only a fully connected one.
		return info != null && info.isConnectedOrConnecting();
	}
	
	/**
	 * Build the http headers
	 * 
	 * @param context
	 * 					Context passed by android activity
	 */
	private void buildHeaders(Context context) {
		// fetch package name
		String packageName = context.getPackageName();
		// fetch version
		String version = AppInstallInfo.getAppVersion(context);
		// fetch tid
		String tid = AppInstallInfo.getTid(context, packageName);
		
		// add headers
		addHeader(API_VERSION_HEADER, API_VERSION);
		addHeader(APP_VERSION_HEADER, version);
		addHeader(ACCESS_KEY_HEADER, ACCESS_KEY_VALUE);
		addHeader(GAID_HEADER, getDeviceId(context));
		addHeader(PACKAGE_NAME_HEADER, packageName);
		addHeader(TID_HEADER, tid);
		// Unix time in whole seconds, for example 1700000000123 ms becomes "1700000000".
		addHeader(TIME_HEADER, String.valueOf(System.currentTimeMillis() / 1000));
		addHeader(CONTENT_MD5_HEADER, AesMd5Util.md5Hex(body));
		
		// sort list
		Collections.sort(headerKeys);
		
		// The signing string is key=value& for each header in sorted key order. For example, it
		// starts "Sdk-accesskey=...&Sdk-apiver=2.0&Sdk-appver=..." and ends with "&".
		StringBuilder sb = new StringBuilder();
		for (String key : headerKeys) {
			sb.append(key);
			sb.append('=');
			sb.append(headers.get(key));
			sb.append('&');
		}
		
		// The salt is appended after the trailing '&' before hashing. The signature key is added
		// after sorting, so it is not part of its own input.
		addHeader(SIGNATURE_HEADER, AesMd5Util.md5Hex(sb.append("SIGNATURE_SALT_PLACEHOLDER").toString()));
		// remove content md5 from header col
		headers.remove(CONTENT_MD5_HEADER);
	}
	
	/**
	 * fetch gadi
	 * 
	 * @param context
	 * 					Context passed by android activity
	 * @return
	 * 			gadi
	 */
	public String getDeviceId(Context context) {
		// Only the first non-empty ID is kept; null or "" triggers another lookup.
		if (TextUtils.isEmpty(gadi)) {
			gadi = AppInstallInfo.getGaid(context);
		}
		
		return gadi;
	}
	
	/**
	 * send
	 */
	public String send() {
		// This is also false when the constructor failed, so no connection is attempted.
		if (!netEnable) {
			Logger2.warn("the network is not available");
			return null;
		}
		try {
			URL url = new URL(this.url);
			HttpURLConnection conn = (HttpURLConnection) url
					.openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setDoInput(true);
			// add headers
			for (String key : headers.keySet()) {
				conn.setRequestProperty(key, headers.get(key));
			}
			conn.setRequestProperty("User-Agent", "Android");
			// Both the connect and read limits are 30 seconds.
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setRequestProperty(
					"Content-Type",
					"application/json");
			OutputStream outputStream = conn.getOutputStream();
			outputStream.write(body);
			outputStream.flush();
			// Getting the response code completes the request; any code of 400 or above returns
			// null without reading the body.
			int response = conn.getResponseCode();
			// response error
			if (response >= 400) {
				Logger2.error("response code:" + response);
				return null;
			}
			byte[] data = new byte[8192];
			InputStream is = conn.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			int len;
			// The loop copies chunks of up to 8192 bytes until read returns -1 at the end of the
			// stream.
			while ((len = bis.read(data)) > 0) {
				bos.write(data, 0, len);
			}
			bos.flush();
			// This decodes with the platform default charset before decryption.
			String result = bos.toString();
			bos.close();
			// The reply key is built from the access key, not from the device ID used for the
			// request body.
			return AesMd5Util.decrypt(result, ACCESS_KEY_VALUE + "RESPONSE_KEY_SUFFIX_PLACEHOLDER");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
