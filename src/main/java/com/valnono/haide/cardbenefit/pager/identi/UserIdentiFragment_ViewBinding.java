/*
 * Connects UserIdentiFragment to its inflated layout. The constructor looks up each view by id,
 * stores it in the fragment's fields, and wires the three row layouts to the fragment's onClicks.
 * unbind reverses all of this. The row views are also kept here, so their listeners can be cleared
 * after the fragment's references are gone.
 */
package com.valnono.haide.cardbenefit.pager.identi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

public class UserIdentiFragment_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private UserIdentiFragment target;

  /**
   * Kept apart from the fragment's fields so unbind can still reach these views after nulling
   * those fields.
   */
  private View linCompleteInfoView;
  private View linIdentiPhotoView;
  private View linIdentiCardView;

  @UiThread
  public UserIdentiFragment_ViewBinding(final UserIdentiFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, so a layout change
    // that drops or retypes a view fails at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tv_complete_info = Utils.findRequiredViewAsType(source, R.id.tv_complete_info, "field 'tv_complete_info'", TextView.class);
    target.tv_identi_photo = Utils.findRequiredViewAsType(source, R.id.tv_identi_photo, "field 'tv_identi_photo'", TextView.class);
    target.tv_identi_card = Utils.findRequiredViewAsType(source, R.id.tv_identi_card, "field 'tv_identi_card'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_complete_info, "field 'lin_complete_info' and method 'onClicks'");
    target.lin_complete_info = Utils.castView(view, R.id.lin_complete_info, "field 'lin_complete_info'", LinearLayout.class);
    linCompleteInfoView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap opens a page
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_identi_photo, "field 'lin_identi_photo' and method 'onClicks'");
    target.lin_identi_photo = Utils.castView(view, R.id.lin_identi_photo, "field 'lin_identi_photo'", LinearLayout.class);
    linIdentiPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_identi_card, "field 'lin_identi_card' and method 'onClicks'");
    target.lin_identi_card = Utils.castView(view, R.id.lin_identi_card, "field 'lin_identi_card'", LinearLayout.class);
    linIdentiCardView = view;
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
    UserIdentiFragment target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tv_complete_info = null;
    target.tv_identi_photo = null;
    target.tv_identi_card = null;
    target.lin_complete_info = null;
    target.lin_identi_photo = null;
    target.lin_identi_card = null;

    // Listeners are removed through the saved views, since the fragment's fields were already
    // nulled above.
    linCompleteInfoView.setOnClickListener(null);
    linCompleteInfoView = null;
    linIdentiPhotoView.setOnClickListener(null);
    linIdentiPhotoView = null;
    linIdentiCardView.setOnClickListener(null);
    linIdentiCardView = null;
  }
}
