package com.ixberia.android_base_lib.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

public final class ResourceHelper {

	private ResourceHelper() {}

	/** Apply the given color to the given resource */
	@NonNull
	public static Drawable tintResource(Context context, @DrawableRes int drawableId, @ColorRes int colorId) {
		// mutate() gives the wrapped drawable its own state, so the tint set here does not change
		// other drawables loaded from the same resource.
		Drawable drawable = DrawableCompat.wrap(ResourcesCompat.getDrawable(context.getResources(), drawableId, context.getTheme())).mutate();
		DrawableCompat.setTint(drawable, ResourcesCompat.getColor(context.getResources(), colorId, context.getTheme()));

		return drawable;
	}

	public static String uriBaseStringFromName(@NonNull Context context, @NonNull String name) {
		return "resource://" + context.getPackageName() + "/" + name;
	}

	public static Uri uriFomName(@NonNull Context context, @NonNull String name) {
		return Uri.parse(uriBaseStringFromName(context, name));
	}

	public static String uriBaseStringFromResource(@NonNull Context context, @NonNull int resourceId) {
		// The id is appended as its decimal value, not as its resource name.
		return "resource://" + context.getPackageName() + "/" + resourceId;
	}

	public static Uri uriFomResource(@NonNull Context context, @NonNull int resourceId) {
		return Uri.parse(uriBaseStringFromResource(context, resourceId));
	}

}
