package com.ixberia.iom_learning_lib.util;

import java.util.regex.Pattern;

public final class Patterns {

	/** At least 6 characters. */
	public static final Pattern PASSWORD = Pattern.compile(".{6,}");
}
