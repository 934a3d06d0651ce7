package com.ixberia.iom_learning_lib.gui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.ixberia.iom_learning_lib.BuildConfig;
import com.ixberia.iom_learning_lib.R;

public class AboutActivity extends ActionBarActivity {

	@BindView(R.id.text) TextView text;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		text.setText(getString(R.string.about_text, BuildConfig.VERSION_NAME));
	}

	@Override
	protected int getRootLayout() {
		return R.layout.activity_about;
	}

	@Optional @OnClick(R.id.linkButton) void linkButtonClicked() {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.about_link))));
	}
}
