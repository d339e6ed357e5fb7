/*
 * Fills the eight text fields of a repayment detail row holder from its item view, and clears them
 * again on unbind. Unlike the fragment bindings, it registers no click listeners, so unbind only
 * has to null the fields.
 */
package com.valnono.haide.cardbenefit.pager.appcenter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;

public class RepaymentChildHolder_ViewBinding implements Unbinder {
  private RepaymentChildHolder target;

  @UiThread
  public RepaymentChildHolder_ViewBinding(RepaymentChildHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the item layout or is not a TextView. A row
    // layout missing any one of the eight ids therefore fails the whole bind.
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
    RepaymentChildHolder target = this.target;
    // Guards against a second unbind: after the first one, target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
