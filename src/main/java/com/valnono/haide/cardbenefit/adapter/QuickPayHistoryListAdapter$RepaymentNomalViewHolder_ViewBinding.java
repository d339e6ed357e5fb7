/*
 * Looks up the four TextViews of a history row by id, assigns them to a RepaymentNomalViewHolder,
 * and nulls them again on unbind. The holder is kept as target in between, so a second unbind
 * throws.
 */
package com.valnono.haide.cardbenefit.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;

public class QuickPayHistoryListAdapter$RepaymentNomalViewHolder_ViewBinding implements Unbinder {
    private QuickPayHistoryListAdapter.RepaymentNomalViewHolder target;

    @UiThread
    public QuickPayHistoryListAdapter$RepaymentNomalViewHolder_ViewBinding(QuickPayHistoryListAdapter.RepaymentNomalViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not a TextView, so the row layout
        // must contain all four ids.
        target.tv_history_order_id = Utils.findRequiredViewAsType(source, R.id.tv_history_order_id, "field 'tv_history_order_id'", TextView.class);
        target.tv_history_trade_amount = Utils.findRequiredViewAsType(source, R.id.tv_history_trade_amount, "field 'tv_history_trade_amount'", TextView.class);
        target.tv_history_trade_time = Utils.findRequiredViewAsType(source, R.id.tv_history_trade_time, "field 'tv_history_trade_time'", TextView.class);
        target.tv_history_order_status = Utils.findRequiredViewAsType(source, R.id.tv_history_order_status, "field 'tv_history_order_status'", TextView.class);
    }

    @Override
    public void unbind() {
        QuickPayHistoryListAdapter.RepaymentNomalViewHolder target = this.target;
        // Clearing target first is what makes a repeated unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_history_order_id = null;
        target.tv_history_trade_amount = null;
        target.tv_history_trade_time = null;
        target.tv_history_order_status = null;
    }
}
