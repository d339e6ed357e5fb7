/*
 * Fills one quick pay history row from a QuickQayHistoryItemBean: order id, amount, time, the pay
 * and settle banks with their card endings, and a status label. The constructor binds the eight
 * labels through ButterKnife. bindOrder then writes them in a fixed order, with the status last.
 */
package com.valnono.haide.cardbenefit.pager.mine.history.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.bean.QuickQayHistoryItemBean;
import com.valnono.haide.cardbenefit.pager.pay.PayStatusHelper;
import com.valnono.haide.lib_common.util.StringUtil;

public class QuickPayHistoryChildHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_history_order_id)
    TextView tv_history_order_id;

    @BindView(R.id.tv_history_trade_amount)
    TextView tv_history_trade_amount;

    @BindView(R.id.tv_history_trade_time)
    TextView tv_history_trade_time;

    @BindView(R.id.tv_history_order_status)
    TextView tv_history_order_status;

    @BindView(R.id.tv_pay_card)
    TextView tvPayCard;
    @BindView(R.id.tv_pay_card_num)
    TextView tvPayCardNum;
    @BindView(R.id.tv_make_card)
    TextView tvMakeCard;
    @BindView(R.id.tv_make_card_num)
    TextView tvMakeCardNum;

    public QuickPayHistoryChildHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Any exception stops the remaining steps and is only printed. Labels written before the
     * failing step show the new order, while later ones, the status included, keep the text they
     * had.
     */
    public void bindOrder(QuickQayHistoryItemBean bean, int groupPosition, int childPosition,Context context) {
        try {
            tv_history_order_id.setText(bean.getId());
            // The amount becomes a string by concatenation, is formatted by
            // StringUtil.formatAmountFen2Yuan, and gets 元 appended.
            String trade_amount = StringUtil.formatAmountFen2Yuan(""+bean.getAmount())+"元";
            tv_history_trade_amount.setText(trade_amount);

            tv_history_trade_time.setText(bean.getCreateTime());

            tvPayCard.setText(bean.getPayBankName());
            tvMakeCard.setText(bean.getSettleBankName());
            tvPayCardNum.setText(StringUtil.bankLast4(bean.getPayCardNo()));
            tvMakeCardNum.setText(StringUtil.bankLast4(bean.getSettleCardNo()));

            int status =  bean.getStatus();
            // The numeric status goes to PayStatusHelper together with the context, and the helper
            // writes the status label.
            PayStatusHelper.setPayStatus(context,tv_history_order_status,status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
