/*
 * Turns numeric payment, repayment and task statuses, and card type codes, into Chinese labels,
 * text colours and oval backgrounds for TextViews. Each method sets a default, and a switch
 * replaces it for the codes it knows, so any other code keeps the default. The methods are static
 * and keep no state.
 */
package com.valnono.haide.cardbenefit.pager.pay;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.valnono.haide.cardbenefit.R;

public class PayStatusHelper {
    /**
     * 0待处理，1进行，2成功，3失败
     */
    public static String getStatusText(int status) {
        // The default matches cases 0 and -1, so an unknown status such as 7 also reads 等待.
        String text = "等待";
        switch (status) {
            case 0:
                text = "等待";
                break;
            case 1:
                text = "进行";
                break;
            case 2:
                text = "成功";
                break;
            case 3:
                text = "失败";
                break;
            case -1:
                text = "等待";
                break;
        }
        return text;
    }

    public static String getCardTypeName(String type) {
        // The default equals the "11" label, so an unknown code such as "19" reads 餐饮酒店.
        String typeName = "餐饮酒店";
        switch (type) {
            case "11":
                typeName = "餐饮酒店";
                break;
            case "12":
                typeName = "家居建材";
                break;
            case "13":
                typeName = "百货超市";
                break;
            case "14":
                typeName = "快捷便民";
                break;
            case "15":
                typeName = "母婴服饰";
                break;
            case "16":
                typeName = "家政中介";
                break;
            case "17":
                typeName = "珠宝首饰";
                break;
            case "18":
                typeName = "旅游美容";
                break;
        }
        return typeName;
    }

    /**
     * 0、1、4支付中，2成功，3失败
     */
    public static void setPayStatus(Context context, TextView view, int status) {
        // An unlisted status such as 5 keeps 支付中 and color_ing, the same as 0, 1 and 4.
        String text = "支付中";
        int color = R.color.color_ing;
        switch (status) {
            case 0:
            case 1:
            case 4:
                text = "支付中";
                break;
            case 2:
                text = "成功";
                color = R.color.color_success;
                break;
            case 3:
                text = "失败";
                color = R.color.color_fail;
                break;
        }
        // The colour is a resource id, and ContextCompat resolves it to a colour value for the
        // given context.
        view.setTextColor(ContextCompat.getColor(context, color));
        view.setText(text);
    }

    public static void setRepayStatus(Context context, TextView view, TextView view2, int status) {
        String text = "等待还款";
        int color = R.color.textColorHint;
        switch (status) {
            case 0:
            case -1:
                text = "等待还款";
                color = R.color.textColorHint;
                break;
            case 1:
                text = "分期还款中";
                color = R.color.color_ing;
                break;
            case 2:
                text = "还款成功";
                color = R.color.color_success;
                break;
            case 3:
                text = "分期还款终止";
                color = R.color.color_fail;
                break;
        }
        // Both views get the colour, but only the first one gets the text; view2 keeps its own
        // text.
        view.setTextColor(ContextCompat.getColor(context, color));
        view2.setTextColor(ContextCompat.getColor(context, color));
        view.setText(text);
    }

    public static void setStatusText(Context context, TextView view, int status) {
        // This gives the same labels as getStatusText, with a colour added. Unknown codes use
        // textColorHint.
        String text = "等待";
        int color = R.color.textColorHint;
        switch (status) {
            case 0:
            case -1:
                text = "等待";
                color = R.color.textColorHint;
                break;
            case 1:
                text = "进行";
                color = R.color.color_ing;
                break;
            case 2:
                text = "成功";
                color = R.color.color_success;
                break;
            case 3:
                text = "失败";
                color = R.color.color_fail;
                break;
        }
        view.setTextColor(ContextCompat.getColor(context, color));
        view.setText(text);
    }

    /**
     * 0待处理，1进行，2成功，3失败
     */
    public static boolean isProcessing(int status) {
        // Only status 1 counts as processing. Pending 0 and unknown codes return false.
        boolean is = false;
        switch (status) {
            case 1:
                is = true;
                break;
        }
        return is;
    }

    public static void setStatusBackground(Context context, TextView statusText, int status) {
        String text = "等待";
        // Unknown codes keep the waiting label and the oval_wait_bac drawable.
        int bg = R.drawable.oval_wait_bac;
        switch (status) {
            case 0:
                text = "等待";
                bg = R.drawable.oval_wait_bac;
                break;
            case 1:
                text = "进行";
                bg = R.drawable.oval_ing_bac;
                break;
            case 2:
                text = "成功";
                bg = R.drawable.oval_success_bac;
                break;
            case 3:
                text = "失败";
                bg = R.drawable.oval_fail_bac;
                break;
            case -1:
                text = "等待";
                bg = R.drawable.oval_wait_bac;
                break;
        }
        // The drawable comes from ContextCompat, so it is resolved for the given context.
        statusText.setBackground(ContextCompat.getDrawable(context, bg));
        statusText.setText(text);
    }
}
