/*
 * Binds a RepaymentChannelSelectFragment to its views. The constructor fills the title bar and
 * both RecyclerView fields and sends next-step button clicks to onClicks; unbind clears those
 * fields and the listener. The button itself is kept here only so its listener can be removed,
 * since the fragment has no field for it.
 */
package com.valnono.haide.cardbenefit.pager.pay.replacement;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

public class RepaymentChannelSelectFragment_ViewBinding implements Unbinder {
  private RepaymentChannelSelectFragment target;

  private View btnNextStepView;

  @UiThread
  public RepaymentChannelSelectFragment_ViewBinding(final RepaymentChannelSelectFragment target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.select_channel_list = Utils.findRequiredViewAsType(source, R.id.select_channel_list, "field 'select_channel_list'", RecyclerView.class);
    target.channel_list = Utils.findRequiredViewAsType(source, R.id.channel_list, "field 'channel_list'", RecyclerView.class);
    // The description names only the method, because no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'onClicks'");
    btnNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  @Override
  public void unbind() {
    RepaymentChannelSelectFragment target = this.target;
    // target is nulled on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.titleBar = null;
    target.select_channel_list = null;
    target.channel_list = null;
    btnNextStepView.setOnClickListener(null);
    btnNextStepView = null;
  }
}
