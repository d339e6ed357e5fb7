/*
 * Connects a RepaymentHeadViewHolder to its layout: the constructor looks up the lin_rep_detial
 * view in the source view and stores it in the holder, and unbind releases it again.
 */
package com.valnono.haide.cardbenefit.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;

public class GeneratePlanListAdapter$RepaymentHeadViewHolder_ViewBinding implements Unbinder {
  private GeneratePlanListAdapter.RepaymentHeadViewHolder target;

  @UiThread
  public GeneratePlanListAdapter$RepaymentHeadViewHolder_ViewBinding(GeneratePlanListAdapter.RepaymentHeadViewHolder target,
      View source) {
    this.target = target;

    target.lin_rep_detial = Utils.findRequiredViewAsType(source, R.id.lin_rep_detial, "field 'lin_rep_detial'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneratePlanListAdapter.RepaymentHeadViewHolder target = this.target;
    // A second unbind call finds target already null and fails here, so each binding can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_rep_detial = null;
  }
}
