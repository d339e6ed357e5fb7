/*
 * Looks up the branch name text view in a BranchListAdapter row, assigns it to the holder, and
 * clears it on unbind.
 */
package com.valnono.haide.cardbenefit.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;

public class BranchListAdapter$ItemHolder_ViewBinding implements Unbinder {
    private BranchListAdapter.ItemHolder target;

    @UiThread
    public BranchListAdapter$ItemHolder_ViewBinding(BranchListAdapter.ItemHolder target, View source) {
        this.target = target;

        // The holder field is named tv_item_friend but bound to the tv_item_branch id, so renaming
        // the field means changing this line too.
        target.tv_item_friend = Utils.findRequiredViewAsType(source, R.id.tv_item_branch, "field 'tv_item_friend'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BranchListAdapter.ItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_item_friend = null;
    }
}
