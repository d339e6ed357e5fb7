/*
 * Binds the eight text views of a repayment plan row by looking each one up by id in the source
 * view and storing it in the holder. unbind nulls them all and may run only once per binding.
 */
package com.valnono.haide.cardbenefit.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;

public class PlanDetialListAdapter$RepaymentNomalViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views; unbind sets this to null so a repeat call can be detected.
   */
  private PlanDetialListAdapter.RepaymentNomalViewHolder target;

  @UiThread
  public PlanDetialListAdapter$RepaymentNomalViewHolder_ViewBinding(
      PlanDetialListAdapter.RepaymentNomalViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, so either
    // construction fails or every field is set. The quoted field name is used only in that error.
    target.tv_item_plan_times = Utils.findRequiredViewAsType(source, R.id.tv_item_plan_times, "field 'tv_item_plan_times'", TextView.class);
    target.tv_item_trade_type = Utils.findRequiredViewAsType(source, R.id.tv_item_trade_type, "field 'tv_item_trade_type'", TextView.class);
    target.tv_item_trade_time = Utils.findRequiredViewAsType(source, R.id.tv_item_trade_time, "field 'tv_item_trade_time'", TextView.class);
    target.tv_item_transfer_time = Utils.findRequiredViewAsType(source, R.id.tv_item_transfer_time, "field 'tv_item_transfer_time'", TextView.class);
    target.tv_item_trade_amount = Utils.findRequiredViewAsType(source, R.id.tv_item_trade_amount, "field 'tv_item_trade_amount'", TextView.class);
    target.tv_item_transfer_amount = Utils.findRequiredViewAsType(source, R.id.tv_item_transfer_amount, "field 'tv_item_transfer_amount'", TextView.class);
    target.tv_item_plan_service_charge = Utils.findRequiredViewAsType(source, R.id.tv_item_plan_service_charge, "field 'tv_item_plan_service_charge'", TextView.class);
    target.tv_item_plan_state = Utils.findRequiredViewAsType(source, R.id.tv_item_plan_state, "field 'tv_item_plan_state'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanDetialListAdapter.RepaymentNomalViewHolder target = this.target;
    // After the first unbind, target is null and every later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the holder's references to the row's views.
    target.tv_item_plan_times = null;
    target.tv_item_trade_type = null;
    target.tv_item_trade_time = null;
    target.tv_item_transfer_time = null;
    target.tv_item_trade_amount = null;
    target.tv_item_transfer_amount = null;
    target.tv_item_plan_service_charge = null;
    target.tv_item_plan_state = null;
  }
}
