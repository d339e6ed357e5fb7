/*
 * Static helpers that build and show dialogs and toasts from a caller's Context, logging most
 * failures instead of throwing. Two static ProgressDialog fields hold the shared state.
 * progressBarDialog is created by showCommonProgressBar or getProgressDialog and dismissed by
 * closeCommonProgressBar. horizontalProgressDialog is driven by a pool worker that
 * showProgessBarDialog starts and that closeHorizontalProgressBar stops by clearing the field. The
 * show methods return early while their dialog is already on screen, and the alert variants colour
 * their buttons after show().
 */
package com.valnono.haide.lib_common.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valnono.haide.lib_common.R;
import com.valnono.haide.lib_common.util.StringUtil;
import com.valnono.haide.lib_common.util.ThreadManager;

import java.lang.reflect.Field;

/**
 * 弹出窗口统一管理类
 */
public class DialogUtil {

    /**
     * 点击背景是否关闭弹出框
     */
    private static final boolean IS_CANCELED_ON_TOUCH_OUTSIDE = true;

    /**
     * Shared by the common loading methods; getProgressDialog also overwrites it, so
     * closeCommonProgressBar dismisses whichever dialog was stored last.
     */
    private static ProgressDialog progressBarDialog;

    /**
     * 单个按钮alert弹出框,  完成之后默认关闭dialog
     *
     * @param context        上下文（必须为activity的上下文）
     * @param dialogTitle    dialog的标题文本
     * @param dialogMessage  dialog的内容文本
     * @param confirmMessage 确认按钮的text
     * @param icon           dialog的图标
     * @param confirmListener 确认按钮的点击监听事件
     */
    public static void showOneBtnDialog(Context context, String dialogTitle, String dialogMessage, String confirmMessage, int icon, DialogInterface.OnClickListener confirmListener) {
        // Only a missing resource (style, layout or icon id) is caught; the dialog is then never
        // shown.
        try {
            AlertDialog.Builder dialogView = new AlertDialog.Builder(context, R.style.AlertDialog_Styles);
            View view = View.inflate(context, R.layout.dialog_alert_view, null);
            RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.dialog_view_layout);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
            layout.setLayoutParams(params);

            ImageView dialogIcon = (ImageView) view.findViewById(R.id.dialog_icon);
            // icon must be a drawable resource id; an invalid id throws
            // Resources.NotFoundException, which the catch below logs.
            dialogIcon.setImageDrawable(context.getResources().getDrawable(icon));
            TextView confirm = (TextView) view.findViewById(R.id.confirm);
            confirm.setText(confirmMessage);
            TextView title = (TextView) view.findViewById(R.id.title_tv);
            // A null or empty title hides its TextView rather than leaving a blank row; the
            // message follows the same rule.
            if (TextUtils.isEmpty(dialogTitle)) {
                title.setVisibility(View.GONE);
            } else {
                title.setVisibility(View.VISIBLE);
                title.setText(dialogTitle);
            }

            TextView message = (TextView) view.findViewById(R.id.message_tv);
            if (TextUtils.isEmpty(dialogMessage)) {
                message.setVisibility(View.GONE);
            } else {
                message.setVisibility(View.VISIBLE);
                message.setText(dialogMessage);
            }

            dialogView.setView(view);
            final AlertDialog dialog = dialogView.create();
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener the confirm button does nothing, so the dialog can then
                    // only be closed by touching outside it. The listener receives a null
                    // DialogInterface and which = 1, so it must not rely on its dialog argument.
                    if (confirmListener != null) {
                        dialog.dismiss();
                        confirmListener.onClick(null, 1);
                    }
                }
            });
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by showProgessBarDialog and cleared by closeHorizontalProgressBar; the progress worker
     * compares against it to decide whether to keep running.
     */
    private static ProgressDialog horizontalProgressDialog;

    /**
     * 显示带有横向进度条Dialog
     */
    public static void showProgessBarDialog(Context context, String msg) {
        // A dialog already on screen keeps its running worker, so a second call neither restarts
        // the progress nor changes the message.
        if (horizontalProgressDialog != null && horizontalProgressDialog.isShowing()) {
            return;
        }
        horizontalProgressDialog = new ProgressDialog(context);
        //设置进度条样式，这里我设置横向进度条
        horizontalProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        //设置对话框内容。
        horizontalProgressDialog.setMessage(msg);
        //设置Dialog是否可以取消
        horizontalProgressDialog.setCancelable(false);//false 不可以取消
        //设置进度条最大值
        horizontalProgressDialog.setMax(300);
        //设置setProgressNumberFormat、setProgressPercentFormat
        horizontalProgressDialog.setProgressNumberFormat(null);
        // With both formats null the bar shows no count or percentage text.
        horizontalProgressDialog.setProgressPercentFormat(null);
        //显示dialog
        horizontalProgressDialog.show();
        // Captured so the worker keeps a handle to this exact dialog even after the field is
        // reassigned or cleared.
        final ProgressDialog dialog = horizontalProgressDialog;
        ThreadManager.getThreadPollProxy().execute(new Runnable() {
            int progress = 0;

            @Override
            public void run() {
                // Steps 0 through 300 with a 100 ms sleep after each, 301 steps in all, so an
                // undisturbed run lasts about 30 seconds and dismisses the dialog at 300.
                while (progress <= 300) {
                    // The loop ends early once the field no longer holds this worker's dialog.
                    if (horizontalProgressDialog != dialog)
                        return;
                    dialog.setProgress(progress);
                    if (progress == 300) {
                        dialog.dismiss();
                    }
                    try {
                        // An interrupt is only logged; the loop goes on with the next step.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    progress++;
                }
            }
        });
    }

    public static void closeHorizontalProgressBar() {
        // The field is cleared only while the dialog is showing, after which the worker sees a
        // different reference and returns. If the worker already dismissed it at 300, the field
        // keeps the old dialog, and showProgessBarDialog replaces it because it is no longer
        // showing.
        if (horizontalProgressDialog != null && horizontalProgressDialog.isShowing()) {
            horizontalProgressDialog.dismiss();
            horizontalProgressDialog = null;
        }
    }

    /**
     * 关闭通用加载框（该框架若需要显示则需要手动显示）
     */
    public static void closeProgressDialog() {
        closeCommonProgressBar();
    }

    /**
     * Dismisses without clearing the field; the next showCommonProgressBar sees it is not showing
     * and builds a new one.
     */
    public static void closeCommonProgressBar() {
        try {
            if (progressBarDialog != null && progressBarDialog.isShowing()) {
                progressBarDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示通用正在加载框
     *
     * @param context 上下文
     * @param message dialog的内容文本
     */
    public static void showCommonProgressBar(Context context, String message) {
        try {
            // Returning here also ignores the new message.
            if (progressBarDialog != null && progressBarDialog.isShowing()) {
                return;
            }
            progressBarDialog = new ProgressDialog(context);
            // A null or empty message falls back to the default loading text through
            // StringUtil.checkEmpty.
            progressBarDialog.setMessage(StringUtil.checkEmpty(message, "正在加载，请稍后..."));
            progressBarDialog.setCanceledOnTouchOutside(IS_CANCELED_ON_TOUCH_OUTSIDE);
            progressBarDialog.setCancelable(true);
            progressBarDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取加载框实例（此类中不负责显示或者关闭对话框）
     *
     * @param activityContext 上下文
     * @param message         dialog的内容文本
     * @return 对话框实例
     */
    public static ProgressDialog getProgressDialog(Context activityContext, String message) {
        // Returns null for a null context without touching the shared field; otherwise the new
        // dialog replaces progressBarDialog, so closeCommonProgressBar can later dismiss it.
        if (activityContext == null) {
            return null;
        }
        progressBarDialog = new ProgressDialog(activityContext);
        progressBarDialog.setMessage(StringUtil.checkEmpty(message, "正在加载，请稍后..."));
        progressBarDialog.setCanceledOnTouchOutside(IS_CANCELED_ON_TOUCH_OUTSIDE);
        progressBarDialog.setCancelable(true);
        return progressBarDialog;
    }

    /**
     * 单个按钮的提示框
     */
    public static void showOneBtnMsgDialog(Context context, String title, String message, String confirmTitle, DialogInterface.OnClickListener confirmListener) {
        try {
            // Not cancelable by back press or outside touch, so only the positive button closes
            // it.
            AlertDialog alertDialog = new AlertDialog.Builder(context,R.style.NormalAlertDialogStyle)
                    .setTitle(StringUtil.checkEmpty(title, "提示"))
                    .setMessage(StringUtil.checkEmpty(message, ""))
                    .setPositiveButton(StringUtil.checkEmpty(confirmTitle, "确定"), confirmListener)
                    .setCancelable(false)
                    .show();

            // Buttons are looked up after show() because the dialog's views are built only once it
            // has been created; any failure here is caught below, with the dialog already visible.
            Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);

            positiveButton.setTextColor(ContextCompat.getColor(context, R.color.them_color));
            negativeButton.setTextColor(ContextCompat.getColor(context, R.color.them_color));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 两个按钮的提示框
     */
    public static void showTwoBtnMsgDialog(Context context, String title, String message, String confirmTitle
            , String cancelTitle, DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener) {
        try {
            // Same as the one-button variant plus a negative button; back and outside touches are
            // ignored, so the user must choose one.
            AlertDialog alertDialog = new AlertDialog.Builder(context,R.style.NormalAlertDialogStyle)
                    .setTitle(StringUtil.checkEmpty(title, "提示"))
                    .setMessage(StringUtil.checkEmpty(message, ""))
                    .setPositiveButton(StringUtil.checkEmpty(confirmTitle, "确定"), confirmListener)
                    .setNegativeButton(StringUtil.checkEmpty(cancelTitle, "取消"), cancelListener)
                    .setCancelable(false)
                    .show();

            Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);

            positiveButton.setTextColor(ContextCompat.getColor(context, R.color.them_color));
            negativeButton.setTextColor(ContextCompat.getColor(context, R.color.them_color));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

/**
 * Same dialog as showTwoBtnMsgDialog but with black message text, and with no outer catch, so a
 * failure while building or showing reaches the caller.
 */
public static void showTwoBtnMsgDialogs(Context context, String title, String message, String confirmTitle
        , String cancelTitle, DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener) {
    AlertDialog alertDialog = new AlertDialog.Builder(context,R.style.NormalAlertDialogStyle)
            .setTitle(StringUtil.checkEmpty(title, "提示"))
            .setMessage(StringUtil.checkEmpty(message, ""))
            .setPositiveButton(StringUtil.checkEmpty(confirmTitle, "确定"), confirmListener)
            .setNegativeButton(StringUtil.checkEmpty(cancelTitle, "取消"), cancelListener)
            .setCancelable(false)
            .show();
    // 通过反射修改内容文本的颜色
    try {
        // Reads the private AlertController held in mAlert, then its message TextView; only lookup
        // and access failures are caught, after which the buttons are still coloured.
        Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
        mAlert.setAccessible(true);
        Object mAlertControllerObj = mAlert.get(alertDialog);
        Field mMessage = mAlertControllerObj.getClass().getDeclaredField("mMessageView");
        mMessage.setAccessible(true);
        TextView mMessageView = (TextView) mMessage.get(mAlertControllerObj);
        mMessageView.setTextColor(ContextCompat.getColor(context, R.color.black));
    } catch (IllegalAccessException e) {
        e.printStackTrace();
    } catch (NoSuchFieldException e) {
        e.printStackTrace();
    }
    Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
    Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);

    positiveButton.setTextColor(ContextCompat.getColor(context, R.color.them_color));
    negativeButton.setTextColor(ContextCompat.getColor(context, R.color.them_color));
}


    /**
     * 显示一个自定义吐司
     *
     * @param msg 吐司的文本
     */
    public static void showCenterToast(Context context,String msg) {
        try {
            // A custom centred view replaces the default toast look, and a null msg shows a
            // fallback text instead.
            Toast toast = new Toast(context);
            View view = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
            TextView tvText = (TextView) view.findViewById(R.id.textViewToastText);
            tvText.setText(msg == null ? "好像出错了" : msg);
            toast.setView(view);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
