/*
 * Connects UserRegisterFragment's fields to views in the inflated layout and routes clicks on four
 * views to its onClicks. The constructor fills the fields and sets a DebouncingOnClickListener on
 * each clickable view. It also keeps those views, so unbind can detach their listeners later.
 * unbind nulls every field and clears target, so a second call throws IllegalStateException.
 */
package com.valnono.haide.cardbenefit.pager.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

public class UserRegisterFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the binding as already released.
   */
  private UserRegisterFragment target;

  /**
   * These clickable views are kept only so that unbind can remove their listeners.
   */
  private View tvValidateView;

  private View btnRegisterView;

  private View arguementView;

  private View privacyView;


  @UiThread
  public UserRegisterFragment_ViewBinding(final UserRegisterFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted string names the field in that error.
    target.et_loginName = Utils.findRequiredViewAsType(source, R.id.et_loginName, "field 'et_loginName'", EditText.class);
    target.et_validate = Utils.findRequiredViewAsType(source, R.id.et_validate, "field 'et_validate'", EditText.class);
    View view;
    // One lookup serves both the field and its click listener.
    view = Utils.findRequiredView(source, R.id.tv_validate, "field 'tv_validate' and method 'onClicks'");
    target.tv_validate = Utils.castView(view, R.id.tv_validate, "field 'tv_validate'", TextView.class);
    tvValidateView = view;
    // The debouncing listener drops a click that arrives right after a previous one before calling
    // doClick, so rapid taps do not run onClicks twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.et_set_password = Utils.findRequiredViewAsType(source, R.id.et_set_password, "field 'et_set_password'", EditText.class);
    target.et_set_password_com = Utils.findRequiredViewAsType(source, R.id.et_set_password_com, "field 'et_set_password_com'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'onClicks'");
    target.btn_register = Utils.castView(view, R.id.btn_register, "field 'btn_register'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    // tv_arguement and tv_privacy get click handlers but no fields.
    view = Utils.findRequiredView(source, R.id.tv_arguement, "method 'onClicks'");
    arguementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClicks'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserRegisterFragment target = this.target;
    // Throwing here makes a repeated unbind fail loudly instead of silently clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_loginName = null;
    target.et_validate = null;
    target.tv_validate = null;
    target.et_set_password = null;
    target.et_set_password_com = null;
    target.btn_register = null;
    target.titleBar = null;
    target.checkBox = null;

    // Listeners are removed through the kept view references, which still hold the views after the
    // fragment fields have been nulled.
    tvValidateView.setOnClickListener(null);
    tvValidateView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    arguementView.setOnClickListener(null);
    arguementView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;

  }
}
