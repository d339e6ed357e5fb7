/*
 * Connects ShareFragment's annotated fields and click method to the views of its inflated layout,
 * and disconnects them again. The constructor looks up each required view by id and fails if one
 * is missing. It routes clicks on the three share buttons to onClicks through listeners that drop
 * rapid repeat clicks. unbind reverses all of this and may run only once.
 */
package com.valnono.haide.cardbenefit.pager.share;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;

public class ShareFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private ShareFragment target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View wechatView;

  private View momentsView;

  private View qqView;

  @UiThread
  public ShareFragment_ViewBinding(final ShareFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not of the given class; the quoted string names
    // the field in that error.
    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
    target.user_friend_list = Utils.findRequiredViewAsType(source, R.id.user_friend_list, "field 'user_friend_list'", RecyclerView.class);
    target.ll_bar = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'll_bar'", LinearLayout.class);
    target.ll_center = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'll_center'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_share_wechart, "method 'onClicks'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_wechart_moments, "method 'onClicks'");
    momentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_qq, "method 'onClicks'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShareFragment target = this.target;
    // A second unbind call throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_qrcode = null;
    target.user_friend_list = null;
    target.ll_bar = null;
    target.ll_center = null;

    // Removing the listeners drops the references to the fragment that the anonymous listener
    // classes hold.
    wechatView.setOnClickListener(null);
    wechatView = null;
    momentsView.setOnClickListener(null);
    momentsView = null;
    qqView.setOnClickListener(null);
    qqView = null;
  }
}
