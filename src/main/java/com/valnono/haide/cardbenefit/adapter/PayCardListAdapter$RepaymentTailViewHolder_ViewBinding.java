/*
 * Looks up the add-card layout of the list's trailing row by id and stores it in the tail holder.
 * unbind clears that field again and may be called only once.
 */
package com.valnono.haide.cardbenefit.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;

public class PayCardListAdapter$RepaymentTailViewHolder_ViewBinding implements Unbinder {
  private PayCardListAdapter.RepaymentTailViewHolder target;

  @UiThread
  public PayCardListAdapter$RepaymentTailViewHolder_ViewBinding(
      PayCardListAdapter.RepaymentTailViewHolder target, View source) {
    this.target = target;

    target.lin_add_card = Utils.findRequiredViewAsType(source, R.id.lin_add_card, "field 'lin_add_card'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayCardListAdapter.RepaymentTailViewHolder target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_add_card = null;
  }
}
