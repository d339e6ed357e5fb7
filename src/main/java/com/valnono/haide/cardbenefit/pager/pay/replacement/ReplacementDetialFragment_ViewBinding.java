/*
 * Connects ReplacementDetialFragment's view fields to the views with matching ids under a source
 * view. Clicks on the build-plan text, the stop button and the build button all go to onClicks.
 * Each lookup throws when the view is absent or has another type, so a layout missing any of these
 * ids fails during construction. unbind clears every field, detaches the three listeners, and
 * throws if it is called a second time.
 */
package com.valnono.haide.cardbenefit.pager.pay.replacement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.lib_common.widget.progressbar.SimpleRoundProgress;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

public class ReplacementDetialFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled. It becomes null when unbind runs, and that is the signal
     * used to reject a repeated unbind.
     */
    private ReplacementDetialFragment target;

    @UiThread
    public ReplacementDetialFragment_ViewBinding(ReplacementDetialFragment target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.iv_rebank_logo = Utils.findRequiredViewAsType(source, R.id.iv_rebank_logo, "field 'iv_rebank_logo'", ImageView.class);
        target.tv_rebank_name = Utils.findRequiredViewAsType(source, R.id.tv_rebank_name, "field 'tv_rebank_name'", TextView.class);
        target.tv_replacement_plan_state = Utils.findRequiredViewAsType(source, R.id.tv_replacement_plan_state, "field 'tv_replacement_plan_state'", TextView.class);
        target.tv_replacemented_amount = Utils.findRequiredViewAsType(source, R.id.tv_replacemented_amount, "field 'tv_replacemented_amount'", TextView.class);
        target.tv_replacemented_step = Utils.findRequiredViewAsType(source, R.id.tv_replacemented_step, "field 'tv_replacemented_step'", TextView.class);
        target.tv_complete_time = Utils.findRequiredViewAsType(source, R.id.tv_complete_time, "field 'tv_complete_time'", TextView.class);
        target.tv_toltal_amounts = Utils.findRequiredViewAsType(source, R.id.tv_toltal_amounts, "field 'tv_toltal_amounts'", TextView.class);
        View view;
        // A view that is both a field and a click source is found once as a plain View, cast for
        // the field, and kept in a private reference for unbind.
        view = Utils.findRequiredView(source, R.id.tv_build_plan, "field 'tv_build_plan' and method 'onClicks'");
        target.tv_build_plan = Utils.castView(view, R.id.tv_build_plan, "field 'tv_build_plan'", TextView.class);
        buildPlanView = view;
        // The anonymous listener captures the fragment, so the listener has to be removed in
        // unbind before the fragment can be released.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        target.tv_toltal_service_charge = Utils.findRequiredViewAsType(source, R.id.tv_toltal_service_charge, "field 'tv_toltal_service_charge'", TextView.class);
        target.tv_fail_tips = Utils.findRequiredViewAsType(source, R.id.tv_fail_tips, "field 'tv_fail_tips'", TextView.class);
        target.circleProgressBar = Utils.findRequiredViewAsType(source, R.id.circleProgressBar, "field 'circleProgressBar'", SimpleRoundProgress.class);
        // The stop button follows the same find, cast, keep and listen steps as the build-plan
        // text.
        view = Utils.findRequiredView(source, R.id.btn_stop_replace_plan, "field 'btn_stop_replace_plan' and method 'onClicks'");
        target.btn_stop_replace_plan = Utils.castView(view, R.id.btn_stop_replace_plan, "field 'btn_stop_replace_plan'", Button.class);
        stopPlanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        // The build button is handled the same way, and its clicks reach the same onClicks switch.
        view = Utils.findRequiredView(source, R.id.btn_build_replace_plan, "field 'btn_build_replace_plan' and method 'onClicks'");
        target.btn_build_replace_plan = Utils.castView(view, R.id.btn_build_replace_plan, "field 'btn_build_replace_plan'", Button.class);
        buildPlanButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        // The remaining views are fields only and carry no listener from this binding.
        target.replacement_detial_list = Utils.findRequiredViewAsType(source, R.id.replacement_detial_list, "field 'replacement_detial_list'", RecyclerView.class);
        target.tvRebankNum = Utils.findRequiredViewAsType(source, R.id.tv_rebank_num, "field 'tvRebankNum'", TextView.class);
        target.tvReplacemented = Utils.findRequiredViewAsType(source, R.id.tv_replacemented, "field 'tvReplacemented'", TextView.class);
    }
    /**
     * These three references are the same views as the fragment's tv_build_plan,
     * btn_stop_replace_plan and btn_build_replace_plan. They are kept here so unbind can still
     * reach them after clearing the fragment fields.
     */
    private View buildPlanView;
    private View stopPlanView;
    private View buildPlanButtonView;


    @Override
    @CallSuper
    public void unbind() {
        ReplacementDetialFragment target = this.target;
        // Nulling target before anything else makes a second unbind throw instead of running the
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.iv_rebank_logo = null;
        target.tv_rebank_name = null;
        target.tv_replacement_plan_state = null;
        target.tv_replacemented_amount = null;
        target.tv_replacemented_step = null;
        target.tv_complete_time = null;
        target.tv_toltal_amounts = null;
        target.tv_build_plan = null;
        target.tv_toltal_service_charge = null;
        target.tv_fail_tips = null;
        target.circleProgressBar = null;
        target.btn_stop_replace_plan = null;
        target.btn_build_replace_plan = null;
        target.replacement_detial_list = null;
        target.tvRebankNum = null;
        target.tvReplacemented = null;

        // The listeners are detached through the private references, so clearing the fragment's
        // fields above does not prevent this step.
        buildPlanView.setOnClickListener(null);
        buildPlanView = null;
        stopPlanView.setOnClickListener(null);
        stopPlanView = null;
        buildPlanButtonView.setOnClickListener(null);
        buildPlanButtonView = null;
    }
}
