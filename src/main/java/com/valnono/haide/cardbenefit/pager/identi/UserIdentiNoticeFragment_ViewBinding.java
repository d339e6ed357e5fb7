/*
 * Binds UserIdentiNoticeFragment's title bar and sends clicks on the btn_identi button to its
 * onClicks; unbind undoes both.
 */
package com.valnono.haide.cardbenefit.pager.identi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

public class UserIdentiNoticeFragment_ViewBinding implements Unbinder {

  private UserIdentiNoticeFragment target;

  private View btnIdentiView;

  @UiThread
  public UserIdentiNoticeFragment_ViewBinding(final UserIdentiNoticeFragment target, View source) {
    this.target = target;

    View view;
    // The lookup throws at bind time if the layout lacks this id or the view is not a TitleBar.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.btn_identi, "method 'onClicks'");
    // The button has no field in the fragment, so this reference is the only way unbind can remove
    // its listener.
    btnIdentiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserIdentiNoticeFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;

    btnIdentiView.setOnClickListener(null);
    btnIdentiView = null;
  }
}
