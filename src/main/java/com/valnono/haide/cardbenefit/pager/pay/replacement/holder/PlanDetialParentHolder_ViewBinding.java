/*
 * Fills each of the parent holder's eight view fields by looking up its id in the row view, and
 * ButterKnife throws if a required view is missing or, for the seven TextViews, of the wrong type.
 * The top spacer is kept as a plain View, so no cast is checked for it. unbind only drops this
 * binding's reference to the holder and leaves the holder's fields assigned.
 */
package com.valnono.haide.cardbenefit.pager.pay.replacement.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;

public class PlanDetialParentHolder_ViewBinding implements Unbinder {
    private PlanDetialParentHolder target;

    @UiThread
    public PlanDetialParentHolder_ViewBinding(PlanDetialParentHolder target, View source) {
        this.target = target;

        target.tv_item_transfer_amount = Utils.findRequiredViewAsType(source, R.id.tv_item_transfer_amount, "field 'tv_item_transfer_amount'", TextView.class);
        target.tv_item_plan_service_charge_toal = Utils.findRequiredViewAsType(source, R.id.tv_item_plan_service_charge_toal, "field 'tv_item_plan_service_charge_toal'", TextView.class);
        target.tv_item_transfer_time = Utils.findRequiredViewAsType(source, R.id.tv_item_transfer_time, "field 'tv_item_transfer_time'", TextView.class);
        target.tv_plan_state = Utils.findRequiredViewAsType(source, R.id.tv_plan_state, "field 'tv_plan_state'", TextView.class);
        target.tv_plan_times = Utils.findRequiredViewAsType(source, R.id.tv_plan_times, "field 'tv_plan_times'", TextView.class);
        target.tv_rep_parent_cardNo = Utils.findRequiredViewAsType(source, R.id.tv_rep_parent_cardNo, "field 'tv_rep_parent_cardNo'", TextView.class);
        target.tv_item_trade_type = Utils.findRequiredViewAsType(source, R.id.tv_item_trade_type, "field 'tv_item_trade_type'", TextView.class);
        // view_top is the one field bound without a type, matching its declaration as View in the
        // holder.
        target.view_top = Utils.findRequiredView(source, R.id.view_top, "field 'view_top'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nothing in the holder is cleared, so its fields keep pointing at the row's views after
        // unbind.
        target = null;
    }
}
