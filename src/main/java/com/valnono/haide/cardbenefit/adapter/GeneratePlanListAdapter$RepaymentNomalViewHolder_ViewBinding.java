/*
 * Fills the view fields of a RepaymentNomalViewHolder from its row layout and clears them again on
 * unbind. The constructor must run before the adapter touches any of those fields, and unbind
 * makes the holder drop its references to the row's views.
 */
package com.valnono.haide.cardbenefit.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;

public class GeneratePlanListAdapter$RepaymentNomalViewHolder_ViewBinding implements Unbinder {
  private GeneratePlanListAdapter.RepaymentNomalViewHolder target;

  @UiThread
  public GeneratePlanListAdapter$RepaymentNomalViewHolder_ViewBinding(
      GeneratePlanListAdapter.RepaymentNomalViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the source view for the id and casts the result to TextView; a missing
    // id stops construction with an exception that names the field.
    target.tv_item_rep_times = Utils.findRequiredViewAsType(source, R.id.tv_item_rep_times, "field 'tv_item_rep_times'", TextView.class);
    target.tv_replacement_amounts = Utils.findRequiredViewAsType(source, R.id.tv_replacement_amounts, "field 'tv_replacement_amounts'", TextView.class);
    target.tv_item_rep_trade_type = Utils.findRequiredViewAsType(source, R.id.tv_item_rep_trade_type, "field 'tv_item_rep_trade_type'", TextView.class);
    target.tv_replacement_service_charge = Utils.findRequiredViewAsType(source, R.id.tv_replacement_service_charge, "field 'tv_replacement_service_charge'", TextView.class);
    target.tv_replacement_state = Utils.findRequiredViewAsType(source, R.id.tv_replacement_state, "field 'tv_replacement_state'", TextView.class);
    // The divider is kept as a plain View, so no type cast is made for it.
    target.view_driver_bottom = Utils.findRequiredView(source, R.id.view_driver_bottom, "field 'view_driver_bottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneratePlanListAdapter.RepaymentNomalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind hits the check above and throws.
    this.target = null;

    target.tv_item_rep_times = null;
    target.tv_replacement_amounts = null;
    target.tv_item_rep_trade_type = null;
    target.tv_replacement_service_charge = null;
    target.tv_replacement_state = null;
    target.view_driver_bottom = null;
  }
}
