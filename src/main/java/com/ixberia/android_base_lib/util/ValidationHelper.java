package com.ixberia.android_base_lib.util;

import android.support.annotation.StringRes;
import android.support.design.widget.TextInputLayout;

import java.util.regex.Pattern;

/**
 * Checks the EditText of a TextInputLayout, shows the given message on the layout when the check
 * fails and clears it when it passes.
 */
public final class ValidationHelper {

	public static boolean isValidEmail(TextInputLayout layout, @StringRes int errorMessage) {
		return check(layout, android.util.Patterns.EMAIL_ADDRESS.matcher(textOf(layout)).matches(), errorMessage);
	}

	public static boolean isValidPassword(TextInputLayout layout, Pattern pattern, @StringRes int emptyMessage, @StringRes int invalidMessage) {
		String password = textOf(layout);
		return check(layout, !password.isEmpty(), emptyMessage) && check(layout, pattern.matcher(password).matches(), invalidMessage);
	}

	public static boolean isEmpty(TextInputLayout layout, @StringRes int errorMessage) {
		return !check(layout, !textOf(layout).isEmpty(), errorMessage);
	}

	public static void setError(TextInputLayout layout, @StringRes int errorMessage) {
		layout.setError(layout.getContext().getString(errorMessage));
	}

	private static boolean check(TextInputLayout layout, boolean valid, @StringRes int errorMessage) {
		if (valid) {
			layout.setError(null);
		} else {
			setError(layout, errorMessage);
		}
		return valid;
	}

	private static String textOf(TextInputLayout layout) {
		return layout.getEditText().getText().toString().trim();
	}
}
