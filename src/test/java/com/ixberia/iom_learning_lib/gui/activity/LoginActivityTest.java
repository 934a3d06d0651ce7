/*
 * Drives LoginActivity and ForgotPasswordActivity under Robolectric against a StandInServer on
 * localhost:8443, started once for the whole class. Replies come back on other threads, so the
 * tests poll with waitFor, which idles the main looper between sleeps, while click idles once so
 * that synchronous validation is done when it returns. The tests cover password login, validation
 * and server errors, QR login through the camera permission and scanner intent, and the
 * forgot-password flow. State carries over between tests through the UserService, PreferenceHelper
 * and PersistenceService singletons, and one test stops and restarts the server.
 */
package com.ixberia.iom_learning_lib.gui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import com.ixberia.iom_learning_lib.R;
import com.ixberia.iom_learning_lib.model.services.UserService;
import com.ixberia.iom_learning_lib.model.training.TrainingEntity;
import com.ixberia.iom_learning_lib.persistence.PersistenceService;
import com.ixberia.iom_learning_lib.util.PreferenceHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import stubs.StandInServer;

/** The login screen and what it leads to, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	/**
	 * The same array is checked against the permission request and passed back in the simulated
	 * permission result.
	 */
	private static final String[] CAMERA = { Manifest.permission.CAMERA };
	/**
	 * Static because the server is shared by every test. loginFailuresShowTheirErrors replaces it
	 * after stopping it.
	 */
	private static StandInServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// The path is relative to the working directory, and the server reads its data file and
		// key store from there.
		server = StandInServer.start(Paths.get("stubs"));
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds, as replies arrive from other threads. */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// At most 200 rounds of 50 ms, about ten seconds, before the final assertion fails.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			// Sleeping alone is not enough: callbacks that network threads post to the main looper
			// only run when it is idled.
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	private static void click(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean hasError(TextInputLayout layout, int message) {
		// String.valueOf turns a missing error into "null", so a layout with no error never
		// matches. The comparison is on the text, so two resources with the same text count as the
		// same error.
		return layout.getContext().getString(message).equals(String.valueOf(layout.getError()));
	}

	private static LoginActivity submit(String email, String password, String team) {
		// Each call builds a new activity, so errors or state from an earlier submit never carry
		// over.
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		activity.emailInputLayout.getEditText().setText(email);
		activity.passwordInputLayout.getEditText().setText(password);
		activity.teamInputLayout.getEditText().setText(team);
		click(activity.bottomButton);
		return activity;
	}

	private static String started(Activity activity) {
		// The intent is consumed, and a null, when nothing was started, fails with a
		// NullPointerException.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void loginStoresUserAndTrainingsAndOpensTour() throws Exception {
		LoginActivity activity = submit("anna@example.com", "secret123", "demo");
		waitFor(activity::isFinishing);
		assertEquals(TourActivity.class.getName(), started(activity));
		assertEquals("anna@example.com", UserService.getInstance().getCurrentUser().getEmail());
		assertEquals("secret123", UserService.getInstance().getCredentials());
		assertEquals("https://localhost:8443/demo/", PreferenceHelper.getRestServiceUrl());
		// Trainings are counted in persistence after the activity has finished, so they may be
		// stored later; 3 must match the trainings the server loads for team demo.
		waitFor(() -> PersistenceService.getInstance().getData().count(TrainingEntity.class).get().value() == 3);

		// The team " Acme " is expected to give the URL path acme, that is, trimmed and
		// lower-cased. Id 7 must match the acme user in the server data.
		waitFor(submit("carla@acme.example.com", "carlapass9", " Acme ")::isFinishing);
		assertEquals(7, UserService.getInstance().getCurrentUser().getId());
		assertEquals("https://localhost:8443/acme/", PreferenceHelper.getRestServiceUrl());
	}

	@Test
	public void loginFailuresShowTheirErrors() throws Exception {
		// An incomplete e-mail address, a five-character password and an empty team each get their
		// own error, and no server URL is set, so validation runs before any request.
		LoginActivity invalid = submit("anna@", "12345", "");
		assertTrue(hasError(invalid.emailInputLayout, R.string.login_email_error));
		assertTrue(hasError(invalid.passwordInputLayout, R.string.login_password_error));
		assertTrue(hasError(invalid.teamInputLayout, R.string.login_team_error));
		assertNull(invalid.getServerUrl());

		LoginActivity unknownTeam = submit("anna@example.com", "secret123", "nosuchteam");
		// The server answers an unknown team with 404, and that reply is expected to show as the
		// team error.
		waitFor(() -> hasError(unknownTeam.teamInputLayout, R.string.login_team_error));

		LoginActivity wrongPassword = submit("anna@example.com", "secret124", "demo");
		// A wrong password gets 401 from the server, which is expected to show on the password
		// field and to leave no current user.
		waitFor(() -> hasError(wrongPassword.passwordInputLayout, R.string.login_failed_error_title));
		assertFalse(UserService.getInstance().isCurrentUserSet());

		// With the server stopped the request cannot connect. The finally block restarts it on the
		// same port, which stop(0) has released, so later tests still have a server.
		server.stop();
		try {
			LoginActivity offline = submit("anna@example.com", "secret123", "demo");
			// The snackbar text view belongs to the design library and is only found once the
			// failure has been handled.
			waitFor(() -> offline.findViewById(android.support.design.R.id.snackbar_text) != null);
			assertEquals(offline.getString(R.string.login_server_error), ((TextView) offline.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
			assertEquals(offline.getString(R.string.retry), ((TextView) offline.findViewById(android.support.design.R.id.snackbar_action)).getText().toString());
			assertFalse(offline.isFinishing());
		} finally {
			server = StandInServer.start(Paths.get("stubs"));
		}
	}

	private static LoginActivity openWithCamera(boolean camera) {
		// The camera feature is set before the activity is built, because the QR container's
		// visibility is checked right after setup.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, camera);
		return Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	private static void scan(LoginActivity activity, String code) {
		// receiveResult hands the scanned code to the activity as a successful result of the
		// scanner intent it started.
		Intent scanner = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(LoginActivity.ACTION_SCAN, scanner.getAction());
		shadowOf(activity).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra(LoginActivity.EXTRA_SCAN_RESULT, code));
	}

	@Test
	public void qrLoginLogsTheTokensUserIn() throws Exception {
		LoginActivity activity = openWithCamera(true);
		assertEquals(View.VISIBLE, activity.qrCodeContainer.getVisibility());
		click(activity.qrCodeContainer);
		assertArrayEquals(CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
		// Robolectric does not deliver permission results by itself, so the test grants the
		// permission and then calls the callback directly with request code 0.
		activity.onRequestPermissionsResult(0, CAMERA, new int[] { PackageManager.PERMISSION_GRANTED });
		scan(activity, "ben-token-42");
		waitFor(activity::isFinishing);
		assertEquals("ben@example.com", UserService.getInstance().getCurrentUser().getEmail());
		// The scanned token becomes the bearer token, which the server matches against a user's
		// token.
		assertEquals("ben-token-42", UserService.getInstance().getBearerToken());
		assertEquals(TourActivity.class.getName(), started(activity));
	}

	@Test
	public void qrLoginFailuresShowTheirErrors() throws Exception {
		LoginActivity activity = openWithCamera(true);
		// A denial is expected to show a toast and to start no scanner.
		activity.onRequestPermissionsResult(0, CAMERA, new int[] { PackageManager.PERMISSION_DENIED });
		assertEquals(activity.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
		// With the permission now granted, the click is expected to start the scanner straight
		// away, which the next scan checks.
		click(activity.qrCodeContainer);
		// A malformed code is rejected before any request: a toast appears and no server URL is
		// set.
		scan(activity, "not a token!");
		assertEquals(activity.getString(R.string.login_token_error), ShadowToast.getTextOfLatestToast());
		assertNull(activity.getServerUrl());

		click(activity.qrCodeContainer);
		// A well-formed token that no user has reaches the server, gets 401 and shows the
		// login-failed error.
		scan(activity, "unknown-token");
		waitFor(() -> hasError(activity.passwordInputLayout, R.string.login_failed_error_title));

		assertEquals(View.GONE, openWithCamera(false).qrCodeContainer.getVisibility());
	}

	@Test
	public void forgotPasswordSendsTheResetMail() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login.findViewById(R.id.forgotPasswordLayout));
		Intent opened = shadowOf(login).getNextStartedActivity();
		assertEquals(ForgotPasswordActivity.class.getName(), opened.getComponent().getClassName());

		// Building from the captured intent passes on whatever extras LoginActivity put into it.
		ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class, opened).setup().get();
		View send = activity.findViewById(R.id.sendButton);
		click(send);
		// An empty address fails validation locally with the login e-mail error.
		assertTrue(hasError(activity.emailInputLayout, R.string.login_email_error));

		activity.emailInputLayout.getEditText().setText("nobody@example.com");
		click(send);
		// The server answers an unknown address with 404, and the activity is expected to stay
		// open with the error shown.
		waitFor(() -> hasError(activity.emailInputLayout, R.string.forgot_password_error));
		assertFalse(activity.isFinishing());

		activity.emailInputLayout.getEditText().setText("ben@example.com");
		click(send);
		waitFor(activity::isFinishing);
		assertEquals(activity.getString(R.string.forgot_password_sent), ShadowToast.getTextOfLatestToast());
	}
}
