/*
 * Binds the photo-step layout to IdentiPhotoGraphFragment. The constructor fills the fragment's
 * eight view fields and routes taps on the complete button and the three photo frames to
 * target.onClicks. unbind may run only once; it nulls those fields and detaches the four listeners
 * kept here.
 */
package com.valnono.haide.cardbenefit.pager.identi.certification;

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

public class IdentiPhotoGraphFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is what makes a second unbind throw.
     */
    private IdentiPhotoGraphFragment target;

    /**
     * The four clickable views are kept separately so unbind can still detach their listeners
     * after the fragment fields are cleared.
     */
    private View btnComplteView;
    private View rlIdBackView;
    private View rlIdHandView;
    private View rlCardFrontView;

    @UiThread
    public IdentiPhotoGraphFragment_ViewBinding(final IdentiPhotoGraphFragment target, View source) {
        this.target = target;

        View view;
        // The same found view fills the typed field and gets the listener. A missing or mistyped
        // view fails with the quoted description.
        view = Utils.findRequiredView(source, R.id.btn_complte, "field 'btn_complte' and method 'onClicks'");
        target.btn_complte = Utils.castView(view, R.id.btn_complte, "field 'btn_complte'", Button.class);
        btnComplteView = view;
        // Debounced, so a quick double tap on complete does not run onClicks twice.
        btnComplteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.iv_id_back = Utils.findRequiredViewAsType(source, R.id.iv_id_back, "field 'iv_id_back'", ImageView.class);
        target.iv_id_hand = Utils.findRequiredViewAsType(source, R.id.iv_id_hand, "field 'iv_id_hand'", ImageView.class);
        target.iv_card_front = Utils.findRequiredViewAsType(source, R.id.iv_card_front, "field 'iv_card_front'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_id_back, "field 'rl_id_back' and method 'onClicks'");
        target.rl_id_back = Utils.castView(view, R.id.rl_id_back, "field 'rl_id_back'", RelativeLayout.class);
        rlIdBackView = view;
        rlIdBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_id_hand, "field 'rl_id_hand' and method 'onClicks'");
        target.rl_id_hand = Utils.castView(view, R.id.rl_id_hand, "field 'rl_id_hand'", RelativeLayout.class);
        rlIdHandView = view;
        rlIdHandView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_card_front, "field 'rl_card_front' and method 'onClicks'");
        target.rl_card_front = Utils.castView(view, R.id.rl_card_front, "field 'rl_card_front'", RelativeLayout.class);
        rlCardFrontView = view;
        rlCardFrontView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });

    }

    @Override
    public void unbind() {
        // Works on a local copy because this.target is cleared before the fields are nulled. A
        // second call finds null and throws.
        IdentiPhotoGraphFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.btn_complte = null;
        target.titleBar = null;
        target.iv_id_back = null;
        target.iv_id_hand = null;
        target.iv_card_front = null;
        target.rl_id_back = null;
        target.rl_id_hand = null;
        target.rl_card_front = null;
        // Each listener captures target, so removing them stops the views from keeping the
        // fragment reachable.
        btnComplteView.setOnClickListener(null);
        btnComplteView = null;
        rlIdBackView.setOnClickListener(null);
        rlIdBackView = null;
        rlIdHandView.setOnClickListener(null);
        rlIdHandView = null;
        rlCardFrontView.setOnClickListener(null);
        rlCardFrontView = null;
    }
}
