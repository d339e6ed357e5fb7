/*
 * Fills each of the child holder's eight view fields by looking up its id in the row view, and
 * ButterKnife throws if a required view is missing or has the wrong type. The two spacer views are
 * kept as plain View, so no cast is checked for them. unbind only drops this binding's reference
 * to the holder and leaves the holder's fields pointing at their views.
 */
package com.valnono.haide.cardbenefit.pager.pay.replacement.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;

public class PlanDetialChildHolder_ViewBinding implements Unbinder {
    private PlanDetialChildHolder target;

    @UiThread
    public PlanDetialChildHolder_ViewBinding(PlanDetialChildHolder target, View source) {
        this.target = target;

        target.tv_item_rep_times = Utils.findRequiredViewAsType(source, R.id.tv_item_rep_times, "field 'tv_item_rep_times'", TextView.class);
        target.tv_item_trade_type = Utils.findRequiredViewAsType(source, R.id.tv_item_trade_type, "field 'tv_item_trade_type'", TextView.class);
        target.tv_item_trade_time = Utils.findRequiredViewAsType(source, R.id.tv_item_trade_time, "field 'tv_item_trade_time'", TextView.class);
        target.tv_item_trade_amount = Utils.findRequiredViewAsType(source, R.id.tv_item_trade_amount, "field 'tv_item_trade_amount'", TextView.class);
        target.tv_replacement_service_charge = Utils.findRequiredViewAsType(source, R.id.tv_replacement_service_charge, "field 'tv_replacement_service_charge'", TextView.class);
        target.tv_item_plan_state = Utils.findRequiredViewAsType(source, R.id.tv_item_plan_state, "field 'tv_item_plan_state'", TextView.class);
        target.view_driver_bottom = Utils.findRequiredView(source, R.id.view_driver_bottom, "field 'view_driver_bottom'");
        target.view_padding_bottom = Utils.findRequiredView(source, R.id.view_padding_bottom, "field 'view_padding_bottom'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The holder's view fields are not nulled here, so the holder can still use them after
        // unbind.
        target = null;
    }
}
