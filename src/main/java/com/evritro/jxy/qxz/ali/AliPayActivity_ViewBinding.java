/*
 * Connects AliPayActivity's fields to views found under the given root and routes clicks on the
 * submit button and back icon to submit() and back(). The constructor fills the fields and sets
 * both listeners; unbind clears them and may run only once.
 */
package com.evritro.jxy.qxz.ali;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.jxy.R;

public class AliPayActivity_ViewBinding<T extends AliPayActivity> implements Unbinder {
	protected T target;

	/**
	 * Held so unbind can remove the submit button's click listener.
	 */
	private View view2131296343;

	/**
	 * Held so unbind can remove the back icon's click listener.
	 */
	private View view2131296437;

	@UiThread
	public AliPayActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mtvTitle'", TextView.class);
		target.metName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'metName'", EditText.class);
		target.metAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'metAccount'", EditText.class);
		// The submit view is looked up once and serves both as the field and as the click target.
		view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mbtnSubmit' and method 'submit'");
		target.mbtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mbtnSubmit'", Button.class);
		view2131296343 = view;
		// The debouncing listener filters rapid repeat clicks before calling submit().
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.submit();
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
		view2131296437 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.back();
			}
		});
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind finds target already null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mtvTitle = null;
		target.metName = null;
		target.metAccount = null;
		target.mbtnSubmit = null;

		// Removing the listeners stops the views from holding a reference to the activity.
		view2131296343.setOnClickListener(null);
		view2131296343 = null;
		view2131296437.setOnClickListener(null);
		view2131296437 = null;

		this.target = null;
	}
}
