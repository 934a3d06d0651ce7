/*
 * Login screen that validates the email, the password and, when teams are enabled, a team name. It
 * then points RestService and the HTTP client at the team's server and sends an asynchronous login
 * call, whose result comes back to this class as the Retrofit callback. A full-screen overlay
 * fades in while the call runs and fades out on every response, failure or local error. Server
 * status codes and exceptions are mapped to field errors, or to snackbars with a retry action that
 * reruns login(). Subclasses provide the QR scanner, which starts once camera permission is held.
 */
package com.ixberia.iom_learning_lib.gui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixberia.android_base_lib.gui.util.AnimationHelper;
import com.ixberia.android_base_lib.gui.util.SnackbarHelper;
import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.android_base_lib.util.SystemHelper;
import com.ixberia.android_base_lib.util.ValidationHelper;
import com.ixberia.iom_learning_lib.R;
import com.ixberia.iom_learning_lib.exception.InvalidEmailException;
import com.ixberia.iom_learning_lib.exception.InvalidPasswordException;
import com.ixberia.iom_learning_lib.exception.NoConnectivityException;
import com.ixberia.iom_learning_lib.exception.PersistenceException;
import com.ixberia.iom_learning_lib.exception.RestServerException;
import com.ixberia.iom_learning_lib.http.HttpClientHolder;
import com.ixberia.iom_learning_lib.http.rest.RestService;
import com.ixberia.iom_learning_lib.http.rest.dto.RestResult;
import com.ixberia.iom_learning_lib.model.user.User;
import com.ixberia.iom_learning_lib.util.Patterns;

import retrofit2.Call;
import retrofit2.Response;

public abstract class AbstractLoginActivity extends BaseLoginActivity implements retrofit2.Callback<RestResult<User>> {

	@BindView(R.id.overlay) protected View overlay;

	@BindView(R.id.emailInputLayout) protected TextInputLayout emailInputLayout;

	@BindView(R.id.toolbar) protected Toolbar toolbar;

	@BindView(R.id.teamInputLayout) protected TextInputLayout teamInputLayout;

	@BindView(R.id.passwordInputLayout) protected TextInputLayout passwordInputLayout;

	@BindView(R.id.qrCodeContainer) protected View qrCodeContainer;

	@BindView(R.id.bottomButton) protected Button bottomButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, and bound views such as toolbar are only
		// touched after that call returns.
		setContentView(R.layout.activity_login);
		super.onCreate(savedInstanceState);

		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(R.string.login_title);
		bottomButton.setText(R.string.login_button_text);

		// The QR entry is shown only when the device has a camera and the use_qrcode_login flag is
		// on. Otherwise it is GONE and takes no space.
		qrCodeContainer.setVisibility(SystemHelper.hasCamera(this) && getResources().getBoolean(R.bool.use_qrcode_login) ? View.VISIBLE : View.GONE);

		if (isTeamEnabled()) {
			teamInputLayout.setVisibility(View.VISIBLE);
			teamInputLayout.getEditText().setText(R.string.team_default);
		} else {
			teamInputLayout.setVisibility(View.GONE);
		}

