/*
 * Binds the four views of a channel card list screen from a source view into the target fragment's
 * fields, and clears them again. The constructor looks up each view by id and checks its type.
 * unbind drops the target reference before clearing the fields, so only the first unbind succeeds.
 */
package com.valnono.haide.cardbenefit.pager.pay;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

public class ChannelCardListFragment_ViewBinding implements Unbinder {
  private ChannelCardListFragment target;

  @UiThread
  public ChannelCardListFragment_ViewBinding(ChannelCardListFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType fails when the id is missing or the view has another
    // type; the quoted field name is used in that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.pay_card_list = Utils.findRequiredViewAsType(source, R.id.pay_card_list, "field 'pay_card_list'", RecyclerView.class);
    target.channel_list = Utils.findRequiredViewAsType(source, R.id.channel_list, "field 'channel_list'", RecyclerView.class);
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChannelCardListFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing nothing without
    // notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.pay_card_list = null;
    target.channel_list = null;
    target.swiperefresh = null;
  }
}
