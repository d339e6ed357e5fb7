/*
 * Looks up the five views of a RepaymentHeadViewHolder row by id and assigns them to the holder's
 * fields, then sets those fields back to null on unbind. It keeps the holder as its target between
 * the two calls, so unbind can run only once.
 */
package com.valnono.haide.cardbenefit.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;

public class QuickPayCardListAdapter$RepaymentHeadViewHolder_ViewBinding implements Unbinder {
    private QuickPayCardListAdapter.RepaymentHeadViewHolder target;

    @UiThread
    public QuickPayCardListAdapter$RepaymentHeadViewHolder_ViewBinding(QuickPayCardListAdapter.RepaymentHeadViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the row or the view has another
        // type. The quoted field name is used only in that error message.
        target.iv_bank_logo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'iv_bank_logo'", ImageView.class);
        target.tv_bankcard_name = Utils.findRequiredViewAsType(source, R.id.tv_bankcard_name, "field 'tv_bankcard_name'", TextView.class);
        target.tv_bankcard_number = Utils.findRequiredViewAsType(source, R.id.tv_bankcard_number, "field 'tv_bankcard_number'", TextView.class);
        target.check_card = Utils.findRequiredViewAsType(source, R.id.check_card, "field 'check_card'", CheckBox.class);
        target.rl_bankcard = Utils.findRequiredViewAsType(source, R.id.rl_bankcard, "field 'rl_bankcard'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        QuickPayCardListAdapter.RepaymentHeadViewHolder target = this.target;
        // target is cleared before the fields are, so a second unbind call reaches this check and
        // throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the holder's references to the row's views after unbinding.
        target.iv_bank_logo = null;
        target.tv_bankcard_name = null;
        target.tv_bankcard_number = null;
        target.check_card = null;
        target.rl_bankcard = null;
    }
}
