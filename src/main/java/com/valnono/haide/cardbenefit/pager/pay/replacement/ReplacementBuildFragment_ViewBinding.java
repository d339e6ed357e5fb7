/*
 * Wires a ReplacementBuildFragment's view fields to the views with matching ids under a source
 * view, and sends clicks on the confirm button to the fragment's onClicks. The constructor does
 * every lookup at once, and Utils throws if a required view is absent or has another type. unbind
 * reverses this by nulling each field and detaching the listener. Because unbind clears target
 * first, it can run only once per binding.
 */
package com.valnono.haide.cardbenefit.pager.pay.replacement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

public class ReplacementBuildFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled. It becomes null when unbind runs, which is how a second
     * unbind is detected.
     */
    private ReplacementBuildFragment target;

    @UiThread
    public ReplacementBuildFragment_ViewBinding(ReplacementBuildFragment target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.iv_rebank_logo = Utils.findRequiredViewAsType(source, R.id.iv_rebank_logo, "field 'iv_rebank_logo'", ImageView.class);
        target.tv_rebank_name = Utils.findRequiredViewAsType(source, R.id.tv_rebank_name, "field 'tv_rebank_name'", TextView.class);
        target.tv_replacement_all_amount = Utils.findRequiredViewAsType(source, R.id.tv_replacement_all_amount, "field 'tv_replacement_all_amount'", TextView.class);
        target.tv_replacement_card_balance = Utils.findRequiredViewAsType(source, R.id.tv_replacement_card_balance, "field 'tv_replacement_card_balance'", TextView.class);
        target.tv_replacement_times = Utils.findRequiredViewAsType(source, R.id.tv_replacement_times, "field 'tv_replacement_times'", TextView.class);
        target.tv_service_charge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'tv_service_charge'", TextView.class);
        // The field name and the layout id differ here: the list field is filled from
        // R.id.replacement_build_list.
        target.replacement_per_detial_list = Utils.findRequiredViewAsType(source, R.id.replacement_build_list, "field 'replacement_per_detial_list'", RecyclerView.class);
        target.tvRebankNum = Utils.findRequiredViewAsType(source, R.id.tv_rebank_num, "field 'tvRebankNum'", TextView.class);
        View view;
        // The confirm button is not stored in any fragment field, so it is kept in sureView for
        // unbind to reach.
        view = Utils.findRequiredView(source, R.id.btn_replacement_sure, "method 'onClicks'");
        sureView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap calls onClicks once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
    }
    /**
     * Set only in the constructor. It is the single view that carries a listener from this
     * binding.
     */
    private View sureView;


    @Override
    @CallSuper
    public void unbind() {
        ReplacementBuildFragment target = this.target;
        // Copying target to a local and nulling the field before anything else makes a repeated
        // unbind throw rather than run twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.iv_rebank_logo = null;
        target.tv_rebank_name = null;
        target.tv_replacement_all_amount = null;
        target.tv_replacement_card_balance = null;
        target.tv_replacement_times = null;
        target.tv_service_charge = null;
        target.replacement_per_detial_list = null;
        target.tvRebankNum = null;

        // The anonymous listener captures the fragment, so removing it stops the button from
        // keeping the fragment reachable.
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
