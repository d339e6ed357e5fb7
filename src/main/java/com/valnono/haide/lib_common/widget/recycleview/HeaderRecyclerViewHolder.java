/*
 * Wraps a header row view for convertHeaderItem, with typed child lookup by id and a chainable
 * setText.
 */
package com.valnono.haide.lib_common.widget.recycleview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class HeaderRecyclerViewHolder extends RecyclerView.ViewHolder {
    private View mConvertView;

    public HeaderRecyclerViewHolder(View itemView) {
        super(itemView);
        this.mConvertView = itemView;
    }

    /**
     * The id must name a TextView, because getView's unchecked cast makes any other view type fail
     * on this assignment.
     */
    public HeaderRecyclerViewHolder setText(int id, String text) {
        TextView tv = getView(id);
        tv.setText(text);
        return this;
    }

	public <T extends View> T getView(int id) {
		return (T) mConvertView.findViewById(id);
	}
}
