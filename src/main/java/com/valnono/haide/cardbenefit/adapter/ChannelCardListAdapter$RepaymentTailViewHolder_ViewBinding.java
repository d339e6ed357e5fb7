/*
 * Wires the trailing add-card row holder's two fields to views in its item view, and nulls them on
 * unbind. A second unbind returns at once because target is already null.
 */
package com.valnono.haide.cardbenefit.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;

public class ChannelCardListAdapter$RepaymentTailViewHolder_ViewBinding implements Unbinder {
  private ChannelCardListAdapter.RepaymentTailViewHolder target;

  @UiThread
  public ChannelCardListAdapter$RepaymentTailViewHolder_ViewBinding(
      ChannelCardListAdapter.RepaymentTailViewHolder target, View source) {
    this.target = target;

    // Each lookup fails fast with an exception naming the field if the layout lacks that id or the
    // view has another type.
    target.lin_add_card = Utils.findRequiredViewAsType(source, R.id.lin_add_card, "field 'lin_add_card'", LinearLayout.class);
    target.tv_channel_notice = Utils.findRequiredViewAsType(source, R.id.tv_channel_notice, "field 'tv_channel_notice'", TextView.class);
  }

  @Override
  public void unbind() {
    ChannelCardListAdapter.RepaymentTailViewHolder target = this.target;
    if (target == null) {
      return;
    }
    this.target = null;

    target.lin_add_card = null;
    target.tv_channel_notice = null;
  }
}
