/*
 * Wraps a footer row view and gives bind code typed lookup of its children by id, searching the
 * view tree again on each call.
 */
package com.valnono.haide.lib_common.widget.recycleview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class FooterRecyclerViewHolder extends RecyclerView.ViewHolder {
	private View mConvertView;

	public FooterRecyclerViewHolder(View itemView) {
		super(itemView);
		this.mConvertView = itemView;
	}

	public <T extends View> T getView(int id) {
		return (T) mConvertView.findViewById(id);
	}
}
