/*
 * Links PayCardListFragment's views to its fields: the constructor finds the title bar and card
 * list inside the inflated view and assigns them, and unbind clears both fields and the stored
 * target.
 */
package com.valnono.haide.cardbenefit.pager.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

public class PayCardListFragment_ViewBinding implements Unbinder {
  private PayCardListFragment target;

  @UiThread
  public PayCardListFragment_ViewBinding(PayCardListFragment target, View source) {
    this.target = target;

    // A missing view or one of the wrong type throws, and the message names the field that failed.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.pay_card_list = Utils.findRequiredViewAsType(source, R.id.pay_card_list, "field 'pay_card_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayCardListFragment target = this.target;
    // Calling unbind a second time throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.pay_card_list = null;
  }
}
