/*
 * Looks up the bank name, per-transaction limit and daily limit text views in a
 * BankLimitListAdapter row and assigns them to the holder, then clears those three fields on
 * unbind.
 */
package com.valnono.haide.cardbenefit.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;

public class BankLimitListAdapter$ItemHolder_ViewBinding implements Unbinder {
    private BankLimitListAdapter.ItemHolder target;

    @UiThread
    public BankLimitListAdapter$ItemHolder_ViewBinding(BankLimitListAdapter.ItemHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the row layout or the view found is not a
        // TextView.
        target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
        target.tv_per_limit = Utils.findRequiredViewAsType(source, R.id.tv_per_limit, "field 'tv_per_limit'", TextView.class);
        target.tv_day_limit = Utils.findRequiredViewAsType(source, R.id.tv_day_limit, "field 'tv_day_limit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BankLimitListAdapter.ItemHolder target = this.target;
        // Unbinding twice throws, because the first call already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_bank_name = null;
        target.tv_per_limit = null;
        target.tv_day_limit = null;
    }
}
