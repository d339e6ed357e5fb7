/*
 * Connects MineFragment's fields to views in the inflated layout and sends clicks on the logout
 * button and the user-state row to onClicks. Every lookup is required, so a missing id or a wrong
 * view type throws during binding. unbind clears the fields, removes both click listeners and
 * refuses to run a second time.
 */
package com.valnono.haide.cardbenefit.pager.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Kept only so unbind can remove the click listeners set on these two views.
   */
  private View loginOutView;

  private View userStateView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.re_mine_list = Utils.findRequiredViewAsType(source, R.id.re_mine_list, "field 're_mine_list'", RecyclerView.class);
    // The untyped lookup followed by castView is used because the same view object is also needed
    // to attach the click listener.
    view = Utils.findRequiredView(source, R.id.btn_login_out, "field 'btn_login_out' and method 'onClicks'");
    target.btn_login_out = Utils.castView(view, R.id.btn_login_out, "field 'btn_login_out'", Button.class);
    loginOutView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled on the main thread, so a fast double tap cannot open two logout dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on so onClicks can branch on its id.
        target.onClicks(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_state, "field 'rl_user_state' and method 'onClicks'");
    target.rl_user_state = Utils.castView(view, R.id.rl_user_state, "field 'rl_user_state'", RelativeLayout.class);
    userStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicks(clickedView);
      }
    });
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.iv_identi_state = Utils.findRequiredViewAsType(source, R.id.iv_identi_state, "field 'iv_identi_state'", ImageView.class);
    target.tv_identi_state = Utils.findRequiredViewAsType(source, R.id.tv_identi_state, "field 'tv_identi_state'", TextView.class);
    target.lin_identi_state = Utils.findRequiredViewAsType(source, R.id.lin_identi_state, "field 'lin_identi_state'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // target is set to null on the first call, so any second unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re_mine_list = null;
    target.btn_login_out = null;
    target.rl_user_state = null;
    target.tv_user_name = null;
    target.iv_identi_state = null;
    target.tv_identi_state = null;
    target.lin_identi_state = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the fragment through the captured target.
    loginOutView.setOnClickListener(null);
    loginOutView = null;
    userStateView.setOnClickListener(null);
    userStateView = null;
  }
}
