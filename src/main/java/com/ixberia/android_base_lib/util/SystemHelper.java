package com.ixberia.android_base_lib.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class SystemHelper {

	public static boolean hasCamera(Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
	}
}
