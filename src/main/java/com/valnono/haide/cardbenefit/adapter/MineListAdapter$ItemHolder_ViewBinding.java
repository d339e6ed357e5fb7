/*
 * Binds the icon and name fields of a MineListAdapter.ItemHolder to the row's views by id and
 * clears them in unbind, which may run once per binding.
 */
package com.valnono.haide.cardbenefit.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;

public class MineListAdapter$ItemHolder_ViewBinding implements Unbinder {
  private MineListAdapter.ItemHolder target;

  @UiThread
  public MineListAdapter$ItemHolder_ViewBinding(MineListAdapter.ItemHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the field.
    target.iv_item_mine = Utils.findRequiredViewAsType(source, R.id.iv_item_mine, "field 'iv_item_mine'", ImageView.class);
    target.tv_item_mine = Utils.findRequiredViewAsType(source, R.id.tv_item_mine, "field 'tv_item_mine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineListAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any further unbind call throw.
    this.target = null;

    target.iv_item_mine = null;
    target.tv_item_mine = null;
  }
}
