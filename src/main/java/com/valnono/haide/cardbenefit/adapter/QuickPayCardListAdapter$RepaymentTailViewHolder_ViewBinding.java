/*
 * Looks up the single add-card LinearLayout of a RepaymentTailViewHolder row, assigns it to the
 * holder, and clears it again on unbind, which can run only once per binding.
 */
package com.valnono.haide.cardbenefit.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;

public class QuickPayCardListAdapter$RepaymentTailViewHolder_ViewBinding implements Unbinder {
    private QuickPayCardListAdapter.RepaymentTailViewHolder target;

    @UiThread
    public QuickPayCardListAdapter$RepaymentTailViewHolder_ViewBinding(QuickPayCardListAdapter.RepaymentTailViewHolder target, View source) {
        this.target = target;

        // Throws if the row has no view with this id or the view is not a LinearLayout.
        target.lin_add_card = Utils.findRequiredViewAsType(source, R.id.lin_add_card, "field 'lin_add_card'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        QuickPayCardListAdapter.RepaymentTailViewHolder target = this.target;
        // A repeated unbind throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lin_add_card = null;
    }
}
