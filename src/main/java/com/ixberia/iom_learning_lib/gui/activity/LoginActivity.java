package com.ixberia.iom_learning_lib.gui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import com.ixberia.android_base_lib.gui.util.AnimationHelper;
import com.ixberia.iom_learning_lib.R;
import com.ixberia.iom_learning_lib.http.HttpClientHolder;
import com.ixberia.iom_learning_lib.http.rest.RestService;

/** The login screen, with the QR code login through the device's barcode scanner app. */
public class LoginActivity extends AbstractLoginActivity {

	static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";
	static final String EXTRA_SCAN_RESULT = "SCAN_RESULT";
	static final int REQUEST_SCAN = 1;

	@Override
	protected void startScanner() {
		try {
			startActivityForResult(new Intent(ACTION_SCAN), REQUEST_SCAN);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, R.string.scanner_missing, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_SCAN || resultCode != RESULT_OK || data == null) {
			return;
		}
		try {
			setToken(data.getStringExtra(EXTRA_SCAN_RESULT));
		} catch (IllegalArgumentException e) {
			Toast.makeText(this, R.string.login_token_error, Toast.LENGTH_LONG).show();
			return;
		}
		String team = teamInputLayout.getEditText().getText().toString().trim().toLowerCase();
		setServerUrl(deriveServerUrlFrom(team));

		RestService.init(getServerUrl());
		HttpClientHolder.initHttpClient(getToken(), null, null);
		RestService.createService().login().enqueue(this);
		AnimationHelper.fadeIn(overlay);
	}
}
