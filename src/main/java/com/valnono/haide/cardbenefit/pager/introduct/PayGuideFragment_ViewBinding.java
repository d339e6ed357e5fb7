/*
 * Binds PayGuideFragment's banner and title bar from the inflated view: the constructor looks up
 * each id and assigns it to the fragment's field, and fails with an exception if a view is missing
 * or of the wrong type. unbind clears both fields and the stored target, so a second call throws.
 */
package com.valnono.haide.cardbenefit.pager.introduct;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;
import com.zhouwei.mzbanner.MZBannerView;

public class PayGuideFragment_ViewBinding implements Unbinder {
    private PayGuideFragment target;

    @UiThread
    public PayGuideFragment_ViewBinding(PayGuideFragment target, View source) {
        this.target = target;

        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", MZBannerView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    }

    @Override
    public void unbind() {
        PayGuideFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bannerView = null;
        target.titleBar = null;
    }

}
