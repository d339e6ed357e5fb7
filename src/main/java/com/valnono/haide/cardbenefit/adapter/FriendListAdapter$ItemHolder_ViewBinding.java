/*
 * Fills the friend row holder's image field and two text fields from the row's view when created.
 * unbind releases them once and ignores later calls.
 */
package com.valnono.haide.cardbenefit.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;

public class FriendListAdapter$ItemHolder_ViewBinding implements Unbinder {
  private FriendListAdapter.ItemHolder target;

  @UiThread
  public FriendListAdapter$ItemHolder_ViewBinding(FriendListAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type throws, and the message names the field.
    target.iv_item_friend = Utils.findRequiredViewAsType(source, R.id.iv_item_friend, "field 'iv_item_friend'", ImageView.class);
    target.tv_item_friend = Utils.findRequiredViewAsType(source, R.id.tv_item_friend, "field 'tv_item_friend'", TextView.class);
    target.tv_item_friend_status = Utils.findRequiredViewAsType(source, R.id.tv_item_friend_status, "field 'tv_item_friend_status'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendListAdapter.ItemHolder target = this.target;
    if (target == null) {
      return;
    }
    // Cleared first so the early return catches repeated calls.
    this.target = null;

    target.iv_item_friend = null;
    target.tv_item_friend = null;
    target.tv_item_friend_status = null;
  }
}
