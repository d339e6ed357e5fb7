/*
 * Fills the header row for one period of a repayment plan from a KhRecordListEntity: transfer
 * amount and fee through StringUtil, transfer time as given, a "第n期" label built from the 0-based
 * position, and a status background through PayStatusHelper. bindItem always hides the card label
 * and, when isMore is set, shows the trade-type label with an icon on both sides. bindItemWithCard
 * toggles the trade-type label without setting an icon, and it can show the bank name with part of
 * the card number in place of the top spacer. Both methods print and swallow any exception.
 */
package com.valnono.haide.cardbenefit.pager.pay.replacement.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.bean.KhRecordListEntity;
import com.valnono.haide.cardbenefit.pager.pay.PayStatusHelper;
import com.valnono.haide.lib_common.util.StringUtil;

/**
 * 代还计划父Item项
 */

public class PlanDetialParentHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_item_transfer_amount)
    TextView tv_item_transfer_amount;//转账金额
    @BindView(R.id.tv_item_plan_service_charge_toal)
    TextView tv_item_plan_service_charge_toal;//代还总手续费
    @BindView(R.id.tv_item_transfer_time)
    TextView tv_item_transfer_time;//转账时间
    @BindView(R.id.tv_plan_state)
    TextView tv_plan_state;//执行状态
    @BindView(R.id.tv_plan_times)
    TextView tv_plan_times;//第？期
    @BindView(R.id.tv_rep_parent_cardNo)
    TextView tv_rep_parent_cardNo;//卡名
    @BindView(R.id.tv_item_trade_type)
    TextView tv_item_trade_type;//查看交易类型
    @BindView(R.id.view_top)
    View view_top;

    /**
     * ButterKnife.bind assigns every annotated field from itemView.
     */
    public PlanDetialParentHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * 绑定数据
     */
    public void bindItem(KhRecordListEntity entity, boolean isMore,int position,Context context) {
        try {
            tv_item_transfer_amount.setText(StringUtil.formatAmountFen2Yuan(entity.getTransformAmount() + ""));
            tv_item_transfer_time.setText(entity.getTransformTime());
            tv_item_plan_service_charge_toal.setText(StringUtil.formatAmountFen2Yuan(entity.getFee() + ""));
            // Position 0 gives "第1期", position 2 gives "第3期".
            tv_plan_times.setText("第"+(position+1)+"期");
            PayStatusHelper.setStatusBackground(context, tv_plan_state, entity.getStatus());

            //隐藏卡名
            tv_rep_parent_cardNo.setVisibility(View.GONE);
            // The top spacer is shown whenever the card label is hidden, so one of the two always
            // fills that space.
            view_top.setVisibility(View.VISIBLE);

            if (isMore) {
                //设置图标大小
                Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.icon_to_bottom_default);
                // The icon keeps its full height but is drawn at half its intrinsic width.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth()/2, drawable.getIntrinsicHeight());
                // The same drawable instance, with the same bounds, is placed on both the left and
                // right sides.
                tv_item_trade_type.setCompoundDrawables(drawable,null,drawable,null);
                tv_item_trade_type.setVisibility(View.VISIBLE);
            } else {
                tv_item_trade_type.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 绑定数据
     */
    public void bindItemWithCard(KhRecordListEntity entity, boolean isMore,boolean isShowCard,int position,Context context) {
        try {
            tv_item_transfer_amount.setText(StringUtil.formatAmountFen2Yuan(entity.getTransformAmount() + ""));
            tv_item_transfer_time.setText(entity.getTransformTime());
            tv_item_plan_service_charge_toal.setText(StringUtil.formatAmountFen2Yuan(entity.getFee() + ""));
            tv_plan_times.setText("第"+(position+1)+"期");
            PayStatusHelper.setStatusBackground(context, tv_plan_state, entity.getStatus());


            //显示占位的按钮
            if (isMore) {
                // No icon is set here, so the label keeps whatever compound drawables it already
                // has.
                tv_item_trade_type.setVisibility(View.VISIBLE);
            } else {
                tv_item_trade_type.setVisibility(View.GONE);
            }

            if(isShowCard){
                //显示卡名
                tv_rep_parent_cardNo.setVisibility(View.GONE);
                // Starting from the hidden-label layout means that a throw below leaves the spacer
                // showing rather than a card label left over from an earlier item.
                view_top.setVisibility(View.VISIBLE);
                String bankName = entity.getMerchantCreditCardListBean().getBankName();
                String cardNo = entity.getMerchantCreditCardListBean().getBankCardNo();
                // Shows characters 12 to 15 of the card number. For a 16-digit number ending in
                // 1234, the label reads "bankName(1234)". A shorter number or a null card bean
                // throws, and the catch handles it while the label is still hidden.
                tv_rep_parent_cardNo.setText(bankName+"("+cardNo.substring(12,16)+")");
                // The label and the spacer swap here, only after the text was built without error.
                tv_rep_parent_cardNo.setVisibility(View.VISIBLE);
                view_top.setVisibility(View.GONE);
            } else {
                //隐藏卡名
                tv_rep_parent_cardNo.setVisibility(View.GONE);
                view_top.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
