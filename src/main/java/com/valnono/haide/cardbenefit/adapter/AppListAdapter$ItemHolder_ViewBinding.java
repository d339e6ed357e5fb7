/*
 * Looks up the icon and name views in an AppListAdapter row and assigns them to the holder's
 * fields, then clears those fields again on unbind.
 */
package com.valnono.haide.cardbenefit.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;

public class AppListAdapter$ItemHolder_ViewBinding implements Unbinder {
    private AppListAdapter.ItemHolder target;

    @UiThread
    public AppListAdapter$ItemHolder_ViewBinding(AppListAdapter.ItemHolder target, View source) {
        this.target = target;

        // Throws if the layout lacks this id or the view is not an ImageView, so a mismatched
        // layout fails when the holder is created rather than during binding.
        target.iv_item_app = Utils.findRequiredViewAsType(source, R.id.iv_item_app, "field 'iv_item_app'", ImageView.class);
        target.tv_item_app = Utils.findRequiredViewAsType(source, R.id.tv_item_app, "field 'tv_item_app'", TextView.class);
    }

    @Override
    public void unbind() {
        AppListAdapter.ItemHolder target = this.target;
        // The target is set to null on the first call, so a second unbind reaches this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_item_app = null;
        target.tv_item_app = null;
    }

}
