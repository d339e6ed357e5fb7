/*
 * Binds the receive screen's title bar and mobile label into the fragment and sends taps on the
 * get button to onClicks. The button is kept in a field only so unbind can detach its listener.
 */
package com.valnono.haide.cardbenefit.pager.appcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

public class ReceivePosFragment_ViewBinding implements Unbinder {
  private ReceivePosFragment target;

  private View btnGetPosView;

  @UiThread
  public ReceivePosFragment_ViewBinding(final ReceivePosFragment target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tv_user_mobile = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile, "field 'tv_user_mobile'", TextView.class);
    // The button is not stored on the fragment, so this local field is the only reference unbind
    // can use to detach it.
    view = Utils.findRequiredView(source, R.id.btn_get_pos, "method 'onClicks'");
    btnGetPosView = view;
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
    ReceivePosFragment target = this.target;
    // Fails on a second call, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tv_user_mobile = null;

    btnGetPosView.setOnClickListener(null);
    btnGetPosView = null;
  }
}
