/*
 * Binds the four views of a card row holder by looking each one up by id in the source view and
 * storing it in the holder's fields. unbind later clears those fields and may run only once per
 * binding.
 */
package com.valnono.haide.cardbenefit.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;

public class PayCardListAdapter$RepaymentHeadViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private PayCardListAdapter.RepaymentHeadViewHolder target;

  @UiThread
  public PayCardListAdapter$RepaymentHeadViewHolder_ViewBinding(
      PayCardListAdapter.RepaymentHeadViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, so all four
    // fields are non-null once the constructor returns.
    target.iv_bank_logo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'iv_bank_logo'", ImageView.class);
    target.tv_bankcard_name = Utils.findRequiredViewAsType(source, R.id.tv_bankcard_name, "field 'tv_bankcard_name'", TextView.class);
    target.tv_bankcard_number = Utils.findRequiredViewAsType(source, R.id.tv_bankcard_number, "field 'tv_bankcard_number'", TextView.class);
    target.btn_replacement = Utils.findRequiredViewAsType(source, R.id.btn_replacement, "field 'btn_replacement'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayCardListAdapter.RepaymentHeadViewHolder target = this.target;
    // A repeat call finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_bank_logo = null;
    target.tv_bankcard_name = null;
    target.tv_bankcard_number = null;
    target.btn_replacement = null;
  }
}
