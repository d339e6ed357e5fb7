/*
 * Looks up the question and answer text views of a question row by id and stores them in the
 * holder. unbind nulls both fields and may be called only once per binding.
 */
package com.valnono.haide.cardbenefit.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;

public class QuestionListAdapter$ItemHolder_ViewBinding implements Unbinder {
  private QuestionListAdapter.ItemHolder target;

  @UiThread
  public QuestionListAdapter$ItemHolder_ViewBinding(QuestionListAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.group_item_name = Utils.findRequiredViewAsType(source, R.id.group_item_name, "field 'group_item_name'", TextView.class);
    // Both lookups throw if an id is missing or the view is not a TextView.
    target.child_item_name = Utils.findRequiredViewAsType(source, R.id.child_item_name, "field 'child_item_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionListAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the null check above.
    this.target = null;

    target.group_item_name = null;
    target.child_item_name = null;
  }
}
