/*
 * Pops up a caller-chosen layout with four buttons, forwarding each tap to the matching
 * BottomActionListener method. showWithLayout sets the layout and runs initViews, which styles the
 * window, finds the buttons and labels the second one with a contact number. It then shows the
 * dialog and wires the clicks. Taps never dismiss it; close must be called for that.
 */
package com.valnono.haide.cardbenefit.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.lib_common.base.BaseConst;
import com.valnono.haide.lib_common.util.SharedPreferencesUtil;

public class CommonBottomDialog extends Dialog {
    private Window dialogWindow = null;
    BottomActionListener listener;
    /**
     * Kept for the SharedPreferences read in initViews.
     */
    Context context;

    Button firstButton;
    Button serviceButton;
    Button thirdButton;
    Button fourthButton;


    public interface BottomActionListener {
        void onFirstClick();
        //联系客服
        void onServiceClick();
        void onThirdClick();
        void onFourthClick();
    }

    public CommonBottomDialog(Context context, BottomActionListener listener) {
        super(context);
        this.context=context;
        this.listener = listener;
    }

    public void initViews() {
        /**
         *设置布局显示
         */
        dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.AlertDialogReceivePos_Styles);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);

        /**
         * 初始化布局布局
         */

        firstButton = (Button) dialogWindow.findViewById(R.id.btn_one);
        // This second button is the one relabelled below and routed to onServiceClick.
        serviceButton = (Button) dialogWindow.findViewById(R.id.btn_two);
        thirdButton=(Button)dialogWindow.findViewById(R.id.btn_three);
        fourthButton=(Button)dialogWindow.findViewById(R.id.btn_four);
        // Reads the number saved under SHP_KEY_USER_MOBILE, falling back to the literal default
        // when none is stored. The label becomes 客服电话( followed by that number and a closing
        // bracket, replacing the layout's own text for this button each time the dialog is shown.
        String mobile= SharedPreferencesUtil.getString(context, BaseConst.SHP_KEY_USER_MOBILE,"4000000000");
        serviceButton.setText("客服电话("+mobile+")");

    }

    public void showWithLayout(int layout) {
        this.setContentView(layout);
        initViews();
        // Outside touches cannot close it, though the back key still can; with a null listener the
        // buttons do nothing.
        this.setCanceledOnTouchOutside(false);
        this.show();
        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onFirstClick();
                }
            }
        });
        serviceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onServiceClick();
                }
            }
        });
        thirdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onThirdClick();
                }
            }
        });
        fourthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onFourthClick();
                }
            }
        });
    }



    public void close() {
        this.dismiss();
    }
}
