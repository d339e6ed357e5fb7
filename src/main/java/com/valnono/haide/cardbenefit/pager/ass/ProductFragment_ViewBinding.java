/*
 * Connects a ProductFragment to its inflated layout: the constructor looks up seven views by id,
 * stores them in the fragment's fields, and attaches debounced click listeners to three more views
 * that all forward to onClicks. unbind reverses this by clearing the fields and removing the
 * listeners. It may run only once per binding.
 */
package com.valnono.haide.cardbenefit.pager.ass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;

public class ProductFragment_ViewBinding implements Unbinder {
	/**
	 * The target is set to null by unbind, which marks the binding as cleared.
	 */
	private ProductFragment target;

	/**
	 * These three views are kept only so that unbind can remove their click listeners.
	 */
	private View onlineServiceView;
	private View qqServiceView;
	private View phoneServiceView;

	@UiThread
	public ProductFragment_ViewBinding(ProductFragment target, View source) {
		this.target = target;

		View view;
		// The lookup throws if the id is missing or the view is not of the given type; the quoted
		// text names the field in the error message.
		target.btnQuickpayQues = Utils.findRequiredViewAsType(source, R.id.btn_quickpay_ques, "field 'btnQuickpayQues'", RadioButton.class);
		target.btnRepaymentQues = Utils.findRequiredViewAsType(source, R.id.btn_repayment_ques, "field 'btnRepaymentQues'", RadioButton.class);
		target.btnIdentiQues = Utils.findRequiredViewAsType(source, R.id.btn_identi_ques, "field 'btnIdentiQues'", RadioButton.class);
		target.btnOthesQues = Utils.findRequiredViewAsType(source, R.id.btn_othes_ques, "field 'btnOthesQues'", RadioButton.class);
		target.listNormalQues = Utils.findRequiredViewAsType(source, R.id.list_normal_ques, "field 'listNormalQues'", RecyclerView.class);
		target.listHotQues = Utils.findRequiredViewAsType(source, R.id.list_hot_ques, "field 'listHotQues'", RecyclerView.class);
		target.tvQuestype = Utils.findRequiredViewAsType(source, R.id.tv_questype, "field 'tvQuestype'", TextView.class);
		view = Utils.findRequiredView(source, R.id.btn_online_service, "method 'onClicks'");
		onlineServiceView = view;
		// The debouncing listener drops clicks that arrive while an earlier click is still being
		// handled, so one tap does not run onClicks twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClicks(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.lin_qq_service, "method 'onClicks'");
		qqServiceView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClicks(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_phone_service, "method 'onClicks'");
		phoneServiceView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClicks(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		ProductFragment target = this.target;
		// A second call to unbind throws instead of clearing again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.btnQuickpayQues = null;
		target.btnRepaymentQues = null;
		target.btnIdentiQues = null;
		target.btnOthesQues = null;
		target.listNormalQues = null;
		target.listHotQues = null;
		target.tvQuestype = null;

		// Removing the listeners means these views no longer hold a reference to the fragment
		// through the anonymous listeners.
		onlineServiceView.setOnClickListener(null);
		onlineServiceView = null;
		qqServiceView.setOnClickListener(null);
		qqServiceView = null;
		phoneServiceView.setOnClickListener(null);
		phoneServiceView = null;
	}
}
