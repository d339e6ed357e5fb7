/*
 * Binds the debit-card form layout to IdentiDebitCardFragment. The constructor looks up each view
 * by id and stores it in the matching fragment field. It also hooks seven views so every tap goes
 * to target.onClicks, which tells them apart by view id. unbind undoes this: it nulls the fragment
 * fields and detaches the listeners from the views kept here. The constructor must run on the UI
 * thread with the inflated layout root as source, and unbind may be called only once per binding.
 */
package com.valnono.haide.cardbenefit.pager.identi.certification;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.lib_common.widget.editext.BankCardNumEditText;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

public class IdentiDebitCardFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. unbind sets this to null, which is how a second unbind call is
     * detected.
     */
    private IdentiDebitCardFragment target;

    /**
     * Clickable views are kept here, apart from the fragment fields, so unbind can still reach
     * them to remove their listeners. rlCardFrontView has no matching fragment field at all.
     */
    private View btnCompleteView;
    private View tvBankCityView;
    private View tvAddressCityView;
    private View tvBankBranchNameView;
    private View btnValidateView;
    private View ivCameraCardNoView;
    private View rlCardFrontView;

    @UiThread
    public IdentiDebitCardFragment_ViewBinding(final IdentiDebitCardFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a missing id or a view of another type raises an error whose
        // message uses the quoted field description.
        target.ivCardFrontPhoto = Utils.findRequiredViewAsType(source, R.id.iv_card_front_photo, "field 'ivCardFrontPhoto'", ImageView.class);
        // A clickable view is found once and reused, so the same instance fills the typed field,
        // is cached for unbind and receives the listener.
        view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btn_complete' and method 'onClicks'");
        target.btn_complete = Utils.castView(view, R.id.btn_complete, "field 'btn_complete'", Button.class);
        btnCompleteView = view;
        // The debouncing listener ignores a click that arrives right after one was already
        // handled, so a quick double tap does not run onClicks twice.
        btnCompleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        target.et_bankAcount = Utils.findRequiredViewAsType(source, R.id.et_bankAcount, "field 'et_bankAcount'", BankCardNumEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_bank_city, "field 'tv_bank_city' and method 'onClicks'");
        target.tv_bank_city = Utils.castView(view, R.id.tv_bank_city, "field 'tv_bank_city'", TextView.class);
        tvBankCityView = view;
        tvBankCityView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_address_city, "field 'tv_address_city' and method 'onClicks'");
        target.tv_address_city = Utils.castView(view, R.id.tv_address_city, "field 'tv_address_city'", TextView.class);
        tvAddressCityView = view;
        tvAddressCityView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        target.et_bankName = Utils.findRequiredViewAsType(source, R.id.et_bankName, "field 'et_bankName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_bankBranchName, "field 'tv_bankBranchName' and method 'onClicks'");
        target.tv_bankBranchName = Utils.castView(view, R.id.tv_bankBranchName, "field 'tv_bankBranchName'", TextView.class);
        tvBankBranchNameView = view;
        tvBankBranchNameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        target.et_bankMobile = Utils.findRequiredViewAsType(source, R.id.et_bankMobile, "field 'et_bankMobile'", EditText.class);
        target.et_validate = Utils.findRequiredViewAsType(source, R.id.et_validate, "field 'et_validate'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_validate, "field 'btn_validate' and method 'onClicks'");
        target.btn_validate = Utils.castView(view, R.id.btn_validate, "field 'btn_validate'", Button.class);
        btnValidateView = view;
        btnValidateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.lin_validate = Utils.findRequiredViewAsType(source, R.id.lin_validate, "field 'lin_validate'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_carema_cardNo, "field 'iv_carema_cardNo' and method 'onClicks'");
        target.iv_carema_cardNo = Utils.castView(view, R.id.iv_carema_cardNo, "field 'iv_carema_cardNo'", ImageView.class);
        ivCameraCardNoView = view;
        ivCameraCardNoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        target.iv_card_front = Utils.findRequiredViewAsType(source, R.id.iv_card_front, "field 'iv_card_front'", ImageView.class);
        // rl_card_front only needs a click handler, so it is looked up untyped and never stored on
        // the fragment. Its taps still reach onClicks carrying its own id.
        rlCardFrontView = Utils.findRequiredView(source, R.id.rl_card_front, "method 'onClicks'");
        rlCardFrontView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });

    }

    @Override
    public void unbind() {
        // Reads the target into a local before clearing the field, so the rest of the method can
        // still reach it after this.target is null.
        IdentiDebitCardFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this first makes any later unbind throw instead of touching the views a second
        // time.
        this.target = null;

        // Nulling these fields makes the fragment drop its references to the bound view tree.
        target.ivCardFrontPhoto = null;
        target.btn_complete = null;
        target.et_bankAcount = null;
        target.tv_bank_city = null;
        target.tv_address_city = null;
        target.et_bankName = null;
        target.tv_bankBranchName = null;
        target.et_bankMobile = null;
        target.et_validate = null;
        target.btn_validate = null;
        target.titleBar = null;
        target.lin_validate = null;
        target.iv_carema_cardNo = null;
        target.iv_card_front = null;
        // Each anonymous listener captures target, so leaving them attached would keep the
        // fragment reachable from its views.
        btnCompleteView.setOnClickListener(null);
        btnCompleteView = null;
        tvBankCityView.setOnClickListener(null);
        tvBankCityView = null;
        tvAddressCityView.setOnClickListener(null);
        tvAddressCityView = null;
        tvBankBranchNameView.setOnClickListener(null);
        tvBankBranchNameView = null;
        btnValidateView.setOnClickListener(null);
        btnValidateView = null;
        ivCameraCardNoView.setOnClickListener(null);
        ivCameraCardNoView = null;
        rlCardFrontView.setOnClickListener(null);
        rlCardFrontView = null;
    }
}
