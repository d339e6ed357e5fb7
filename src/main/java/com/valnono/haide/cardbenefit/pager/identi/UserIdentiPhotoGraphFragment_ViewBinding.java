package com.valnono.haide.cardbenefit.pager.identi;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.a;
import butterknife.internal.b;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

/**
 * Binds the photo fragment's views. The complete button and the four tiles all call
 * target.onClicks, so these ids must match that method's switch cases.
 */
public class UserIdentiPhotoGraphFragment_ViewBinding implements Unbinder {
  private UserIdentiPhotoGraphFragment target;

  /**
   * Each clickable view is kept in its own field as well as on target.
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
    view = b.a(source, R.id.btn_complte, "field 'btn_complte' and method 'onClicks'");
    target.btn_complte = b.b(view, R.id.btn_complte, "field 'btn_complte'", Button.class);
    btnComplteView = view;
    view.setOnClickListener(new a() {
      @Override
      public void a(View v) {
        target.onClicks(v);
      }
    });
    target.titleBar = b.a(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // The image views only display photos and get no listener here. Taps are handled on the
    // enclosing tiles.
    target.iv_id_front = b.a(source, R.id.iv_id_front, "field 'iv_id_front'", ImageView.class);
    target.iv_id_back = b.a(source, R.id.iv_id_back, "field 'iv_id_back'", ImageView.class);
    target.iv_id_hand = b.a(source, R.id.iv_id_hand, "field 'iv_id_hand'", ImageView.class);
    target.iv_card_front = b.a(source, R.id.iv_card_front, "field 'iv_card_front'", ImageView.class);
    view = b.a(source, R.id.rl_id_front, "field 'rl_id_front' and method 'onClicks'");
    target.rl_id_front = b.b(view, R.id.rl_id_front, "field 'rl_id_front'", RelativeLayout.class);
    rlIdFrontView = view;
    view.setOnClickListener(new a() {
      @Override
      public void a(View v) {
        target.onClicks(v);
      }
    });
    view = b.a(source, R.id.rl_id_back, "field 'rl_id_back' and method 'onClicks'");
    target.rl_id_back = b.b(view, R.id.rl_id_back, "field 'rl_id_back'", RelativeLayout.class);
    rlIdBackView = view;
    view.setOnClickListener(new a() {
      @Override
      public void a(View v) {
        target.onClicks(v);
      }
    });
    view = b.a(source, R.id.rl_id_hand, "field 'rl_id_hand' and method 'onClicks'");
    target.rl_id_hand = b.b(view, R.id.rl_id_hand, "field 'rl_id_hand'", RelativeLayout.class);
    rlIdHandView = view;
    view.setOnClickListener(new a() {
      @Override
      public void a(View v) {
        target.onClicks(v);
      }
    });
    view = b.a(source, R.id.rl_card_front, "field 'rl_card_front' and method 'onClicks'");
    target.rl_card_front = b.b(view, R.id.rl_card_front, "field 'rl_card_front'", RelativeLayout.class);
    rlCardFrontView = view;
    view.setOnClickListener(new a() {
      @Override
      public void a(View v) {
        target.onClicks(v);
      }
    });
  }

}
