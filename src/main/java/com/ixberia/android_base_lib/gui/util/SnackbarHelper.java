package com.ixberia.android_base_lib.gui.util;

import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.view.View;

public final class SnackbarHelper {

	public static Snackbar make(View view, @StringRes int message, int duration) {
		return Snackbar.make(view, message, duration);
	}
}
