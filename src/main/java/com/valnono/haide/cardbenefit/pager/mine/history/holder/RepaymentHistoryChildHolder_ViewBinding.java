/*
 * Connects RepaymentHistoryChildHolder to its row layout. The constructor finds the bank logo
 * ImageView, seven TextViews and the SimpleRoundProgress by id and stores them in the holder.
 * unbind clears all of them.
 */
package com.valnono.haide.cardbenefit.pager.mine.history.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.lib_common.widget.progressbar.SimpleRoundProgress;

public class RepaymentHistoryChildHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  private RepaymentHistoryChildHolder target;

  @UiThread
  public RepaymentHistoryChildHolder_ViewBinding(RepaymentHistoryChildHolder target, View source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view of another type, throws with the quoted
    // field name in the message, so the layout must contain all nine ids.
    target.iv_bank_logo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'iv_bank_logo'", ImageView.class);
    target.tv_item_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_item_bank_name, "field 'tv_item_bank_name'", TextView.class);
    target.tv_item_progress = Utils.findRequiredViewAsType(source, R.id.tv_item_progress, "field 'tv_item_progress'", TextView.class);
    target.tv_item_account = Utils.findRequiredViewAsType(source, R.id.tv_item_account, "field 'tv_item_account'", TextView.class);
    target.tv_item_status = Utils.findRequiredViewAsType(source, R.id.tv_item_status, "field 'tv_item_status'", TextView.class);
    target.tv_rebank_num = Utils.findRequiredViewAsType(source, R.id.tv_rebank_num, "field 'tv_rebank_num'", TextView.class);
    target.tv_item_time = Utils.findRequiredViewAsType(source, R.id.tv_item_time, "field 'tv_item_time'", TextView.class);
    target.tv_replacemented_amount = Utils.findRequiredViewAsType(source, R.id.tv_replacemented_amount, "field 'tv_replacemented_amount'", TextView.class);
    // The view at this id is checked against SimpleRoundProgress, so the layout must use that
    // class or a subclass there.
    target.circleProgressBar = Utils.findRequiredViewAsType(source, R.id.circleProgressBar, "field 'circleProgressBar'", SimpleRoundProgress.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepaymentHistoryChildHolder target = this.target;
    // Unbinding twice throws instead of clearing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the holder from referencing views of a released layout.
    target.iv_bank_logo = null;
    target.tv_item_bank_name = null;
    target.tv_item_progress = null;
    target.tv_item_account = null;
    target.tv_item_status = null;
    target.tv_rebank_num = null;
    target.tv_item_time = null;
    target.tv_replacemented_amount = null;
    target.circleProgressBar = null;
  }
}
