/*
 * Looks up the icon, the bank name and three content text views in a BankListAdapter row and
 * assigns them to the holder's fields, then clears all five on unbind.
 */
package com.valnono.haide.cardbenefit.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;

public class BankListAdapter$ItemHolder_ViewBinding implements Unbinder {
    private BankListAdapter.ItemHolder target;

    @UiThread
    public BankListAdapter$ItemHolder_ViewBinding(BankListAdapter.ItemHolder target, View source) {
        this.target = target;

        target.iv_item_bank_icon = Utils.findRequiredViewAsType(source, R.id.iv_item_bank_icon, "field 'iv_item_bank_icon'", ImageView.class);
        target.tv_item_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_item_bank_name, "field 'tv_item_bank_name'", TextView.class);
        target.tv_title_one = Utils.findRequiredViewAsType(source, R.id.tv_title_one, "field 'tv_title_one'", TextView.class);
        target.tv_title_two = Utils.findRequiredViewAsType(source, R.id.tv_title_two, "field 'tv_title_two'", TextView.class);
        // The holder field is spelled tv_titele_three while the layout id is tv_title_three, so
        // renaming the field means changing this line as well as the holder.
        target.tv_titele_three = Utils.findRequiredViewAsType(source, R.id.tv_title_three, "field 'tv_titele_three'", TextView.class);
    }

    @Override
    public void unbind() {
        BankListAdapter.ItemHolder target = this.target;
        // A second unbind throws, because the first one already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_item_bank_icon = null;
        target.tv_item_bank_name = null;
        target.tv_title_one = null;
        target.tv_title_two = null;
        target.tv_titele_three = null;
    }

}
