package com.ixberia.iom_learning_lib.util;

import android.content.Context;

import java.io.File;

/**
 * Holds the image loader's state: the cache folder that loaded images are kept in.
 */
public final class ImageLoader {

	private static File cacheDir;

	public static void init(Context context) {
		cacheDir = new File(context.getCacheDir(), "images");
		cacheDir.mkdirs();
	}
}
