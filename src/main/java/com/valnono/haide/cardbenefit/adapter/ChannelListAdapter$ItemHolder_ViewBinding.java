/*
 * Assigns the channel row holder's three text fields from the row's view on construction, and
 * releases them on unbind. A null target there means the holder is already unbound.
 */
package com.valnono.haide.cardbenefit.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;

public class ChannelListAdapter$ItemHolder_ViewBinding implements Unbinder {
  private ChannelListAdapter.ItemHolder target;

  @UiThread
  public ChannelListAdapter$ItemHolder_ViewBinding(ChannelListAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // Each call throws if the id is missing or the view is not a TextView, and the message names
    // the field.
    target.tv_repayment_channel_name = Utils.findRequiredViewAsType(source, R.id.tv_repayment_channel_name, "field 'tv_repayment_channel_name'", TextView.class);
    target.tv_replacement_rate = Utils.findRequiredViewAsType(source, R.id.tv_replacement_rate, "field 'tv_replacement_rate'", TextView.class);
    target.tv_replacement_expense = Utils.findRequiredViewAsType(source, R.id.tv_replacement_expense, "field 'tv_replacement_expense'", TextView.class);
  }

  @Override
  public void unbind() {
    ChannelListAdapter.ItemHolder target = this.target;
    if (target == null) {
      return;
    }
    // Cleared before the fields so that a second unbind exits early.
    this.target = null;

    target.tv_repayment_channel_name = null;
    target.tv_replacement_rate = null;
    target.tv_replacement_expense = null;
  }
}
