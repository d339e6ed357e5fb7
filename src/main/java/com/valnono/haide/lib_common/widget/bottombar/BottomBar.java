/*
 * Lays out tabs side by side with equal widths and turns tab clicks into selection changes
 * reported to one listener. addItem gives each tab its index in mTabs as its position, plus a
 * click handler that passes that position to selectTab. selectTab swaps the selected state between
 * the old and new tab and then calls the listener. mCurrentPosition is the only record of which
 * tab counts as selected.
 */
package com.valnono.haide.lib_common.widget.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏：等宽排列的 {@link BottomBarTab}，第一个 tab 默认选中
 */
public class BottomBar extends LinearLayout {

    private final List<BottomBarTab> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    private int mCurrentPosition = 0;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /**
     * Appends a tab; the tab takes the next position, and the one at position 0 starts selected.
     */
    public BottomBar addItem(Context context, final BottomBarTab tab) {
        // The list size before adding equals the new tab's index, so positions run 0, 1, 2 in the
        // order tabs are added.
        tab.setTabPosition(mTabs.size());
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(tab.getTabPosition());
            }
        });
        mTabs.add(tab);
        // Width 0 with weight 1 splits the bar's width evenly: with three tabs each gets a third.
        addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    private void selectTab(int position) {
        // Clicking the current tab changes no state and only reports a reselect.
        if (position == mCurrentPosition) {
            if (mListener != null) {
                mListener.onTabReselected(position);
            }
            return;
        }
        int prePosition = mCurrentPosition;
        mTabs.get(prePosition).setSelected(false);
        mTabs.get(position).setSelected(true);
        mCurrentPosition = position;
        // onTabSelected fires before onTabUnselected, and both come after the tab states and
        // mCurrentPosition are updated.
        if (mListener != null) {
            mListener.onTabSelected(position, prePosition);
            mListener.onTabUnselected(prePosition);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
