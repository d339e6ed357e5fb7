/*
 * Connects SubbranchSearchFragment to its views: the constructor finds three required views by id,
 * stores them in the fragment's fields and wires the search button to onClicks. unbind reverses
 * this and may run only once.
 */
package com.valnono.haide.cardbenefit.pager.identi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

public class SubbranchSearchFragment_ViewBinding implements Unbinder {
  private SubbranchSearchFragment target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View searchBranchButton;

  @UiThread
  public SubbranchSearchFragment_ViewBinding(final SubbranchSearchFragment target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.et_search_branch = Utils.findRequiredViewAsType(source, R.id.et_search_branch, "field 'et_search_branch'", EditText.class);
    target.search_branch_list = Utils.findRequiredViewAsType(source, R.id.search_branch_list, "field 'search_branch_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_search_branch, "method 'onClicks'");
    searchBranchButton = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before calling
    // onClicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubbranchSearchFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.et_search_branch = null;
    target.search_branch_list = null;

    searchBranchButton.setOnClickListener(null);
    searchBranchButton = null;
  }
}
