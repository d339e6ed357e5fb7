package com.valnono.haide.cardbenefit.pager.mine.history.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.bean.ReplaceHistoryBean;

public class RepaymentHistoryParentHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_history_month)
    TextView tv_history_month;

    public RepaymentHistoryParentHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Same month formatting as the quick history header: every "-" becomes 年 and 月 is appended. A
     * null month is caught and the label is cleared.
     */
    public void bindPlanMonth(ReplaceHistoryBean bean) {
        try {
            String planMonth = bean.getPlanMonth();
            planMonth = planMonth.replace("-", "年") + "月";
            tv_history_month.setText(planMonth);
        } catch (Exception e) {
            e.printStackTrace();
            tv_history_month.setText("");
        }

    }
}