		passwordInputLayout.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Done or Go on the password keyboard submits the form. Other actions are left to
				// the default handling.
				if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
					login();
					return true;
				}
				return false;
			}
		});
	}

	@OnClick(R.id.qrCodeContainer) public void onQrCodeContainerClicked() {
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CAMERA }, 0);
		} else {
			startScanner();
		}
	}

	/**
	 * Only the first grant result is checked. A grant starts the scanner, while a denial or an
	 * empty result array, as from a cancelled request, shows a toast.
	 */
	@Override public void onRequestPermissionsResult(int requestCode,	@NonNull String permissions[], @NonNull int[] grantResults) {
		// check if permission was granted
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			// start scanner
			startScanner();
		} else {
			Toast.makeText(this, R.string.permission_denied, Toast.LENGTH_SHORT).show();
		}
	}

	protected abstract void startScanner();

	@OnClick(R.id.bottomButton) public void login() {
		// The non-short-circuit & makes both validators run, so email and password errors are
		// shown together rather than stopping at the first.
		boolean validInput = ValidationHelper.isValidEmail(emailInputLayout, R.string.login_email_error)
				& ValidationHelper.isValidPassword(passwordInputLayout, Patterns.PASSWORD, R.string.login_password_error, R.string.login_password_error);

		if (isTeamEnabled()) {
			validInput &= !ValidationHelper.isEmpty(teamInputLayout, R.string.login_team_error);
		}

		if (validInput) {
			try {
				// The team is read even when its field is hidden. It is trimmed and lowercased, so
				// "  North " becomes "north" before the server URL is derived.
				String team = teamInputLayout.getEditText().getText().toString().trim().toLowerCase();
				String email = emailInputLayout.getEditText().getText().toString();
				String password = passwordInputLayout.getEditText().getText().toString();

				login(team, email, password);
				AnimationHelper.fadeIn(overlay);
			} catch (IllegalArgumentException e) {
				// An IllegalArgumentException from the login steps is shown as an invalid team
				// name. Any other exception gives a retry snackbar.
				AnimationHelper.fadeOut(overlay);
				ValidationHelper.setError(teamInputLayout, R.string.error_invalid_team_name);
			} catch (Exception e) {
				AnimationHelper.fadeOut(overlay);
				SnackbarHelper.make(teamInputLayout, R.string.error_retry, Snackbar.LENGTH_LONG).show();
			}
		}
	}

	protected void login(String team, String email, String password) throws IllegalArgumentException, Exception {
		setUsername(email);
		setPassword(password);
		// Credentials and URL are stored on the activity before the call, because onLoginSucceeded
		// reads them back when the response arrives.
		setServerUrl(deriveServerUrlFrom(team));

		RestService.init(getServerUrl());
		HttpClientHolder.initHttpClient(email, password);
		RestService.createService().login().enqueue(this);
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResponse(Call<RestResult<User>> call, Response<RestResult<User>> response) {
		try {
			// A 404 counts as an unknown team only when teams are enabled, and 401 marks the
			// password field. Every other status is passed to onLoginSucceeded, whose exceptions
			// are turned into the local status codes below.
			if (isTeamEnabled() && response.code() == 404) {
				ValidationHelper.setError(teamInputLayout, R.string.login_team_error);
			} else if (response.code() == 401) {
				ValidationHelper.setError(passwordInputLayout, R.string.login_failed_error_title);
			} else {
				onLoginSucceeded(response);
			}
		} catch (RestServerException e) {
			Logger.e(this, e);

			onFailure(e.getErrorCode());
		} catch (InvalidEmailException e) {
			onFailure(402);
		} catch (PersistenceException e) {
			onFailure(902);
		} catch (InvalidPasswordException e) {
			onFailure(401);
		} catch (NoConnectivityException e) {
			onFailure(903);
		}
		AnimationHelper.fadeOut(overlay);
	}

	@Override
	public void onFailure(Call<RestResult<User>> call, Throwable t) {
		AnimationHelper.fadeOut(overlay);
		onFailure(901);
	}

	/**
	 * Maps status codes to the UI. 400 and 402 mark the email field, and 903 offers a
	 * no-connection retry. Every other code, such as 901 from a network failure or 401 from an
	 * InvalidPasswordException, shows a server-error snackbar with retry.
	 */
	private void onFailure(int statusCode) {
		switch (statusCode) {
		case 400:
			ValidationHelper.setError(emailInputLayout, R.string.login_failed_error_title);
			break;
		case 402:
			ValidationHelper.setError(emailInputLayout, R.string.login_email_error);
			break;
		case 903:
			SnackbarHelper.make(emailInputLayout, R.string.error_no_internet_connection, Snackbar.LENGTH_LONG).setAction(R.string.retry, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					login();
				}
			}).show();
			break;
		default:
			SnackbarHelper.make(emailInputLayout, R.string.login_server_error, Snackbar.LENGTH_LONG).setAction(R.string.retry, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					login();
				}
			}).show();
		}
	}

	@OnClick(R.id.forgotPasswordLayout) public void goToForgotPassword() {
		ForgotPasswordActivity.startActivity(this);
	}

}
