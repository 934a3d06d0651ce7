/*
 * Finds the app's launcher activity through the package manager, builds it under Robolectric, and
 * prints the app class name, the activity name and every visible text on the launcher screen.
 * Views are walked depth first from the window's decor view.
 */
package com.ixberia.iom_learning_lib;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app under Robolectric and prints what its launcher screen shows (see README). */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
		// The launch intent's component holds the launcher class name, so Class.forName loads that
		// class, and the cast gives buildActivity the activity type it needs.
		Class<Activity> launcher = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
		System.out.println(RuntimeEnvironment.getApplication().getClass().getSimpleName() + " started " + launcher.getSimpleName());
		// setup() runs the activity through create, start and resume, so its layout is inflated
		// and attached before the tree is printed.
		print(Robolectric.buildActivity(launcher, launch).setup().get().getWindow().getDecorView());
	}

	private static void print(View view) {
		// TextInputLayout is itself a ViewGroup, so this branch must come first: it prints the
		// hint next to the typed text and stops there, which keeps the inner EditText from also
		// being printed in the TextView branch. A hidden layout falls through to the ViewGroup
		// branch, but isShown is then false for all its children, so nothing inside it prints.
		if (view instanceof TextInputLayout && view.isShown()) {
			System.out.println("  " + ((TextInputLayout) view).getHint() + ": " + ((TextInputLayout) view).getEditText().getText());
		} else if (view instanceof TextView && view.isShown()) {
			// Buttons and plain EditTexts are TextView subclasses, so they print here, labelled by
			// their simple class name.
			System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
