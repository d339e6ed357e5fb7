/*
 * Looks up the shop image view of a ShopListAdapter.ItemHolder row by id and nulls it on unbind.
 * unbind may run only once per binding.
 */
package com.valnono.haide.cardbenefit.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;

public class ShopListAdapter$ItemHolder_ViewBinding implements Unbinder {
    private ShopListAdapter.ItemHolder target;

    @UiThread
    public ShopListAdapter$ItemHolder_ViewBinding(ShopListAdapter.ItemHolder target, View source) {
        this.target = target;

        // Throws if the row has no ImageView with this id.
        target.iv_item_shop = Utils.findRequiredViewAsType(source, R.id.iv_item_shop, "field 'iv_item_shop'", ImageView.class);
    }

    @Override
    public void unbind() {
        ShopListAdapter.ItemHolder target = this.target;
        // Throws on a second unbind because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_item_shop = null;
    }
}
