/*
 * Fills one repayment history row from a PlanHistoryItemBean: bank logo and name, card ending,
 * total amount, period progress as text and as a round progress bar, due date, paid amount and
 * status. bindItem writes these in order inside one try block, so a failure part way leaves the
 * later views untouched. PayStatusHelper runs last and receives both the status label and the
 * progress label.
 */
package com.valnono.haide.cardbenefit.pager.mine.history.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.bean.PlanHistoryItemBean;
import com.valnono.haide.cardbenefit.pager.pay.PayStatusHelper;
import com.valnono.haide.cardbenefit.util2.BankLogo;
import com.valnono.haide.lib_common.util.StringUtil;
import com.valnono.haide.lib_common.widget.progressbar.SimpleRoundProgress;

public class RepaymentHistoryChildHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_bank_logo)
    ImageView iv_bank_logo;
    @BindView(R.id.tv_item_bank_name)
    TextView tv_item_bank_name;
    @BindView(R.id.tv_item_progress)
    TextView tv_item_progress;
    @BindView(R.id.tv_item_account)
    TextView tv_item_account;
    @BindView(R.id.tv_item_status)
    TextView tv_item_status;
    @BindView(R.id.tv_rebank_num)
    TextView tv_rebank_num;
    @BindView(R.id.tv_item_time)
    TextView tv_item_time;
    @BindView(R.id.tv_replacemented_amount)
    TextView tv_replacemented_amount;
    @BindView(R.id.circleProgressBar)
    SimpleRoundProgress circleProgressBar;

    public RepaymentHistoryChildHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindItem(PlanHistoryItemBean planHistoryItemBean, int groupPosition, int childPosition, Context context) {
        try {
            String bankCode = planHistoryItemBean.getBankCode();
            // BankLogo turns the bank code into the drawable resource id used for the logo.
            iv_bank_logo.setImageResource(BankLogo.getBankLogo(bankCode));
            tv_item_bank_name.setText(planHistoryItemBean.getBankName());
            // Only the card ending is shown, prefixed with 尾号:.
            tv_rebank_num.setText("尾号:" + StringUtil.bankLast4(planHistoryItemBean.getBankCardNo()));
            String trade_amount = StringUtil.formatAmountFen2Yuan("" + planHistoryItemBean.getTotalAmount());
            tv_item_account.setText(trade_amount);
            int finishItemCount = planHistoryItemBean.getFinishItemCount();
            int totalItemCount = planHistoryItemBean.getTotalItemCount();
            // The text is finished/total followed by 期. For example, 3 of 12 periods finished
            // shows 3/12期.
            tv_item_progress.setText(planHistoryItemBean.getFinishItemCount() + "/" + planHistoryItemBean.getTotalItemCount() + "期");
            String dueDate = planHistoryItemBean.getDueDate();
            // When dueDate has at least 10 characters, only the first 10 are kept, such as the
            // date part of "YYYY-MM-DD hh:mm:ss". A shorter or null value is shown as it is.
            tv_item_time.setText(dueDate != null && dueDate.length() >= 10 ? dueDate.substring(0, 10) : dueDate);
            // Dividing by a double keeps the fraction: 3 of 12 gives 0.25, so the progress is 25.
            // The cast truncates, so 1 of 3 gives 33. A zero total gives NaN for 0/0, which casts
            // to 0, and Infinity for a positive count, which casts to Integer.MAX_VALUE.
            double percent = finishItemCount / (double) totalItemCount;
            int i = (int) (percent * 100);
            circleProgressBar.setProgress(i);
            // Without a plan detail the paid amount is left blank.
            if (planHistoryItemBean.getPlanDetail() != null) {
                int finishAmount = planHistoryItemBean.getPlanDetail().getFinishAmount();
                // The finished amount is turned into a string by concatenation before
                // StringUtil.formatAmountFen2Yuan formats it. Unlike the total, no unit is
                // appended.
                String s = StringUtil.formatAmountFen2Yuan("" + finishAmount);
                tv_replacemented_amount.setText(s);
            } else {
                tv_replacemented_amount.setText("");
            }
            int status = planHistoryItemBean.getStatus();
            // The progress label was already written above, so anything this helper changes on it
            // replaces that text.
            PayStatusHelper.setRepayStatus(context,tv_item_status, tv_item_progress, status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
