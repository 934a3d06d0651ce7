package com.ixberia.iom_learning_lib.gui.activity;

import android.content.Context;
import android.content.Intent;

import com.ixberia.iom_learning_lib.R;

public class TourActivity extends ActionBarActivity {

	public static void startActivity(Context context) {
		context.startActivity(new Intent(context, TourActivity.class));
	}

	@Override
	protected int getRootLayout() {
		return R.layout.activity_tour;
	}
}
