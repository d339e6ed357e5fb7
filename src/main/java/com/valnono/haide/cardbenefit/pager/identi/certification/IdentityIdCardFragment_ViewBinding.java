/*
 * Connects IdentityIdCardFragment's fields to views in its layout, and routes clicks on the
 * complete button and the three photo areas to onClicks. The constructor looks up each required
 * view by id, casting it to the field's type. It keeps the four clickable views so that unbind can
 * detach their listeners. unbind nulls every field and listener; a second call throws
 * IllegalStateException.
 */
package com.valnono.haide.cardbenefit.pager.identi.certification;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

public class IdentityIdCardFragment_ViewBinding implements Unbinder {
    private IdentityIdCardFragment target;

    /**
     * The four clickable views, held only so unbind can remove their listeners.
     */
    private View viewBtnComplete;
    private View viewRlIdFront;
    private View viewRlIdBack;
    private View viewRlIdHand;

    @UiThread
    public IdentityIdCardFragment_ViewBinding(final IdentityIdCardFragment target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type fails here, with a message naming the quoted
        // field.
        target.ivIdFrontPhoto = Utils.findRequiredViewAsType(source, R.id.iv_id_front_photo, "field 'ivIdFrontPhoto'", ImageView.class);
        target.ivIdBackPhoto = Utils.findRequiredViewAsType(source, R.id.iv_id_back_photo, "field 'ivIdBackPhoto'", ImageView.class);
        target.ivIdHandPhoto = Utils.findRequiredViewAsType(source, R.id.iv_id_hand_photo, "field 'ivIdHandPhoto'", ImageView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btn_complete' and method 'onClicks'");
        target.btn_complete = Utils.castView(view, R.id.btn_complete, "field 'btn_complete'", Button.class);
        viewBtnComplete = view;
        // DebouncingOnClickListener ignores a second click that arrives while one is still being
        // handled, so a quick double tap does not open the camera or navigate twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        target.ed_userName = Utils.findRequiredViewAsType(source, R.id.ed_userName, "field 'ed_userName'", EditText.class);
        target.ed_idCard = Utils.findRequiredViewAsType(source, R.id.ed_idCard, "field 'ed_idCard'", EditText.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.iv_id_front = Utils.findRequiredViewAsType(source, R.id.iv_id_front, "field 'iv_id_front'", ImageView.class);
        target.iv_id_back = Utils.findRequiredViewAsType(source, R.id.iv_id_back, "field 'iv_id_back'", ImageView.class);
        target.iv_id_hand = Utils.findRequiredViewAsType(source, R.id.iv_id_hand, "field 'iv_id_hand'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_id_front, "method 'onClicks'");
        viewRlIdFront = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_id_back, "method 'onClicks'");
        viewRlIdBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_id_hand, "method 'onClicks'");
        viewRlIdHand = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes any repeated call hit the null check above.
        IdentityIdCardFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIdFrontPhoto = null;
        target.ivIdBackPhoto = null;
        target.ivIdHandPhoto = null;
        target.btn_complete = null;
        target.ed_userName = null;
        target.ed_idCard = null;
        target.titleBar = null;
        target.iv_id_front = null;
        target.iv_id_back = null;
        target.iv_id_hand = null;

        viewBtnComplete.setOnClickListener(null);
        viewBtnComplete = null;
        viewRlIdFront.setOnClickListener(null);
        viewRlIdFront = null;
        viewRlIdBack.setOnClickListener(null);
        viewRlIdBack = null;
        viewRlIdHand.setOnClickListener(null);
        viewRlIdHand = null;
    }
}
