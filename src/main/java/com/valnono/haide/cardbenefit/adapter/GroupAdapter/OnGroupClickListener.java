package com.valnono.haide.cardbenefit.adapter.GroupAdapter;

import android.view.View;

/**
 * Tap on a group row of a GroupRecyclerAdapter.
 */
public interface OnGroupClickListener {
    void onGroupClick(View view, int groupPosition);
}
