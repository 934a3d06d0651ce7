package com.ixberia.android_base_lib.util;

import android.util.Log;

/**
 * Logs through android.util.Log with the caller's class name as tag.
 */
public final class Logger {

	public static void i(Object caller, String message) {
		Log.i(tag(caller), message);
	}

	public static void e(Object caller, Throwable throwable) {
		Log.e(tag(caller), String.valueOf(throwable.getMessage()), throwable);
	}

	private static String tag(Object caller) {
		String name = caller.getClass().getName();
		return name.substring(name.lastIndexOf('.') + 1);
	}
}
