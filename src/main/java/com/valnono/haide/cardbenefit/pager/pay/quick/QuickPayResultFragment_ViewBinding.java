/*
 * Wires QuickPayResultFragment's views and return-button click, as ButterKnife.bind does for that
 * fragment. The constructor fills the three view fields and the button, then routes clicks to
 * onClicks. unbind nulls the same fields and detaches the listener.
 */
package com.valnono.haide.cardbenefit.pager.pay.quick;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

public class QuickPayResultFragment_ViewBinding implements Unbinder {
  private QuickPayResultFragment target;

  private View returnButtonView;

  @UiThread
  public QuickPayResultFragment_ViewBinding(final QuickPayResultFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has a different type,
    // so layout and field types must match.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.iv_pay_result = Utils.findRequiredViewAsType(source, R.id.iv_pay_result, "field 'iv_pay_result'", ImageView.class);
    target.tv_pay_result = Utils.findRequiredViewAsType(source, R.id.tv_pay_result, "field 'tv_pay_result'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_return, "field 'btn_return' and method 'onClicks'");
    target.btn_return = Utils.castView(view, R.id.btn_return, "field 'btn_return'", Button.class);
    // Keeps the raw button so unbind can detach its listener after the fragment's field has been
    // cleared.
    returnButtonView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks runs onClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicks(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    QuickPayResultFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.iv_pay_result = null;
    target.tv_pay_result = null;
    target.btn_return = null;

    // Detaching the listener stops the button from keeping a reference to the fragment after
    // unbinding.
    returnButtonView.setOnClickListener(null);
    returnButtonView = null;
  }
}
