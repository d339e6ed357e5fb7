/*
 * Pops up a caller-chosen layout with a title, body text, close icon and sure and cancel buttons,
 * passing each tap to an AdsActionListener. showWithLayout sets the layout, then runs initViews to
 * style the window and find the views, then shows the dialog, then wires the clicks. Taps never
 * dismiss the dialog; close must be called for that.
 */
package com.valnono.haide.cardbenefit.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnono.haide.cardbenefit.R;

public class CommonAdsDialog extends Dialog {
    private Window dialogWindow = null;
    AdsActionListener listener;
    Button sureButton;
    Button cancelButton;
    ImageView closeImage;
    TextView titleView;
    TextView contentView;

    public interface AdsActionListener {
        //关闭事件
        void onClose();
        //取消事件
        void onCancel();
        //确定事件
        void onSure();
    }

    public CommonAdsDialog(Context context, AdsActionListener listener) {
        super(context);
        this.listener=listener;
    }
    /**
     * Needs setContentView first, because findViewById searches the current layout; an id absent
     * from that layout leaves a null field that later throws.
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
        titleView=(TextView)dialogWindow.findViewById(R.id.tv_show_ads_titel);
        contentView=(TextView)dialogWindow.findViewById(R.id.tv_show_ads_content);

    }
    public void showWithLayout(int layout){
        this.setContentView(layout);
        initViews();
        // Outside touches cannot close it, though the back key still can; with a null listener
        // every tap does nothing.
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
    /**
     * Overloads Dialog.setTitle(CharSequence); valid only after showWithLayout, since titleView
     * stays null until initViews runs.
     */
    public void setTitle(String title){
        titleView.setText(title);
    }
    public void close(){
        this.dismiss();
    }

    /**
     * Same precondition as setTitle: contentView is set only by initViews.
     */
    public void setContent(String content) {
        contentView.setText(content);
    }
}
