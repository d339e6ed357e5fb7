/*
 * Connects QuickHistoryParentHolder to its layout. The constructor finds the month label in the
 * item view, and unbind clears it and drops the holder.
 */
package com.valnono.haide.cardbenefit.pager.mine.history.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;

public class QuickHistoryParentHolder_ViewBinding implements Unbinder {
  private QuickHistoryParentHolder target;

  @UiThread
  public QuickHistoryParentHolder_ViewBinding(QuickHistoryParentHolder target, View source) {
    this.target = target;

    // The lookup is required. A missing id, or a view that is not a TextView, throws at bind time,
    // and the quoted field name appears in the message.
    target.tv_history_month = Utils.findRequiredViewAsType(source, R.id.tv_history_month, "field 'tv_history_month'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickHistoryParentHolder target = this.target;
    // Unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_history_month = null;
  }
}
