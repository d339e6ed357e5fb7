/*
 * Assigns HomeFragment's four view fields from a root view by id and clears them again on unbind.
 * The constructor must receive the inflated fragment layout, because each lookup is required and
 * fails if its id is absent or holds a view of another type.
 */
package com.valnono.haide.cardbenefit.pager.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;
import com.zhouwei.mzbanner.MZBannerView;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // The quoted field name is used in the error message when this lookup fails.
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", MZBannerView.class);
        target.recycler_view_banklist = Utils.findRequiredViewAsType(source, R.id.recycler_view_banklist, "field 'recycler_view_banklist'", RecyclerView.class);
        target.recycler_view_shoplist = Utils.findRequiredViewAsType(source, R.id.recycler_view_shoplist, "field 'recycler_view_shoplist'", RecyclerView.class);
        target.rl_bank_list = Utils.findRequiredViewAsType(source, R.id.rl_bank_list, "field 'rl_bank_list'", RelativeLayout.class);
    }

    // Clears the bound views from the fragment
    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // Clearing target first makes a second unbind call return at once instead of touching the
        // fragment again.
        this.target = null;
        if (target == null) {
            return;
        }
        target.bannerView = null;
        target.recycler_view_banklist = null;
        target.recycler_view_shoplist = null;
        target.rl_bank_list = null;
    }
}
