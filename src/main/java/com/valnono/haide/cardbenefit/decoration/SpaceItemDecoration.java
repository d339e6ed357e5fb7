/*
 * Adds spacing around RecyclerView items by setting an offset rectangle for each child, with
 * separate rules for vertical and horizontal linear layouts. It draws nothing; the gaps come only
 * from the offsets set in getItemOffsets.
 */
package com.valnono.haide.cardbenefit.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int horizontalSpacing;//横向间距
    private int verticalSpacing;//纵向间距

    public SpaceItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast requires a LinearLayoutManager or a subclass of it; any other layout manager
        // throws ClassCastException here.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        // Vertical case with a spacing of 10: the first item gets top 0, middle items get top 10,
        // and the last item gets top 10 and bottom 10, so neighbouring items are one 10 gap apart.
        // A single item gets top 0 and bottom 10.
        if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {//竖直方向
            //判断是否为最后一项
            if ((parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1)) {
                outRect.bottom = verticalSpacing;
            }
            outRect.top = verticalSpacing;
            outRect.left = horizontalSpacing;
            outRect.right = horizontalSpacing;
            //判断是否为第一项
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = 0;
            }
        } else {//水平方向
            //判断是否为最后一项
            if ((parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1)) {
                outRect.right = horizontalSpacing;
            }
            // Horizontal case: every item gets left, top and bottom spacing, and only the last
            // item also gets right spacing, so neighbours are separated by one gap and both ends
            // have one.
            outRect.top = verticalSpacing;
            outRect.left = horizontalSpacing;
            outRect.bottom = verticalSpacing;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only the default drawing runs, so nothing is painted into the gaps.
        super.onDraw(c, parent, state);
    }
}
