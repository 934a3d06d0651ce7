/*
 * Holds the login state shared by login screens: username, password, server URL and an optional
 * token. This state survives recreation by being written to the saved instance state and read back
 * from the bundle BundleHelper returns. The class derives the REST server URL from a team name.
 * After a successful response it stores the user through UserService, remembers the server URL,
 * triggers a sync refresh, starts the tour and finishes. Subclasses start the login call and pass
 * successful responses to onLoginSucceeded.
 */
package com.ixberia.iom_learning_lib.gui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.OnClick;

import com.ixberia.android_base_lib.gui.activity.CalligraphyActivity;
import com.ixberia.android_base_lib.gui.util.BundleHelper;
import com.ixberia.iom_learning_lib.IOMApplication;
import com.ixberia.iom_learning_lib.R;
import com.ixberia.iom_learning_lib.exception.InvalidEmailException;
import com.ixberia.iom_learning_lib.exception.InvalidPasswordException;
import com.ixberia.iom_learning_lib.exception.NoConnectivityException;
import com.ixberia.iom_learning_lib.exception.PersistenceException;
import com.ixberia.iom_learning_lib.exception.RestServerException;
import com.ixberia.iom_learning_lib.http.rest.RestService;
import com.ixberia.iom_learning_lib.http.rest.dto.RestResult;
import com.ixberia.iom_learning_lib.http.sync.SyncUtils;
import com.ixberia.iom_learning_lib.model.services.UserService;
import com.ixberia.iom_learning_lib.model.user.User;
import com.ixberia.iom_learning_lib.util.PreferenceHelper;

import java.util.regex.Pattern;

import retrofit2.Response;

public abstract class BaseLoginActivity extends CalligraphyActivity implements retrofit2.Callback<RestResult<User>> {

	/**
	 * Accepts one or more ASCII letters, digits, hyphens or underscores. "abc_12" matches, while
	 * "ab c" does not.
	 */
	public static final Pattern PATTERN_TOKEN = Pattern.compile("[A-Za-z0-9-_]+");
	protected static final String KEY_USERNAME = "KEY_USERNAME";
	protected static final String KEY_PASSWORD = "KEY_PASSWORD";
	protected static final String KEY_SERVER_URL = "KEY_SERVER_URL";
	protected static final String KEY_TOKEN = "KEY_TOKEN";

	private String username;
	private String password;
	private String serverUrl;
	private String token;

	private boolean teamEnabled;

	/**
	 * Clicks on the overlay are consumed with no action, so views beneath it cannot be tapped
	 * while it is shown.
	 */
	@OnClick(R.id.overlay) public void consumeOverlayClick() {}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		teamEnabled = getResources().getBoolean(R.bool.team_enabled);

		// Values come back under the same keys that onSaveInstanceState writes. A key that is
		// absent yields null.
		Bundle bundle = BundleHelper.getSavedStateOrExtrasFromIntent(this, savedInstanceState);
		serverUrl = bundle.getString(KEY_SERVER_URL);
		username = bundle.getString(KEY_USERNAME);
		password = bundle.getString(KEY_PASSWORD);
		token = bundle.getString(KEY_TOKEN);
	}

	@Override protected void onSaveInstanceState(Bundle outState) {
		outState.putString(KEY_USERNAME, username);
		outState.putString(KEY_PASSWORD, password);
		outState.putString(KEY_SERVER_URL, serverUrl);
		outState.putString(KEY_TOKEN, token);
		super.onSaveInstanceState(outState);
	}

	public boolean isTeamEnabled() {
		return teamEnabled;
	}

	public String deriveServerUrlFrom(String team) {
		String serverUrl;
		// A null team or a disabled team feature uses the default rest_service_url, and so does a
		// team equal to team_default. Any other team is formatted into rest_service_url_pattern.
		if (team != null && isTeamEnabled()) {
			if (team.equals(getString(R.string.team_default))) {
				serverUrl = getString(R.string.rest_service_url);
			} else {
				serverUrl = getString(R.string.rest_service_url_pattern, team);
			}
		} else {
			serverUrl = getString(R.string.rest_service_url);
		}

		if (serverUrl.startsWith("http:")) {
			serverUrl = serverUrl.replace("http:", "https:");
		}

		return serverUrl;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	protected void onLoginSucceeded(Response<RestResult<User>> response) throws RestServerException, PersistenceException, InvalidEmailException, InvalidPasswordException, NoConnectivityException {
		// If unwrapping throws, it does so before any user, URL or sync state is changed, so a
		// failed login leaves the stored server URL untouched.
		User user = RestService.checkAndUnwrap(response);
		UserService.getInstance().setCurrentUser(this, user, getUsername(), getPassword(), getToken());

		// save the service url as valid
		PreferenceHelper.setRestServiceUrl(getServerUrl());

		// trigger refresh
		SyncUtils.triggerRefresh(this);

		IOMApplication.startTour(this);
		finish();
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		// Null clears the token. A non-null value must fully match PATTERN_TOKEN, or an
		// IllegalArgumentException is thrown and the old token is kept.
		if (token != null && !PATTERN_TOKEN.matcher(token).matches()) {
			throw new IllegalArgumentException("token not valid.: " + token);
		}
		this.token = token;
	}
}
