/*
 * Connects AbstractLoginActivity's @BindView fields and @OnClick methods to the login layout, on
 * top of the overlay binding done by BaseLoginActivity_ViewBinding. Every view here is looked up
 * as required, so a missing id fails during construction with an exception naming the field or
 * method. Click handlers use DebouncingOnClickListener. unbind first runs the parent unbind, then
 * nulls the target's fields and detaches the three listeners.
 */
package com.ixberia.iom_learning_lib.gui.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberia.iom_learning_lib.R;

public class AbstractLoginActivity_ViewBinding<T extends AbstractLoginActivity> extends BaseLoginActivity_ViewBinding<T> {

	private View view2131492926;

	private View view2131493236;

	private View view2131493072;

	@UiThread
	public AbstractLoginActivity_ViewBinding(final T target, View source) {
		super(target, source);

		View view;
		view = Utils.findRequiredView(source, R.id.bottomButton, "field 'bottomButton' and method 'login'");
		// The view found once serves both as the bottomButton field, cast to Button, and as the
		// click source that calls login().
		target.bottomButton = Utils.castView(view, R.id.bottomButton, "field 'bottomButton'", Button.class);
		view2131492926 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.login();
			}
		});
		target.overlay = Utils.findRequiredView(source, R.id.overlay, "field 'overlay'");
		target.emailInputLayout = Utils.findRequiredViewAsType(source, R.id.emailInputLayout, "field 'emailInputLayout'", TextInputLayout.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.teamInputLayout = Utils.findRequiredViewAsType(source, R.id.teamInputLayout, "field 'teamInputLayout'", TextInputLayout.class);
		target.passwordInputLayout = Utils.findRequiredViewAsType(source, R.id.passwordInputLayout, "field 'passwordInputLayout'", TextInputLayout.class);
		view = Utils.findRequiredView(source, R.id.qrCodeContainer, "field 'qrCodeContainer' and method 'onQrCodeContainerClicked'");
		target.qrCodeContainer = view;
		view2131493236 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onQrCodeContainerClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.forgotPasswordLayout, "method 'goToForgotPassword'");
		view2131493072 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.goToForgotPassword();
			}
		});
	}

	@Override
	public void unbind() {
		// target is copied to a local before super.unbind, because the parent sets this.target to
		// null.
		T target = this.target;
		super.unbind();

		target.bottomButton = null;
		target.overlay = null;
		target.emailInputLayout = null;
		target.toolbar = null;
		target.teamInputLayout = null;
		target.passwordInputLayout = null;
		target.qrCodeContainer = null;

		// These views are dereferenced without null checks because the constructor assigned every
		// one of them from required lookups.
		view2131492926.setOnClickListener(null);
		view2131492926 = null;
		view2131493236.setOnClickListener(null);
		view2131493236 = null;
		view2131493072.setOnClickListener(null);
		view2131493072 = null;
	}
}
