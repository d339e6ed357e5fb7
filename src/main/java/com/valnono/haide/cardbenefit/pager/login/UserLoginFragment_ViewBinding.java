/*
 * Connects a login fragment to its inflated layout. The constructor looks up each required view in
 * the source hierarchy, stores typed references in the fragment's fields, and sends clicks on six
 * views to the fragment's single onClicks handler. The six clickable views are also kept here so
 * that unbind can detach their listeners. unbind then nulls the fragment's view fields and works
 * only once.
 */
package com.valnono.haide.cardbenefit.pager.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;

public class UserLoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, where a null value means the bindings were already released.
   */
  private UserLoginFragment target;

  /**
   * These six fields hold the clicked views only so unbind can remove their listeners. The
   * register, forget-password, agreement and privacy links have no fragment field and are
   * reachable only through them.
   */
  private View loginView;

  private View switchPasswordView;

  private View registerView;

  private View forgetPasswordView;

  private View argumentView;

  private View privacyView;

  @UiThread
  public UserLoginFragment_ViewBinding(final UserLoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text only names the binding in that error.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    target.et_loginName = Utils.findRequiredViewAsType(source, R.id.et_loginName, "field 'et_loginName'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    // A view that needs both a field and a click handler is looked up once and then cast, so the
    // same instance fills the field and gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClicks'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    loginView = view;
    // The debouncing listener drops a click that arrives before the previous one is handled, then
    // forwards the view so onClicks can tell the buttons apart by id.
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
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClicks'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onClicks'");
    forgetPasswordView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClicks'");
    privacyView = view;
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
    UserLoginFragment target = this.target;
    // The target is copied to a local first so this.target can be nulled before the fields are
    // cleared; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.et_loginName = null;
    target.et_password = null;
    target.btn_login = null;
    target.iv_swich_passwrod = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // classes that capture the fragment.
    loginView.setOnClickListener(null);
    loginView = null;
    switchPasswordView.setOnClickListener(null);
    switchPasswordView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    argumentView.setOnClickListener(null);
    argumentView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
