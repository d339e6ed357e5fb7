/*
 * Binds a card-row holder's four view fields to views found inside its item view, and clears them
 * again on unbind. ButterKnife.bind in the holder's constructor creates this object, and unbind is
 * later called on that same object.
 */
package com.valnono.haide.cardbenefit.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;

public class ChannelCardListAdapter$RepaymentHeadViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields get filled. unbind sets it to null, so a repeated call does
   * nothing.
   */
  private ChannelCardListAdapter.RepaymentHeadViewHolder target;

  @UiThread
  public ChannelCardListAdapter$RepaymentHeadViewHolder_ViewBinding(
      ChannelCardListAdapter.RepaymentHeadViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is of another type. The
    // quoted field name goes into that error message.
    target.iv_bank_logo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'iv_bank_logo'", ImageView.class);
    target.tv_bankcard_name = Utils.findRequiredViewAsType(source, R.id.tv_bankcard_name, "field 'tv_bankcard_name'", TextView.class);
    target.tv_bankcard_number = Utils.findRequiredViewAsType(source, R.id.tv_bankcard_number, "field 'tv_bankcard_number'", TextView.class);
    target.btn_replacement = Utils.findRequiredViewAsType(source, R.id.btn_replacement, "field 'btn_replacement'", Button.class);
  }

  @Override
  public void unbind() {
    ChannelCardListAdapter.RepaymentHeadViewHolder target = this.target;
    if (target == null) {
      return;
    }
    this.target = null;

    target.iv_bank_logo = null;
    target.tv_bankcard_name = null;
    target.tv_bankcard_number = null;
    target.btn_replacement = null;
  }
}
