/*
 * Connects a QuickPayValidateFragment to its inflated views. The constructor finds four views in
 * the given source by id and stores them in the fragment's fields. It also sends clicks on the
 * validate text and the pay-now button to the fragment's onClicks, and unbind undoes all of this.
 * Between the two calls the object holds the fragment and both clickable views, so unbind must
 * follow the constructor exactly once.
 */
package com.valnono.haide.cardbenefit.pager.pay.quick;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

public class QuickPayValidateFragment_ViewBinding implements Unbinder {
  private QuickPayValidateFragment target;

  private View tvValidateView;

  private View btnPayNowView;

  @UiThread
  public QuickPayValidateFragment_ViewBinding(final QuickPayValidateFragment target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.et_validate = Utils.findRequiredViewAsType(source, R.id.et_validate, "field 'et_validate'", EditText.class);
    // One lookup serves both the field and the listener. If the id is absent, it fails here with
    // the given description.
    view = Utils.findRequiredView(source, R.id.tv_validate, "field 'tv_validate' and method 'onClicks'");
    target.tv_validate = Utils.castView(view, R.id.tv_validate, "field 'tv_validate'", TextView.class);
    tvValidateView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still being
    // handled, so a quick double tap reaches onClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_now, "field 'btn_pay_now' and method 'onClicks'");
    target.btn_pay_now = Utils.castView(view, R.id.btn_pay_now, "field 'btn_pay_now'", Button.class);
    btnPayNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  @Override
  public void unbind() {
    QuickPayValidateFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.titleBar = null;
    target.et_validate = null;
    target.tv_validate = null;
    target.btn_pay_now = null;
    // Clearing the listeners drops the references the anonymous listeners hold to the fragment.
    tvValidateView.setOnClickListener(null);
    tvValidateView = null;
    btnPayNowView.setOnClickListener(null);
    btnPayNowView = null;
  }
}
