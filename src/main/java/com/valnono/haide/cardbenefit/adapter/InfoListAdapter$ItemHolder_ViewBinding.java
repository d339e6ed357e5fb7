/*
 * Binds the ImageView and TextView fields of an InfoListAdapter.ItemHolder to the row's views by
 * id, and unbind clears both fields so the holder no longer references them.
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

public class InfoListAdapter$ItemHolder_ViewBinding implements Unbinder {
  private InfoListAdapter.ItemHolder target;

  @UiThread
  public InfoListAdapter$ItemHolder_ViewBinding(InfoListAdapter.ItemHolder target, View source) {
    this.target = target;

    // Each id must exist in the source view and be of the given type, or construction throws
    // naming the field.
    target.iv_item_app = Utils.findRequiredViewAsType(source, R.id.iv_item_app, "field 'iv_item_app'", ImageView.class);
    target.tv_item_app = Utils.findRequiredViewAsType(source, R.id.tv_item_app, "field 'tv_item_app'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail the null check.
    this.target = null;

    target.iv_item_app = null;
    target.tv_item_app = null;
  }
}
