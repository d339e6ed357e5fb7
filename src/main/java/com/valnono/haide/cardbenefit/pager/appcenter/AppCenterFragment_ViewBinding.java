/*
 * Binds the app-center screen's views into its fragment and routes taps on seven of them to the
 * fragment's single onClicks handler. The constructor fills the fragment's view fields from the
 * inflated layout and keeps each clickable view in a field of its own, so unbind can later detach
 * its listener. Binding has to happen before any of those fragment fields are read. Unbind clears
 * the fields and listeners exactly once.
 */
package com.valnono.haide.cardbenefit.pager.appcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gongwen.marqueen.SimpleMarqueeView;
import com.valnono.haide.cardbenefit.R;
import com.zhouwei.mzbanner.MZBannerView;

public class AppCenterFragment_ViewBinding implements Unbinder {
  private AppCenterFragment target;

  /**
   * Each of these fields holds a clickable view only so that unbind can remove its listener.
   * rlIdentiView points to the same object as target.rlIdenti.
   */
  private View rlIdentiView;

  private View linPayTypeQuickView;

  private View linPayTypeRepaymentView;

  private View ivHomeBottomView;

  private View rlTransInfoView;

  private View rlPayCardView;

  private View rlOnlineServiceView;

  @UiThread
  public AppCenterFragment_ViewBinding(final AppCenterFragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws if the id is missing from the layout or the
    // view is not of the given class. The quoted text is used only in that error message.
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", MZBannerView.class);
    target.lin_ads = Utils.findRequiredViewAsType(source, R.id.lin_ads, "field 'lin_ads'", LinearLayout.class);
    target.simpleMarqueeView = Utils.findRequiredViewAsType(source, R.id.simpleMarqueeView, "field 'simpleMarqueeView'", SimpleMarqueeView.class);
    // This id is both stored in a fragment field and wired to onClicks, so the view is looked up
    // once and then cast. The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.rl_identi, "field 'rlIdenti' and method 'onClicks'");
    target.rlIdenti = Utils.castView(view, R.id.rl_identi, "field 'rlIdenti'", LinearLayout.class);
    rlIdentiView = view;
    // Each listener passes the tapped view on unchanged, so onClicks must tell the seven sources
    // apart by view id. The debouncing base class filters out rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    // From here on the views are wired to onClicks only. None of them is stored in the fragment,
    // so the local field is the only reference unbind can reach.
    view = Utils.findRequiredView(source, R.id.lin_pay_type_quick, "method 'onClicks'");
    linPayTypeQuickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_pay_type_repayment, "method 'onClicks'");
    linPayTypeRepaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_bottom, "method 'onClicks'");
    ivHomeBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_trans_info, "method 'onClicks'");
    rlTransInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay_card, "method 'onClicks'");
    rlPayCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_online_service, "method 'onClicks'");
    rlOnlineServiceView = view;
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
    AppCenterFragment target = this.target;
    // A second unbind call fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swiperefresh = null;
    target.bannerView = null;
    target.lin_ads = null;
    target.simpleMarqueeView = null;
    target.rlIdenti = null;

    // Removing each listener drops the anonymous class's reference to the fragment, so the views
    // no longer keep it alive.
    rlIdentiView.setOnClickListener(null);
    rlIdentiView = null;
    linPayTypeQuickView.setOnClickListener(null);
    linPayTypeQuickView = null;
    linPayTypeRepaymentView.setOnClickListener(null);
    linPayTypeRepaymentView = null;
    ivHomeBottomView.setOnClickListener(null);
    ivHomeBottomView = null;
    rlTransInfoView.setOnClickListener(null);
    rlTransInfoView = null;
    rlPayCardView.setOnClickListener(null);
    rlPayCardView = null;
    rlOnlineServiceView.setOnClickListener(null);
    rlOnlineServiceView = null;
  }
}
