/*
 * Binds the required overlay view of a BaseLoginActivity to consumeOverlayClick through a
 * debounced listener. It is the parent of the login screen bindings, whose unbind must call this
 * one.
 */
package com.ixberia.iom_learning_lib.gui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberia.iom_learning_lib.R;

public class BaseLoginActivity_ViewBinding<T extends BaseLoginActivity> implements Unbinder {

	protected T target;

	private View view2131493190;

	@UiThread
	public BaseLoginActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.overlay, "method 'consumeOverlayClick'");
		view2131493190 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.consumeOverlayClick();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind throws, because the first one sets target to null at its end.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		view2131493190.setOnClickListener(null);
		view2131493190 = null;

		this.target = null;
	}
}
