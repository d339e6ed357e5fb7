/*
 * Asks for an image verification code. The layout holds a code image, a text field and sure and
 * cancel buttons, and the results go to an ImageCodeListener. showWithLayout sets the layout, runs
 * initViews to find the views, shows the dialog, then wires the clicks. Tapping the image hands
 * the ImageView itself to the listener; sure checks the field before submitting.
 */
package com.valnono.haide.cardbenefit.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.valnono.haide.cardbenefit.R;

public class CommonImageDialog extends Dialog {
    private Window dialogWindow = null;
    ImageCodeListener listener;
    Button sureButton;
    Button cancelButton;
    ImageView codeImage;
    /**
     * Each instance has its own field. It refers to the edit text found by this dialog's
     * initViews.
     */
    EditText codeEditText;


    public interface ImageCodeListener {
        void onCancel();
        void onImageClick(ImageView codeImage);
        void onSubmit(String mobileCode);
        void onError(String message);
    }

    public CommonImageDialog(Context context, ImageCodeListener listener) {
        super(context);
        this.listener=listener;
    }
    /**
     * Returns null until showWithLayout has run initViews.
     */
    public ImageView getCodeImage(){
        return codeImage;
    }
    public void showWithLayout(int layout){
        this.setContentView(layout);
        initViews();
        // Outside touches cannot close it, and neither an error nor a submit dismisses the dialog.
        this.setCanceledOnTouchOutside(false);
        this.show();
        codeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onImageClick(codeImage);
                }
            }
        });
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TextUtils.isEmpty is true for null or zero length, so an empty field reports
                // onError and stops. A field holding only spaces is not empty and is submitted as
                // typed.
                if(TextUtils.isEmpty(codeEditText.getText())){
                    if(listener != null){
                        listener.onError("请输入图形校验码");
                    }
                    return;
                }
                if(listener!=null){
                    listener.onSubmit(codeEditText.getText().toString());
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
     * Called from showWithLayout after setContentView; the ids are looked up in that layout, and a
     * missing one leaves its field null.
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
        codeImage=(ImageView)dialogWindow.findViewById(R.id.im_code);
        sureButton=(Button)dialogWindow.findViewById(R.id.btn_sure);
        cancelButton=(Button)dialogWindow.findViewById(R.id.btn_cancle);
        codeEditText=(EditText)dialogWindow.findViewById(R.id.edt_img_code);

    }

    public void close(){
        this.dismiss();
    }
}
