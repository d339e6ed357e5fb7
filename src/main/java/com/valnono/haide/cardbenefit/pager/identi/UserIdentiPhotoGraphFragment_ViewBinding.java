/*
 * Connects UserIdentiPhotoGraphFragment to its inflated layout. The constructor assigns the ten
 * @BindView fields and gives btn_complte and the four rl_ tiles debounced listeners. All five
 * listeners call onClicks, matching the ids in its @OnClick annotation. unbind may be called at
 * most once; it clears those fields and detaches the five listeners.
 */
package com.valnono.haide.cardbenefit.pager.identi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

public class UserIdentiPhotoGraphFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a second call.
   */
  private UserIdentiPhotoGraphFragment target;

  /**
   * The clickable views are held here so unbind can remove their listeners after clearing the
   * fragment's fields.
   */
  private View btnComplteView;
  private View rlIdFrontView;
  private View rlIdBackView;
  private View rlIdHandView;
  private View rlCardFrontView;

  @UiThread
  public UserIdentiPhotoGraphFragment_ViewBinding(final UserIdentiPhotoGraphFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_complte, "field 'btn_complte' and method 'onClicks'");
    target.btn_complte = Utils.castView(view, R.id.btn_complte, "field 'btn_complte'", Button.class);
    btnComplteView = view;
    // Debounced, so rapid repeated taps on the complete button are not all passed on to
    // checkPhotos.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    // titleBar and the four image views get no click listener, so unbind only nulls them.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.iv_id_front = Utils.findRequiredViewAsType(source, R.id.iv_id_front, "field 'iv_id_front'", ImageView.class);
    target.iv_id_back = Utils.findRequiredViewAsType(source, R.id.iv_id_back, "field 'iv_id_back'", ImageView.class);
    target.iv_id_hand = Utils.findRequiredViewAsType(source, R.id.iv_id_hand, "field 'iv_id_hand'", ImageView.class);
    target.iv_card_front = Utils.findRequiredViewAsType(source, R.id.iv_card_front, "field 'iv_card_front'", ImageView.class);
    // Tile clicks go to the same onClicks, which picks the photo slot from the view id.
    view = Utils.findRequiredView(source, R.id.rl_id_front, "field 'rl_id_front' and method 'onClicks'");
    target.rl_id_front = Utils.castView(view, R.id.rl_id_front, "field 'rl_id_front'", RelativeLayout.class);
    rlIdFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_id_back, "field 'rl_id_back' and method 'onClicks'");
    target.rl_id_back = Utils.castView(view, R.id.rl_id_back, "field 'rl_id_back'", RelativeLayout.class);
    rlIdBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_id_hand, "field 'rl_id_hand' and method 'onClicks'");
    target.rl_id_hand = Utils.castView(view, R.id.rl_id_hand, "field 'rl_id_hand'", RelativeLayout.class);
    rlIdHandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_card_front, "field 'rl_card_front' and method 'onClicks'");
    target.rl_card_front = Utils.castView(view, R.id.rl_card_front, "field 'rl_card_front'", RelativeLayout.class);
    rlCardFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserIdentiPhotoGraphFragment target = this.target;
    // Rejects a second unbind with a clear message rather than failing on listener fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's references lets the old view tree be released when the fragment
    // outlives its view.
    target.btn_complte = null;
    target.titleBar = null;
    target.iv_id_front = null;
    target.iv_id_back = null;
    target.iv_id_hand = null;
    target.iv_card_front = null;
    target.rl_id_front = null;
    target.rl_id_back = null;
    target.rl_id_hand = null;
    target.rl_card_front = null;

    // Detaching each listener removes the anonymous class's reference to target from that view.
    btnComplteView.setOnClickListener(null);
    btnComplteView = null;
    rlIdFrontView.setOnClickListener(null);
    rlIdFrontView = null;
    rlIdBackView.setOnClickListener(null);
    rlIdBackView = null;
    rlIdHandView.setOnClickListener(null);
    rlIdHandView = null;
    rlCardFrontView.setOnClickListener(null);
    rlCardFrontView = null;
  }
}
