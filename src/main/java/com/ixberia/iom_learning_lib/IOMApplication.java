/*
 * Application entry point that, on process start, brings up notification channels, preferences,
 * the persistence data source, the image loader, the REST service and the HTTP client, in that
 * order. Its public static fields act as app-wide configuration that other code reads, such as
 * alternative tour, settings and registration activities. A null activity class means the built-in
 * behaviour is used. It also registers itself for activity lifecycle callbacks, but only logs each
 * created activity.
 */
package com.ixberia.iom_learning_lib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDexApplication;

import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.android_base_lib.util.NotificationUtil;
import com.ixberia.iom_learning_lib.gui.activity.TourActivity;
import com.ixberia.iom_learning_lib.http.HttpClientHolder;
import com.ixberia.iom_learning_lib.http.rest.RestService;
import com.ixberia.iom_learning_lib.model.services.UserService;
import com.ixberia.iom_learning_lib.persistence.PersistenceService;
import com.ixberia.iom_learning_lib.util.ImageLoader;
import com.ixberia.iom_learning_lib.util.PreferenceHelper;

public class IOMApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {

	public static int NOTIFICATION_ICON = R.drawable.ic_notification;

	public static boolean SHOW_QUESTION_PAUSE_DIALOG = true;

	public static Class<? extends Activity> CUSTOM_TOUR_ACTIVITY = null;

	public static Class<? extends Activity> SETTINGS_ACTIVITY = null;

	public static Class<? extends Activity> REGISTRATION_ACTIVITY = null;

	public static boolean ALLOW_LOGIN_AND_LOGOUT = true;

	public static boolean START_MENU_FULL_SCREEN = true;

	public static boolean isStartMenuFullScreen(){
		return START_MENU_FULL_SCREEN;
	}

	public static boolean ALLOW_SHARE = true;

	public static boolean useRegistration() {
		// Returns true exactly when REGISTRATION_ACTIVITY has been assigned a class.
		return REGISTRATION_ACTIVITY != null;
	}

	public static boolean useCustomSettings() {
		return SETTINGS_ACTIVITY != null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		registerActivityLifecycleCallbacks(this);

		NotificationUtil.initChannels(this);

		// Preferences are initialised before RestService because the service base URL is read from
		// them two steps later.
		PreferenceHelper.init(this);

		PersistenceService.getInstance().initDataSource(this);

		ImageLoader.init(this);

		RestService.init(PreferenceHelper.getRestServiceUrl());

		String username = null;
		String password = null;
		String token = null;

		// Without a current user, the HTTP client is set up with a null token, username and
		// password. Otherwise the stored email, credentials and bearer token are used.
		if (UserService.getInstance().isCurrentUserSet()) {
			username = UserService.getInstance().getCurrentUser().getEmail();
			password = UserService.getInstance().getCredentials();
			token = UserService.getInstance().getBearerToken();
		}
		HttpClientHolder.initHttpClient(token, username, password);
	}

	@Override
	public void onActivityCreated(Activity activity, android.os.Bundle bundle) {
		Logger.i(this, "Activity created: " + activity.getClass().getSimpleName());
	}

	public static void startTour(Context context) {
		// A custom tour activity, when set, replaces TourActivity.
		if(CUSTOM_TOUR_ACTIVITY != null)
			context.startActivity(new Intent(context, CUSTOM_TOUR_ACTIVITY));
		else
			TourActivity.startActivity(context);
	}

	@Override
	public void onActivityDestroyed(Activity activity) {}

	@Override
	public void onActivityPaused(Activity activity) {}

	@Override
	public void onActivityResumed(Activity activity) {}

	@Override
	public void onActivitySaveInstanceState(Activity activity, android.os.Bundle bundle) {}

	@Override
	public void onActivityStarted(Activity activity) {}

	@Override
	public void onActivityStopped(Activity activity) {}

}
