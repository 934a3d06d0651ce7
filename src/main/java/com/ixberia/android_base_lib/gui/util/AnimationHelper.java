package com.ixberia.android_base_lib.gui.util;

import android.view.View;

public final class AnimationHelper {

	public static void fadeIn(View view) {
		view.setAlpha(0f);
		view.setVisibility(View.VISIBLE);
		view.animate().alpha(1f);
	}

	public static void fadeOut(final View view) {
		view.animate().alpha(0f).withEndAction(new Runnable() {
			@Override
			public void run() {
				view.setVisibility(View.GONE);
			}
		});
	}
}
