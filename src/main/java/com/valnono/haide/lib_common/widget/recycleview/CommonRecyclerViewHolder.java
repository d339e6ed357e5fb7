/*
 * Holds one inflated row view so bind code can find its children by id and set text on them. Each
 * setter returns the holder, so calls can be chained.
 */
package com.valnono.haide.lib_common.widget.recycleview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class CommonRecyclerViewHolder extends RecyclerView.ViewHolder {
    private View mConvertView;

    public CommonRecyclerViewHolder(View itemView) {
        super(itemView);
        this.mConvertView = itemView;
    }

    public CommonRecyclerViewHolder setText(int id, CharSequence text) {
        TextView tv = getView(id);
        tv.setText(text);
        return this;
    }

    public CommonRecyclerViewHolder setText(int id, String text) {
        TextView tv = getView(id);
        tv.setText(text);
        return this;
    }

    /**
     * Searches the row's view tree on every call. The cast is unchecked, so a wrong T only fails
     * where the caller assigns the result.
     */
    public <T extends View> T getView(int id) {
        return (T) mConvertView.findViewById(id);
    }
}
