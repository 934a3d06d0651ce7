package com.ixberia.iom_learning_lib.gui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixberia.android_base_lib.gui.util.SnackbarHelper;
import com.ixberia.android_base_lib.util.ValidationHelper;
import com.ixberia.iom_learning_lib.R;
import com.ixberia.iom_learning_lib.http.rest.RestService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Asks the server to send a password reset e-mail. */
public class ForgotPasswordActivity extends ActionBarActivity implements Callback<Integer> {

	@BindView(R.id.emailInputLayout) TextInputLayout emailInputLayout;

	public static void startActivity(Context context) {
		context.startActivity(new Intent(context, ForgotPasswordActivity.class));
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	protected int getRootLayout() {
		return R.layout.activity_forgot_password;
	}

	@OnClick(R.id.sendButton) void send() {
		if (ValidationHelper.isValidEmail(emailInputLayout, R.string.login_email_error)) {
			String email = emailInputLayout.getEditText().getText().toString().trim();
			RestService.createService().forgotPassword(email).enqueue(this);
		}
	}

	@Override
	public void onResponse(Call<Integer> call, Response<Integer> response) {
		if (response.isSuccessful()) {
			Toast.makeText(this, R.string.forgot_password_sent, Toast.LENGTH_LONG).show();
			finish();
		} else {
			ValidationHelper.setError(emailInputLayout, R.string.forgot_password_error);
		}
	}

	@Override
	public void onFailure(Call<Integer> call, Throwable t) {
		SnackbarHelper.make(emailInputLayout, R.string.error_no_internet_connection, Snackbar.LENGTH_LONG).show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
