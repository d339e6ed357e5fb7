/*
 * Stand-in for MZBannerView's MZViewHolder: makes one banner page and binds its data.
 */
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {

    /**
     * Returns the page view.
     */
    View createView(Context context);

    /**
     * Binds the data of the page at position to the view made by createView.
     */
    void onBind(Context context, int position, T data);
}
