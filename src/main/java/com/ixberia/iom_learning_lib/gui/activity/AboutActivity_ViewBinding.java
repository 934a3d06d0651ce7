/*
 * Binds AboutActivity's required text view and, if the layout has a link button, a debounced click
 * listener that calls linkButtonClicked. unbind clears both.
 */
package com.ixberia.iom_learning_lib.gui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberia.iom_learning_lib.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> extends ActionBarActivity_ViewBinding<T> {

	private View view2131493133;
	@UiThread
	public AboutActivity_ViewBinding(final T target, View source) {
		super(target, source);

		target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
		// The link button is looked up with findViewById rather than as a required view, so a
		// layout without it is allowed and no listener is attached.
		View view = source.findViewById(R.id.linkButton);
		if (view != null) {
			view2131493133 = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.linkButtonClicked();
				}
			});
		}
	}

	@Override
	public void unbind() {
		T target = this.target;
		super.unbind();

		target.text = null;
		if (view2131493133 != null) {
			view2131493133.setOnClickListener(null);
			view2131493133 = null;
		}
	}
}
