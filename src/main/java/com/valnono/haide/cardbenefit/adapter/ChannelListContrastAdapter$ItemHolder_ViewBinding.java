/*
 * On construction, fills two text fields and two plain View fields of the contrast row holder from
 * the row's view. unbind nulls all four and does nothing after the first call.
 */
package com.valnono.haide.cardbenefit.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;

public class ChannelListContrastAdapter$ItemHolder_ViewBinding implements Unbinder {
  private ChannelListContrastAdapter.ItemHolder target;

  @UiThread
  public ChannelListContrastAdapter$ItemHolder_ViewBinding(ChannelListContrastAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.tv_channel_name = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'tv_channel_name'", TextView.class);
    target.tv_channel_detial = Utils.findRequiredViewAsType(source, R.id.tv_channel_detial, "field 'tv_channel_detial'", TextView.class);
    // findRequiredView skips the type cast because these fields are plain View, but it still
    // throws if the id is absent.
    target.view_right = Utils.findRequiredView(source, R.id.view_right, "field 'view_right'");
    target.view_gray_right = Utils.findRequiredView(source, R.id.view_gray_right, "field 'view_gray_right'");
  }

  @Override
  public void unbind() {
    ChannelListContrastAdapter.ItemHolder target = this.target;
    if (target == null) {
      return;
    }
    // Nulled first so that a repeated unbind returns early.
    this.target = null;

    target.tv_channel_name = null;
    target.tv_channel_detial = null;
    target.view_right = null;
    target.view_gray_right = null;
  }
}
