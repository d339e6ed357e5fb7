/*
 * Looks up the name, detail, checkbox and container views of a channel row by id, assigns them to
 * a ChanneltHeadViewHolder, and nulls them on unbind. The stored target allows only one unbind.
 */
package com.valnono.haide.cardbenefit.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;

public class SelectChannelListAdapter$ChanneltHeadViewHolder_ViewBinding implements Unbinder {
    private SelectChannelListAdapter.ChanneltHeadViewHolder target;

    @UiThread
    public SelectChannelListAdapter$ChanneltHeadViewHolder_ViewBinding(SelectChannelListAdapter.ChanneltHeadViewHolder target, View source) {
        this.target = target;

        // Throws if the row lacks this id or the view has another type; the quoted name appears
        // only in that error.
        target.tv_channel_name = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'tv_channel_name'", TextView.class);
        target.tv_channel_detial = Utils.findRequiredViewAsType(source, R.id.tv_channel_detial, "field 'tv_channel_detial'", TextView.class);
        target.check_channel = Utils.findRequiredViewAsType(source, R.id.check_channel, "field 'check_channel'", CheckBox.class);
        target.lin_channel = Utils.findRequiredViewAsType(source, R.id.lin_channel, "field 'lin_channel'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SelectChannelListAdapter.ChanneltHeadViewHolder target = this.target;
        // A second unbind call sees a null target and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_channel_name = null;
        target.tv_channel_detial = null;
        target.check_channel = null;
        target.lin_channel = null;
    }
}
