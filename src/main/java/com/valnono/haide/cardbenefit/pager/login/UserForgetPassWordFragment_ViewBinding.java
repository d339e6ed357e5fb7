/*
 * Connects UserForgetPassWordFragment to its inflated layout. The constructor finds each view by
 * id, casts it and stores it in the fragment's matching field. It also gives the code and modify
 * buttons click listeners that forward to onClicks. unbind reverses this by nulling those fields
 * and removing both listeners, so fragment and views stop referencing each other.
 */
package com.valnono.haide.cardbenefit.pager.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

public class UserForgetPassWordFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private UserForgetPassWordFragment target;
    /**
     * Kept only so unbind can detach its click listener.
     */
    private View tvValidateView;
    private View btnModifyView;

    /**
     * An id missing from source, or bound to a view of another type, makes the Utils lookups fail
     * with the given field description instead of leaving a null field.
     */
    @UiThread
    public UserForgetPassWordFragment_ViewBinding(final UserForgetPassWordFragment target, View source) {
        this.target = target;

        View view;
        target.et_loginName = Utils.findRequiredViewAsType(source, R.id.et_loginName, "field 'et_loginName'", EditText.class);
        target.et_validate = Utils.findRequiredViewAsType(source, R.id.et_validate, "field 'et_validate'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_validate, "field 'tv_validate' and method 'onClicks'");
        target.tv_validate = Utils.castView(view, R.id.tv_validate, "field 'tv_validate'", Button.class);
        tvValidateView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to onClicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        target.et_set_password = Utils.findRequiredViewAsType(source, R.id.et_set_password, "field 'et_set_password'", EditText.class);
        target.et_set_password_com = Utils.findRequiredViewAsType(source, R.id.et_set_password_com, "field 'et_set_password_com'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_modify, "field 'btn_modify' and method 'onClicks'");
        target.btn_modify = Utils.castView(view, R.id.btn_modify, "field 'btn_modify'", Button.class);
        btnModifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    }

    @Override
    public void unbind() {
        UserForgetPassWordFragment target = this.target;
        // A second unbind call returns here and changes nothing.
        if (target == null) {
            return;
        }
        this.target = null;

        target.et_loginName = null;
        target.et_validate = null;
        target.tv_validate = null;
        target.et_set_password = null;
        target.et_set_password_com = null;
        target.btn_modify = null;
        target.titleBar = null;

        // Removing the listeners stops the views from forwarding clicks into the released
        // fragment.
        tvValidateView.setOnClickListener(null);
        tvValidateView = null;
        btnModifyView.setOnClickListener(null);
        btnModifyView = null;
    }
}
