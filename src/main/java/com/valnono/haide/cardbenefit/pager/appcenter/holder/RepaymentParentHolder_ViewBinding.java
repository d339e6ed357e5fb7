/*
 * Fills and clears the one card-number text field of a repayment parent row holder. The lookup
 * fails if the id is missing or is not a TextView.
 */
package com.valnono.haide.cardbenefit.pager.appcenter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;

public class RepaymentParentHolder_ViewBinding implements Unbinder {
  private RepaymentParentHolder target;

  @UiThread
  public RepaymentParentHolder_ViewBinding(RepaymentParentHolder target, View source) {
    this.target = target;

    target.tv_rep_parent_cardNo = Utils.findRequiredViewAsType(source, R.id.tv_rep_parent_cardNo, "field 'tv_rep_parent_cardNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepaymentParentHolder target = this.target;
    // A repeated unbind throws here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_rep_parent_cardNo = null;
  }
}
