package com.ixberia.android_base_lib.gui.util;

import android.app.Activity;
import android.os.Bundle;

public final class BundleHelper {

	/** The saved state when there is one, else the intent's extras, else an empty Bundle. */
	public static Bundle getSavedStateOrExtrasFromIntent(Activity activity, Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			return savedInstanceState;
		}
		Bundle extras = activity.getIntent().getExtras();
		return extras != null ? extras : new Bundle();
	}
}
