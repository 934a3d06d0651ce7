/*
 * Builds activities fresh under Robolectric to check three things: the about screen shows the
 * version and fires a view intent for its link, the tour screen gets the app's toolbar and status
 * bar colours and title, and ResourceHelper tints drawables and builds resource URIs. Each test
 * stands alone and shares no state with the others.
 */
package com.ixberia.iom_learning_lib.gui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import com.ixberia.android_base_lib.util.ResourceHelper;
import com.ixberia.iom_learning_lib.BuildConfig;
import com.ixberia.iom_learning_lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The about screen, the toolbar colours and the resource helpers. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	@Test
	public void aboutShowsVersionAndOpensTheLink() {
		AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertTrue(activity.text.getText().toString().contains(BuildConfig.VERSION_NAME));
		// The cast assumes the toolbar background is a plain ColorDrawable; any other drawable
		// fails here with a ClassCastException rather than an assertion.
		assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary), ((ColorDrawable) activity.toolbar.getBackground()).getColor());

		activity.findViewById(R.id.linkButton).performClick();
		// Idling runs any work the click posted to the main looper before the started intent is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		// getNextStartedActivity removes the intent from the shadow's queue and gives null when
		// nothing was started, so a link that opens nothing fails with a NullPointerException on
		// the next line.
		Intent link = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals(activity.getString(R.string.about_link), link.getDataString());
	}

	@Test
	public void toolbarScreensGetTheAppColours() {
		TourActivity activity = Robolectric.buildActivity(TourActivity.class).setup().get();
		assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary), ((ColorDrawable) activity.toolbar.getBackground()).getColor());
		assertEquals(ContextCompat.getColor(activity, R.color.colorPrimaryDark), activity.getWindow().getStatusBarColor());
		assertEquals(activity.getString(R.string.tour_title), activity.getSupportActionBar().getTitle());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void resourceHelperTintsAndBuildsUris() {
		Context context = RuntimeEnvironment.getApplication();
		Drawable drawable = ResourceHelper.tintResource(context, R.drawable.ic_notification, R.color.colorAccent);
		Bitmap bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
		drawable.setBounds(0, 0, 24, 24);
		drawable.draw(new Canvas(bitmap));
		// The centre pixel of the 24 by 24 bounds must equal the accent colour exactly, alpha
		// included.
		assertEquals(ContextCompat.getColor(context, R.color.colorAccent), bitmap.getPixel(12, 12));

		String base = "resource://com.ixberia.iom_learning_lib/";
		assertEquals(base + "ic_notification", ResourceHelper.uriFomName(context, "ic_notification").toString());
		// The URI built from a resource uses the id's decimal number, while uriFomName uses the
		// name, and both share the same base with the package name.
		assertEquals(base + R.drawable.ic_notification, ResourceHelper.uriFomResource(context, R.drawable.ic_notification).toString());
	}
}
