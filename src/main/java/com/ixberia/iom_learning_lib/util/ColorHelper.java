package com.ixberia.iom_learning_lib.util;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;

import com.ixberia.iom_learning_lib.R;

public final class ColorHelper {

	/** Gives the toolbar, and the status bar where the platform has one, the app's colours. */
	public static void setTrainingColors(Activity activity, Toolbar toolbar) {
		toolbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
		toolbar.setTitleTextColor(ContextCompat.getColor(activity, R.color.colorOnPrimary));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
		}
	}
}
