package com.ixberia.android_base_lib.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public final class NotificationUtil {

	public static final String CHANNEL_DEFAULT = "default";

	/** Creates the app's notification channel; channels exist from Android O on. */
	public static void initChannels(Context context) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			return;
		}
		CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.createNotificationChannel(new NotificationChannel(CHANNEL_DEFAULT, name, NotificationManager.IMPORTANCE_DEFAULT));
	}
}
