/*
 * Looks up the fragment's views by id, stores them in its fields, and routes clicks on the
 * complete button, the bill-day text and the camera icon to onClicks. The constructor needs the
 * fragment's inflated view as its source. unbind undoes all of this and may be called only once.
 */
package com.valnono.haide.cardbenefit.pager.identi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.lib_common.widget.editext.BankCardNumEditText;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

public class BindCreditCardFragment_ViewBinding implements Unbinder {
  private BindCreditCardFragment target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners after the
   * fragment's fields are cleared.
   */
  private View viewBtnComplete;

  private View viewBillDay;

  private View viewCamera;

  @UiThread
  public BindCreditCardFragment_ViewBinding(final BindCreditCardFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, naming the field and method in
    // its message. castView then checks that the view has the expected type.
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btn_complete' and method 'onClicks'");
    target.btn_complete = Utils.castView(view, R.id.btn_complete, "field 'btn_complete'", Button.class);
    viewBtnComplete = view;
    // The debouncing listener filters taps that arrive in quick succession, so one double tap does
    // not run onClicks twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.tv_idCard = Utils.findRequiredViewAsType(source, R.id.tv_idCard, "field 'tv_idCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_billDay, "field 'tv_billDay' and method 'onClicks'");
    target.tv_billDay = Utils.castView(view, R.id.tv_billDay, "field 'tv_billDay'", TextView.class);
    viewBillDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.et_bankCreditAcount = Utils.findRequiredViewAsType(source, R.id.et_bankCreditAcount, "field 'et_bankCreditAcount'", BankCardNumEditText.class);
    target.et_bankName = Utils.findRequiredViewAsType(source, R.id.et_bankName, "field 'et_bankName'", EditText.class);
    target.et_bankMobile = Utils.findRequiredViewAsType(source, R.id.et_bankMobile, "field 'et_bankMobile'", EditText.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.iv_carema, "field 'iv_carema' and method 'onClicks'");
    target.iv_carema = Utils.castView(view, R.id.iv_carema, "field 'iv_carema'", ImageView.class);
    viewCamera = view;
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
    BindCreditCardFragment target = this.target;
    // Clearing target first makes a second call throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_complete = null;
    target.tv_userName = null;
    target.tv_idCard = null;
    target.tv_billDay = null;
    target.et_bankCreditAcount = null;
    target.et_bankName = null;
    target.et_bankMobile = null;
    target.titleBar = null;
    target.iv_carema = null;

    // Removing the listeners stops the views from holding the fragment through their click
    // callbacks.
    viewBtnComplete.setOnClickListener(null);
    viewBtnComplete = null;
    viewBillDay.setOnClickListener(null);
    viewBillDay = null;
    viewCamera.setOnClickListener(null);
    viewCamera = null;
  }
}
