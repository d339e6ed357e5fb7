/*
 * Wires QuickPaySelectCardFragment's title bar, card list and summary text, and routes
 * confirm-button clicks to onClicks, as ButterKnife.bind does for that fragment. The button is
 * bound only for its click, so the fragment holds no field for it. unbind clears the three view
 * fields and detaches the button's listener.
 */
package com.valnono.haide.cardbenefit.pager.pay.quick;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

public class QuickPaySelectCardFragment_ViewBinding implements Unbinder {
  private QuickPaySelectCardFragment target;

  private View confirmButtonView;

  @UiThread
  public QuickPaySelectCardFragment_ViewBinding(final QuickPaySelectCardFragment target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.pay_card_list = Utils.findRequiredViewAsType(source, R.id.pay_card_list, "field 'pay_card_list'", RecyclerView.class);
    target.tv_pay_detial = Utils.findRequiredViewAsType(source, R.id.tv_pay_detial, "field 'tv_pay_detial'", TextView.class);
    // Only the click is bound here, so the view is kept in confirmButtonView for unbind rather
    // than stored on the fragment.
    view = Utils.findRequiredView(source, R.id.btn_comfirmmodify, "method 'onClicks'");
    confirmButtonView = view;
    // Debouncing collapses rapid repeat taps into one onClicks call, which keeps submitPayment
    // from sending duplicate orders on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicks(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    QuickPaySelectCardFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.pay_card_list = null;
    target.tv_pay_detial = null;

    // Detaching the listener stops the button from referencing the fragment after unbinding.
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
