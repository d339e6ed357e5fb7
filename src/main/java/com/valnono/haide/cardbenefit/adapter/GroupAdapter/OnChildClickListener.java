package com.valnono.haide.cardbenefit.adapter.GroupAdapter;

import android.view.View;

/**
 * Tap on a child row of a GroupRecyclerAdapter; childPosition counts within its group.
 */
public interface OnChildClickListener {
    void onChildClick(View view, int groupPosition, int childPosition);
}
