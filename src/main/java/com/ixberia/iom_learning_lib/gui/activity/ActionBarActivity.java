/*
 * Base activity that inflates the subclass's layout from getRootLayout, installs its toolbar as
 * the support action bar and applies ColorHelper's training colours to it. The layout must contain
 * a view with id toolbar.
 */
package com.ixberia.iom_learning_lib.gui.activity;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.ixberia.android_base_lib.gui.activity.CalligraphyActivity;
import com.ixberia.iom_learning_lib.R;
import com.ixberia.iom_learning_lib.util.ColorHelper;

public abstract class ActionBarActivity extends CalligraphyActivity {

	@BindView(R.id.toolbar) protected Toolbar toolbar;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		setContentView(getRootLayout());
		super.onCreate(savedInstanceState);

		setSupportActionBar(toolbar);

		ColorHelper.setTrainingColors(this, toolbar);
	}

	@LayoutRes
	protected abstract int getRootLayout();
}
