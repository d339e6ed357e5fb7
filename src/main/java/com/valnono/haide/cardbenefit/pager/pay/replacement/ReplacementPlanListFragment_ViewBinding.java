/*
 * Connects ReplacementPlanListFragment's two view fields to the views found by id in its inflated
 * layout, failing if either view is missing or of the wrong type, and clears them again on unbind.
 */
package com.valnono.haide.cardbenefit.pager.pay.replacement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

public class ReplacementPlanListFragment_ViewBinding implements Unbinder {
	private ReplacementPlanListFragment target;

	@UiThread
	public ReplacementPlanListFragment_ViewBinding(ReplacementPlanListFragment target, View source) {
		this.target = target;

		target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
		target.replacement_per_detial_list = Utils.findRequiredViewAsType(source, R.id.replacement_per_detial_list, "field 'replacement_per_detial_list'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ReplacementPlanListFragment target = this.target;
		// A binding can be unbound once; a second call throws, and nulling the fields drops the
		// fragment's references to its views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleBar = null;
		target.replacement_per_detial_list = null;
	}
}
