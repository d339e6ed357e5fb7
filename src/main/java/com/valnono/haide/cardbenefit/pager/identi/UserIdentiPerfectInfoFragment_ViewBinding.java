/*
 * Wires UserIdentiPerfectInfoFragment to its inflated layout. The constructor looks up each
 * required view by id and stores it in the fragment's fields. It also attaches debounced click
 * listeners to six of those views, and all six forward to the fragment's single onClicks handler.
 * unbind reverses this by clearing the fragment's fields and detaching those listeners, and it may
 * be called only once per binding.
 */
package com.valnono.haide.cardbenefit.pager.identi;

import android.support.annotation.CallSuper;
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

public class UserIdentiPerfectInfoFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind runs; a null value marks the binding as already cleared.
     */
    private UserIdentiPerfectInfoFragment target;
    /**
     * The views that carry click listeners are kept here, apart from the fragment's fields, so
     * unbind can still detach the listeners after it has nulled those fields.
     */
    private View btnCompleteView;
    private View tvBankCityView;
    private View tvBankBranchNameView;
    private View btnValidateView;
    private View ivCaremaCardNoView;
    private View ivCaremaUserNameView;


    @UiThread
    public UserIdentiPerfectInfoFragment_ViewBinding(final UserIdentiPerfectInfoFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btn_complete' and method 'onClicks'");
        target.btn_complete = Utils.castView(view, R.id.btn_complete, "field 'btn_complete'", Button.class);
        btnCompleteView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap on
        // btn_complete is not passed on twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view calls the same onClicks, so the fragment must tell them
                // apart by view id.
                target.onClicks(v);
            }
        });
        target.et_userName = Utils.findRequiredViewAsType(source, R.id.et_userName, "field 'et_userName'", EditText.class);
        target.et_idCard = Utils.findRequiredViewAsType(source, R.id.et_idCard, "field 'et_idCard'", EditText.class);
        // et_bankAcount must be a BankCardNumEditText in the layout, not a plain EditText, or the
        // cast fails at bind time.
        target.et_bankAcount = Utils.findRequiredViewAsType(source, R.id.et_bankAcount, "field 'et_bankAcount'", BankCardNumEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_bank_city, "field 'tv_bank_city' and method 'onClicks'");
        target.tv_bank_city = Utils.castView(view, R.id.tv_bank_city, "field 'tv_bank_city'", TextView.class);
        tvBankCityView = view;
        // tv_bank_city and tv_bankBranchName are TextViews made clickable through onClicks rather
        // than editable fields.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        target.et_bankName = Utils.findRequiredViewAsType(source, R.id.et_bankName, "field 'et_bankName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_bankBranchName, "field 'tv_bankBranchName' and method 'onClicks'");
        target.tv_bankBranchName = Utils.castView(view, R.id.tv_bankBranchName, "field 'tv_bankBranchName'", TextView.class);
        tvBankBranchNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        target.et_bankMobile = Utils.findRequiredViewAsType(source, R.id.et_bankMobile, "field 'et_bankMobile'", EditText.class);
        target.et_validate = Utils.findRequiredViewAsType(source, R.id.et_validate, "field 'et_validate'", EditText.class);
        // btn_validate is both stored on the fragment and wired to onClicks, like btn_complete.
        view = Utils.findRequiredView(source, R.id.btn_validate, "field 'btn_validate' and method 'onClicks'");
        target.btn_validate = Utils.castView(view, R.id.btn_validate, "field 'btn_validate'", Button.class);
        btnValidateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        // titleBar and lin_validate are bound without click listeners, so unbind only has to null
        // them.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.lin_validate = Utils.findRequiredViewAsType(source, R.id.lin_validate, "field 'lin_validate'", LinearLayout.class);
        // iv_carema_cardNo and iv_carema_userName also route to the shared onClicks handler.
        view = Utils.findRequiredView(source, R.id.iv_carema_cardNo, "field 'iv_carema_cardNo' and method 'onClicks'");
        target.iv_carema_cardNo = Utils.castView(view, R.id.iv_carema_cardNo, "field 'iv_carema_cardNo'", ImageView.class);
        ivCaremaCardNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_carema_userName, "field 'iv_carema_userName' and method 'onClicks'");
        target.iv_carema_userName = Utils.castView(view, R.id.iv_carema_userName, "field 'iv_carema_userName'", ImageView.class);
        ivCaremaUserNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserIdentiPerfectInfoFragment target = this.target;
        // A second unbind throws instead of passing silently, because the first call already set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields lets the old view tree be released while the fragment
        // instance lives on.
        target.btn_complete = null;
        target.et_userName = null;
        target.et_idCard = null;
        target.et_bankAcount = null;
        target.tv_bank_city = null;
        target.et_bankName = null;
        target.tv_bankBranchName = null;
        target.et_bankMobile = null;
        target.et_validate = null;
        target.btn_validate = null;
        target.titleBar = null;
        target.lin_validate = null;
        target.iv_carema_cardNo = null;
        target.iv_carema_userName = null;

        // Removing each listener drops the anonymous class's reference to target, so the views no
        // longer keep the fragment reachable.
        btnCompleteView.setOnClickListener(null);
        btnCompleteView = null;
        tvBankCityView.setOnClickListener(null);
        tvBankCityView = null;
        tvBankBranchNameView.setOnClickListener(null);
        tvBankBranchNameView = null;
        btnValidateView.setOnClickListener(null);
        btnValidateView = null;
        ivCaremaCardNoView.setOnClickListener(null);
        ivCaremaCardNoView = null;
        ivCaremaUserNameView.setOnClickListener(null);
        ivCaremaUserNameView = null;
    }
}
