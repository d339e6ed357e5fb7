/*
 * Connects QuickPayFragment to its layout: the constructor looks up each required view, stores it
 * in the fragment's fields, and routes clicks from the make-card, table-limit, collection-account
 * and confirm views to onClicks. The four clickable views are kept as fields so unbind can take
 * their listeners off again. unbind clears every bound field and listener and may run only once
 * per binding.
 */
package com.valnono.haide.cardbenefit.pager.pay.quick;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

public class QuickPayFragment_ViewBinding implements Unbinder {
    private QuickPayFragment target;

    /**
     * The clickable views are held here so that unbind can remove their listeners even where the
     * fragment has no field for them.
     */
    private View viewCollectionAccount;

    private View viewMakeCard;

    private View viewConfirmModify;

    private View viewTableLimit;

    @UiThread
    public QuickPayFragment_ViewBinding(final QuickPayFragment target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.et_pay_amount = Utils.findRequiredViewAsType(source, R.id.et_pay_amount, "field 'et_pay_amount'", EditText.class);
        // This view is required both as a field and as a click target, so a missing view fails
        // here with that description.
        viewTableLimit = Utils.findRequiredView(source, R.id.tv_table_limit, "field 'tv_table_limit' and method 'onClicks'");

        target.tv_table_limit = Utils.castView(viewTableLimit, R.id.tv_table_limit, "field 'tv_table_limit'", TextView.class);
        // DebouncingOnClickListener drops rapid repeat clicks, which keeps a double tap from
        // starting two pages.
        viewTableLimit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });

        viewMakeCard = Utils.findRequiredView(source, R.id.tv_make_card, "field 'tv_make_card' and method 'onClicks'");

        target.tv_make_card = Utils.castView(viewMakeCard, R.id.tv_make_card, "field 'tv_make_card'", TextView.class);
        viewMakeCard.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });

        target.tv_pay_rate = Utils.findRequiredViewAsType(source, R.id.tv_pay_rate, "field 'tv_pay_rate'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_moneys, "field 'tv_money'", TextView.class);
        target.tv_arrive_amount = Utils.findRequiredViewAsType(source, R.id.tv_arrive_amount, "field 'tv_arrive_amount'", TextView.class);
        target.tv_arrive_type = Utils.findRequiredViewAsType(source, R.id.tv_arrive_type, "field 'tv_arrive_type'", TextView.class);

        // Used only as a click target, so the fragment keeps no field for it.
        viewCollectionAccount = Utils.findRequiredView(source, R.id.tv_collection_account, "method 'onClicks'");
        viewCollectionAccount.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });

        // This click reaches onClicks, which runs checkAmount and on success goes to card
        // selection.
        viewConfirmModify = Utils.findRequiredView(source, R.id.btn_comfirmmodify, "method 'onClicks'");
        viewConfirmModify.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        QuickPayFragment target = this.target;
        // A second unbind call throws, because target was cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before the fields, so a later unbind sees it as already cleared.
        this.target = null;

        target.titleBar = null;
        target.et_pay_amount = null;
        target.tv_table_limit = null;
        target.tv_make_card = null;
        target.tv_pay_rate = null;
        target.tv_money = null;
        target.tv_arrive_amount = null;
        target.tv_arrive_type = null;

        // Listeners are removed before the view references are dropped, so no click reaches the
        // fragment after unbind.
        viewTableLimit.setOnClickListener(null);
        viewTableLimit = null;
        viewMakeCard.setOnClickListener(null);
        viewMakeCard = null;
        viewCollectionAccount.setOnClickListener(null);
        viewCollectionAccount = null;
        viewConfirmModify.setOnClickListener(null);
        viewConfirmModify = null;
    }
}
