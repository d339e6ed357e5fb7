/*
 * Holds the placeholder row shown for an empty list. It looks up an optional message TextView
 * once, at construction, and offers lookup by id for other children.
 */
package com.valnono.haide.lib_common.widget.recycleview;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valnono.haide.lib_common.R;

public class EmptyListViewHolder extends RecyclerView.ViewHolder {
	private View mConvertView;
	private TextView textViewMessage;

	public EmptyListViewHolder(View itemView) {
		super(itemView);
		this.mConvertView = itemView;
		if (itemView.findViewById(R.id.textViewMessage) != null) {
			textViewMessage = itemView.findViewById(R.id.textViewMessage);
		}
	}

	public EmptyListViewHolder setText(int id, String text) {
		TextView tv = getView(id);
		tv.setText(text);
		return this;
	}

	/**
	 * A null or empty message leaves the current text as it is, and a layout without
	 * textViewMessage makes this call do nothing.
	 */
	public void setMsg(String msg) {
		if (!TextUtils.isEmpty(msg)) {
			if (textViewMessage != null) {
				textViewMessage.setText(msg);
			}
		}
	}

	public <T extends View> T getView(int id) {
		return (T) mConvertView.findViewById(id);
	}
}
