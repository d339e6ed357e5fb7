/*
 * Connects QuickPayHistoryChildHolder to its row layout. The constructor looks up eight TextViews
 * by id and writes them into the holder's package-visible fields. unbind clears those fields and
 * the holder reference, and it can run only once.
 */
package com.valnono.haide.cardbenefit.pager.mine.history.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;

public class QuickPayHistoryChildHolder_ViewBinding implements Unbinder {
  private QuickPayHistoryChildHolder target;

  @UiThread
  public QuickPayHistoryChildHolder_ViewBinding(QuickPayHistoryChildHolder target, View source) {
    // The holder is kept so that unbind can later reach its fields.
    this.target = target;

    // Each lookup is required. A missing id, or a view that is not a TextView, throws, and the
    // quoted field name appears in that error, so the row layout must contain all eight ids.
    target.tv_history_order_id = Utils.findRequiredViewAsType(source, R.id.tv_history_order_id, "field 'tv_history_order_id'", TextView.class);
    target.tv_history_trade_amount = Utils.findRequiredViewAsType(source, R.id.tv_history_trade_amount, "field 'tv_history_trade_amount'", TextView.class);
    target.tv_history_trade_time = Utils.findRequiredViewAsType(source, R.id.tv_history_trade_time, "field 'tv_history_trade_time'", TextView.class);
    target.tv_history_order_status = Utils.findRequiredViewAsType(source, R.id.tv_history_order_status, "field 'tv_history_order_status'", TextView.class);
    target.tvPayCard = Utils.findRequiredViewAsType(source, R.id.tv_pay_card, "field 'tvPayCard'", TextView.class);
    target.tvPayCardNum = Utils.findRequiredViewAsType(source, R.id.tv_pay_card_num, "field 'tvPayCardNum'", TextView.class);
    target.tvMakeCard = Utils.findRequiredViewAsType(source, R.id.tv_make_card, "field 'tvMakeCard'", TextView.class);
    target.tvMakeCardNum = Utils.findRequiredViewAsType(source, R.id.tv_make_card_num, "field 'tvMakeCardNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickPayHistoryChildHolder target = this.target;
    // After the first unbind, target is null, so a repeated call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the bindings count as gone even if a later
    // step fails.
    this.target = null;

    // Nulling the fields stops the holder from referencing views of a layout that is being
    // released.
    target.tv_history_order_id = null;
    target.tv_history_trade_amount = null;
    target.tv_history_trade_time = null;
    target.tv_history_order_status = null;
    target.tvPayCard = null;
    target.tvPayCardNum = null;
    target.tvMakeCard = null;
    target.tvMakeCardNum = null;
  }
}
