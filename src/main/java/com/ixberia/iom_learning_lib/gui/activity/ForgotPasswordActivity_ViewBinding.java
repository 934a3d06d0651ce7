package com.ixberia.iom_learning_lib.gui.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberia.iom_learning_lib.R;

public class ForgotPasswordActivity_ViewBinding<T extends ForgotPasswordActivity> extends ActionBarActivity_ViewBinding<T> {

	private View viewSendButton;

	@UiThread
	public ForgotPasswordActivity_ViewBinding(final T target, View source) {
		super(target, source);

		View view;
		target.emailInputLayout = Utils.findRequiredViewAsType(source, R.id.emailInputLayout, "field 'emailInputLayout'", TextInputLayout.class);
		view = Utils.findRequiredView(source, R.id.sendButton, "method 'send'");
		viewSendButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.send();
			}
		});
	}

	@Override
	public void unbind() {
		T target = this.target;
		super.unbind();

		target.emailInputLayout = null;

		viewSendButton.setOnClickListener(null);
		viewSendButton = null;
	}
}
