/*
 * Binds each @BindView field of ReplacementHistoryDetialFragment to its view in the inflated
 * layout, and clears those fields again on unbind. The constructor looks up each id under the
 * source view with Utils.findRequiredViewAsType, which fails when a view is missing or has the
 * wrong type. The string passed with each lookup names the field for that error. unbind nulls
 * every field it set and drops its own reference to the fragment.
 */
package com.valnono.haide.cardbenefit.pager.mine.history;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.lib_common.widget.progressbar.SimpleRoundProgress;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

public class ReplacementHistoryDetialFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by the first unbind, which makes any later unbind call return at once.
     */
    private ReplacementHistoryDetialFragment target;

    @UiThread
    public ReplacementHistoryDetialFragment_ViewBinding(ReplacementHistoryDetialFragment target, View source) {
        this.target = target;

        // The lookup order does not matter, but every id here must exist in
        // fragment_replacement_detial or binding fails in onCreateView.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.iv_rebank_logo = Utils.findRequiredViewAsType(source, R.id.iv_rebank_logo, "field 'iv_rebank_logo'", ImageView.class);
        target.tv_rebank_name = Utils.findRequiredViewAsType(source, R.id.tv_rebank_name, "field 'tv_rebank_name'", TextView.class);
        target.tv_replacement_plan_state = Utils.findRequiredViewAsType(source, R.id.tv_replacement_plan_state, "field 'tv_replacement_plan_state'", TextView.class);
        target.tv_replacemented_amount = Utils.findRequiredViewAsType(source, R.id.tv_replacemented_amount, "field 'tv_replacemented_amount'", TextView.class);
        target.tv_replacemented_step = Utils.findRequiredViewAsType(source, R.id.tv_replacemented_step, "field 'tv_replacemented_step'", TextView.class);
        target.tv_complete_time = Utils.findRequiredViewAsType(source, R.id.tv_complete_time, "field 'tv_complete_time'", TextView.class);
        target.tv_toltal_amounts = Utils.findRequiredViewAsType(source, R.id.tv_toltal_amounts, "field 'tv_toltal_amounts'", TextView.class);
        target.tv_build_plan = Utils.findRequiredViewAsType(source, R.id.tv_build_plan, "field 'tv_build_plan'", TextView.class);
        target.tv_toltal_service_charge = Utils.findRequiredViewAsType(source, R.id.tv_toltal_service_charge, "field 'tv_toltal_service_charge'", TextView.class);
        target.circleProgressBar = Utils.findRequiredViewAsType(source, R.id.circleProgressBar, "field 'circleProgressBar'", SimpleRoundProgress.class);
        target.btn_stop_replace_plan = Utils.findRequiredViewAsType(source, R.id.btn_stop_replace_plan, "field 'btn_stop_replace_plan'", Button.class);
        target.replacement_detial_list = Utils.findRequiredViewAsType(source, R.id.replacement_detial_list, "field 'replacement_detial_list'", RecyclerView.class);
        target.tv_fail_tips = Utils.findRequiredViewAsType(source, R.id.tv_fail_tips, "field 'tv_fail_tips'", TextView.class);
        target.nested_scroll_view = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nested_scroll_view'", NestedScrollView.class);
        target.tvRebankNum = Utils.findRequiredViewAsType(source, R.id.tv_rebank_num, "field 'tvRebankNum'", TextView.class);
    }

    @Override
    public void unbind() {
        // The fragment is copied to a local before the field is cleared, so the clearing below
        // still has a target while a second call finds null and returns.
        ReplacementHistoryDetialFragment target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        // Nulling the fields stops the fragment from holding on to views from a destroyed layout;
        // any use after this point finds null.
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
        target.circleProgressBar = null;
        target.btn_stop_replace_plan = null;
        target.replacement_detial_list = null;
        target.tv_fail_tips = null;
        target.nested_scroll_view = null;
        target.tvRebankNum = null;
    }

}
