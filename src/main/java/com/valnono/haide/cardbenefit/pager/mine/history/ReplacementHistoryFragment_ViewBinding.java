/*
 * Assigns the fragment's three view fields from views found by id in the inflated layout and
 * clears them on unbind; ButterKnife.bind in the fragment's onCreateView creates this class.
 */
package com.valnono.haide.cardbenefit.pager.mine.history;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.lib_common.widget.refreshView.RefreshRecyclerView;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

public class ReplacementHistoryFragment_ViewBinding implements Unbinder {
    private ReplacementHistoryFragment target;

    @UiThread
    public ReplacementHistoryFragment_ViewBinding(ReplacementHistoryFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if no view has that id or the view is not of the given
        // type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.mPullRecyclerView = Utils.findRequiredViewAsType(source, R.id.replacement_history_list, "field 'mPullRecyclerView'", RefreshRecyclerView.class);
        target.notAnyRecord = Utils.findRequiredViewAsType(source, R.id.notAnyRecord, "field 'notAnyRecord'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ReplacementHistoryFragment target = this.target;
        // unbind works only once: the target is dropped first, so a second call finds it null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.mPullRecyclerView = null;
        target.notAnyRecord = null;
    }
}
