package com.ixberia.iom_learning_lib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixberia.iom_learning_lib.R;

public final class PreferenceHelper {

	private static final String KEY_REST_SERVICE_URL = "rest_service_url";
	private static final String KEY_USER_ID = "user_id";
	private static final String KEY_PASSWORD = "password";
	private static final String KEY_TOKEN = "token";

	private static Context context;
	private static SharedPreferences preferences;

	public static void init(Context context) {
		PreferenceHelper.context = context.getApplicationContext();
		preferences = PreferenceManager.getDefaultSharedPreferences(PreferenceHelper.context);
	}

	public static String getRestServiceUrl() {
		return preferences.getString(KEY_REST_SERVICE_URL, context.getString(R.string.rest_service_url));
	}

	public static void setRestServiceUrl(String url) {
		preferences.edit().putString(KEY_REST_SERVICE_URL, url).apply();
	}

	/** The current user's id, or -1 when no user is saved. */
	public static long getUserId() {
		return preferences.getLong(KEY_USER_ID, -1);
	}

	public static String getPassword() {
		return preferences.getString(KEY_PASSWORD, null);
	}

	public static String getToken() {
		return preferences.getString(KEY_TOKEN, null);
	}

	public static void setUser(long userId, String password, String token) {
		preferences.edit().putLong(KEY_USER_ID, userId).putString(KEY_PASSWORD, password).putString(KEY_TOKEN, token).apply();
	}
}
