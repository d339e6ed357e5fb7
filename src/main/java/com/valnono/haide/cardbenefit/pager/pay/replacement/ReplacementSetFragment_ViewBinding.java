/*
 * Binds the replacement-setup fragment's layout to its fields: the constructor looks up each view
 * by id in the inflated source view, stores it in the matching field of the fragment, and routes
 * clicks on three of those views to the fragment's single onClicks method. The binding keeps its
 * own references to the three clickable views so that unbind can detach their listeners after it
 * has nulled the fragment's fields. unbind undoes the constructor's work, so it belongs after
 * construction, once the fragment no longer uses its views.
 */
package com.valnono.haide.cardbenefit.pager.pay.replacement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

public class ReplacementSetFragment_ViewBinding implements Unbinder {
    private ReplacementSetFragment target;
    /**
     * These three references are kept because unbind nulls the fragment's fields before it clears
     * the listeners, and the last button has no field in the fragment at all.
     */
    private View maximumRepaymentDateView;
    private View selectConsumeAreaView;
    private View generativePhasingPlanView;

    @UiThread
    public ReplacementSetFragment_ViewBinding(final ReplacementSetFragment target, View source) {
        this.target = target;

        // Reused for each clickable lookup, so it holds only the view currently being wired.
        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.iv_rebank_logo = Utils.findRequiredViewAsType(source, R.id.iv_rebank_logo, "field 'iv_rebank_logo'", ImageView.class);
        target.tv_rebank_name = Utils.findRequiredViewAsType(source, R.id.tv_rebank_name, "field 'tv_rebank_name'", TextView.class);
        target.tv_channel_notice = Utils.findRequiredViewAsType(source, R.id.tv_channel_notice, "field 'tv_channel_notice'", TextView.class);
        target.et_replacement_amount = Utils.findRequiredViewAsType(source, R.id.et_replacement_amount, "field 'et_replacement_amount'", EditText.class);
        target.et_card_balance = Utils.findRequiredViewAsType(source, R.id.et_card_balance, "field 'et_card_balance'", EditText.class);
        // findRequiredView throws if the id is absent, and the quoted description names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_maximum_repayment_date, "field 'tv_maximum_repayment_date' and method 'onClicks'");
        // castView checks that the found view is a TextView before it is assigned.
        target.tv_maximum_repayment_date = Utils.castView(view, R.id.tv_maximum_repayment_date, "field 'tv_maximum_repayment_date'", TextView.class);
        maximumRepaymentDateView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been released, and onClicks receives the clicked view, whose id is what tells the three
        // sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicks(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_consume_area, "field 'tv_select_consume_area' and method 'onClicks'");
        target.tv_select_consume_area = Utils.castView(view, R.id.tv_select_consume_area, "field 'tv_select_consume_area'", TextView.class);
        selectConsumeAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicks(clicked);
            }
        });
        target.lin_select_area = Utils.findRequiredViewAsType(source, R.id.lin_select_area, "field 'lin_select_area'", LinearLayout.class);
        // The generate-plan button only needs a click handler, so it is stored nowhere but in this
        // binding.
        view = Utils.findRequiredView(source, R.id.btn_generative_phasing_plan, "method 'onClicks'");
        generativePhasingPlanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicks(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReplacementSetFragment target = this.target;
        // Clearing target first leaves the binding holding no reference to the fragment once
        // unbind returns.
        this.target = null;

        target.titleBar = null;
        target.iv_rebank_logo = null;
        target.tv_rebank_name = null;
        target.tv_channel_notice = null;
        target.et_replacement_amount = null;
        target.et_card_balance = null;
        target.tv_maximum_repayment_date = null;
        target.tv_select_consume_area = null;
        target.lin_select_area = null;

        // The anonymous listeners capture the fragment, so removing them stops the views from
        // keeping it reachable.
        maximumRepaymentDateView.setOnClickListener(null);
        maximumRepaymentDateView = null;
        selectConsumeAreaView.setOnClickListener(null);
        selectConsumeAreaView = null;
        generativePhasingPlanView.setOnClickListener(null);
        generativePhasingPlanView = null;
    }
}
