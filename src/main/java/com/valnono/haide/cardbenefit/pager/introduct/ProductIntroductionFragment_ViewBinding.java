/*
 * Wires ProductIntroductionFragment's list and its two guide links to the inflated view. The
 * constructor assigns each view to the fragment's field and fails if one is missing or of the
 * wrong type. It also keeps the two link views so their click listeners can be removed later. Both
 * listeners forward to onClicks, which switches on the view id. unbind nulls the fragment's
 * fields, detaches the listeners and drops the stored views; a second call throws.
 */
package com.valnono.haide.cardbenefit.pager.introduct;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;

public class ProductIntroductionFragment_ViewBinding implements Unbinder {
    private ProductIntroductionFragment target;

    /**
     * Held only so that unbind can clear the listeners set in the constructor.
     */
    private View quickPayView;
    private View repaymentPayView;

    @UiThread
    public ProductIntroductionFragment_ViewBinding(final ProductIntroductionFragment target, View source) {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_quick_pay_ins, "field 'tv_quick_pay_ins' and method 'onClicks'");
        target.tv_quick_pay_ins = Utils.castView(view, R.id.tv_quick_pay_ins, "field 'tv_quick_pay_ins'", TextView.class);
        quickPayView = view;
        // DebouncingOnClickListener filters rapid repeated taps, so a quick double tap calls
        // onClicks once.
        quickPayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_repayment_pay_ins, "field 'tv_repayment_pay_ins' and method 'onClicks'");
        target.tv_repayment_pay_ins = Utils.castView(view, R.id.tv_repayment_pay_ins, "field 'tv_repayment_pay_ins'", TextView.class);
        repaymentPayView = view;
        repaymentPayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
    }

    @Override
    public void unbind() {
        ProductIntroductionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.tv_quick_pay_ins = null;
        target.tv_repayment_pay_ins = null;

        quickPayView.setOnClickListener(null);
        quickPayView = null;
        repaymentPayView.setOnClickListener(null);
        repaymentPayView = null;
    }

}
