/*
 * Connects the login-and-register fragment to its inflated layout. The constructor looks up every
 * view the fragment declares with @BindView, stores typed references on it, and wires seven
 * clickable views to its shared onClicks handler through debouncing listeners. Five of those views
 * are also fragment fields; the register and agreement links are kept only in this object. unbind
 * reverses all of this once, nulling every fragment field and detaching each listener, and throws
 * if called again.
 */
package com.valnono.haide.cardbenefit.pager.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;

public class UserLoginMainFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, whose guard depends on it.
   */
  private UserLoginMainFragment target;

  /**
   * These seven references exist only so unbind can clear their click listeners.
   */
  private View sendIdentifyCodeView;

  private View loginView;

  private View switchPasswordView;

  private View switchConfirmPasswordView;

  private View forgetPasswordView;

  private View registerView;

  private View argumentView;

  @UiThread
  public UserLoginMainFragment_ViewBinding(final UserLoginMainFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type, so a layout
    // missing any of these views fails at bind time rather than later inside the fragment.
    target.et_loginName = Utils.findRequiredViewAsType(source, R.id.et_loginName, "field 'et_loginName'", EditText.class);
    target.et_identify_code = Utils.findRequiredViewAsType(source, R.id.et_identify_code, "field 'et_identify_code'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_confirm_password = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'et_confirm_password'", EditText.class);
    // A view that both fills a field and takes clicks is found once, cast for the field, and given
    // the listener on that same instance.
    view = Utils.findRequiredView(source, R.id.btn_send_identify_code, "field 'btn_send_identify_code' and method 'onClicks'");
    target.btn_send_identify_code = Utils.castView(view, R.id.btn_send_identify_code, "field 'btn_send_identify_code'", Button.class);
    sendIdentifyCodeView = view;
    // The debouncing listener drops a click that arrives before the previous one is handled; it
    // forwards the view so onClicks can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClicks'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_swich_passwrod, "field 'iv_swich_passwrod' and method 'onClicks'");
    target.iv_swich_passwrod = Utils.castView(view, R.id.iv_swich_passwrod, "field 'iv_swich_passwrod'", ImageView.class);
    switchPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_swich_confirm_passwrod, "field 'iv_swich_confirm_passwrod' and method 'onClicks'");
    target.iv_swich_confirm_passwrod = Utils.castView(view, R.id.iv_swich_confirm_passwrod, "field 'iv_swich_confirm_passwrod'", ImageView.class);
    switchConfirmPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tv_forget_password' and method 'onClicks'");
    target.tv_forget_password = Utils.castView(view, R.id.tv_forget_password, "field 'tv_forget_password'", TextView.class);
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.rg_login = Utils.findRequiredViewAsType(source, R.id.rg_login, "field 'rg_login'", RadioGroup.class);
    target.rbtn_login_tab = Utils.findRequiredViewAsType(source, R.id.rbtn_login_tab, "field 'rbtn_login_tab'", RadioButton.class);
    target.rbtn_register_tab = Utils.findRequiredViewAsType(source, R.id.rbtn_register_tab, "field 'rbtn_register_tab'", RadioButton.class);
    target.lin_identify_code = Utils.findRequiredViewAsType(source, R.id.lin_identify_code, "field 'lin_identify_code'", LinearLayout.class);
    target.lin_confirm_password = Utils.findRequiredViewAsType(source, R.id.lin_confirm_password, "field 'lin_confirm_password'", LinearLayout.class);
    target.lin_arguement = Utils.findRequiredViewAsType(source, R.id.lin_arguement, "field 'lin_arguement'", LinearLayout.class);
    target.check_box = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'check_box'", CheckBox.class);
    // These two are plain Views, so no cast is needed; the fragment only toggles their visibility.
    target.view_identify_code = Utils.findRequiredView(source, R.id.view_identify_code, "field 'view_identify_code'");
    target.view_confirm_password = Utils.findRequiredView(source, R.id.view_confirm_password, "field 'view_confirm_password'");
    // The register link has no fragment field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClicks'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_arguement, "method 'onClicks'");
    argumentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLoginMainFragment target = this.target;
    // A second unbind finds the target already null and throws. The target is copied to a local so
    // the field can be cleared before the fragment's fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_loginName = null;
    target.et_identify_code = null;
    target.et_password = null;
    target.et_confirm_password = null;
    target.btn_send_identify_code = null;
    target.btn_login = null;
    target.iv_swich_passwrod = null;
    target.iv_swich_confirm_passwrod = null;
    target.tv_forget_password = null;
    target.rg_login = null;
    target.rbtn_login_tab = null;
    target.rbtn_register_tab = null;
    target.lin_identify_code = null;
    target.lin_confirm_password = null;
    target.lin_arguement = null;
    target.check_box = null;
    target.view_identify_code = null;
    target.view_confirm_password = null;

    // Listeners are set to null before the references are dropped, so the views stop holding
    // listeners that capture the fragment.
    sendIdentifyCodeView.setOnClickListener(null);
    sendIdentifyCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    switchPasswordView.setOnClickListener(null);
    switchPasswordView = null;
    switchConfirmPasswordView.setOnClickListener(null);
    switchConfirmPasswordView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    argumentView.setOnClickListener(null);
    argumentView = null;
  }
}
