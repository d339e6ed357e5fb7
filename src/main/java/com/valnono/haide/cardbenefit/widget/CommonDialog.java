/*
 * Pops up a caller-chosen layout with a close icon and sure and cancel buttons, each tap going to
 * a DialogActionListener. showWithLayout sets the layout, runs initViews to style the window and
 * find the three views, shows the dialog, then wires the clicks. Unlike CommonAdsDialog it sets no
 * title or body text. Taps never dismiss it; close must be called for that.
 */
package com.valnono.haide.cardbenefit.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.valnono.haide.cardbenefit.R;

public class CommonDialog extends Dialog {
    private Window dialogWindow = null;
    DialogActionListener listener;
    Button sureButton;
    Button cancelButton;
    ImageView closeImage;

    public interface DialogActionListener {
        //关闭事件
        void onClose();
        //取消事件
        void onCancel();
        //确定事件
        void onSure();
    }


    public CommonDialog(Context context, DialogActionListener listener) {
        super(context);
        this.listener=listener;
    }
    /**
     * Must follow setContentView; an id missing from the layout leaves a null field, and the click
     * wiring in showWithLayout then throws.
     */
    public void initViews(){
        /**
         *设置布局显示
         */
        dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.AlertDialogReceivePos_Styles);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);



        /**
         * 初始化布局布局
         */
        closeImage=(ImageView)dialogWindow.findViewById(R.id.iv_close);
        sureButton=(Button)dialogWindow.findViewById(R.id.btn_sure);
        cancelButton=(Button)dialogWindow.findViewById(R.id.btn_cancle);

    }
    public void showWithLayout(int layout){
        this.setContentView(layout);
        initViews();
        // Outside touches cannot close it, though the back key still can.
        this.setCanceledOnTouchOutside(false);
        this.show();
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onClose();
                }
            }
        });
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onSure();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onCancel();
                }
            }
        });
    }
    public void close(){
        this.dismiss();

    }
}
