/*
 * Connects RepaymentHistoryParentHolder to its layout. The constructor finds the month TextView by
 * id and fails if it is absent or of another type; unbind clears it.
 */
package com.valnono.haide.cardbenefit.pager.mine.history.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;

public class RepaymentHistoryParentHolder_ViewBinding implements Unbinder {
  private RepaymentHistoryParentHolder target;

  @UiThread
  public RepaymentHistoryParentHolder_ViewBinding(RepaymentHistoryParentHolder target,
      View source) {
    this.target = target;

    target.tv_history_month = Utils.findRequiredViewAsType(source, R.id.tv_history_month, "field 'tv_history_month'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepaymentHistoryParentHolder target = this.target;
    // Only one unbind is allowed: after the first, target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_history_month = null;
  }
}
