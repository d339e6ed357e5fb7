/*
 * Drives a RecyclerView showing a repayment plan: a header row, a column row, then one row per
 * PlanItemBean. getItemViewType returns 2 for row 0 and 0 for later rows, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder passes each holder to bindHeadHolder or
 * bindNormalHolder. Clicks go to the OnRepaymentClickListener from setListener, which is read when
 * the click happens. Adapter rows are offset by two from planItems indexes.
 */
package com.valnono.haide.cardbenefit.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.bean.PlanItemBean;
import com.valnono.haide.cardbenefit.pager.pay.PayStatusHelper;
import com.valnono.haide.lib_common.util.StringUtil;

import java.util.ArrayList;

public class GeneratePlanListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;

    private LayoutInflater inflater;

    /**
     * Kept by reference, so getItemCount follows the caller's list size on each call.
     */
    private ArrayList<PlanItemBean> planItems;

    private OnRepaymentClickListener listener;

    public GeneratePlanListAdapter(Context context, ArrayList<PlanItemBean> planItems) {
        this.context = context;
        this.planItems = planItems;
        inflater = LayoutInflater.from(this.context);
    }

    public void setListener(OnRepaymentClickListener listener) {
        this.listener = listener;
    }

    /**
     * onItemClick receives the tapped plan item, its trade-type TextView and its index in
     * planItems.
     */
    public static interface OnRepaymentClickListener{
        void onHeadClick();
        void onItemClick(PlanItemBean item, TextView tv_trade, int position);
    }

    public static class RepaymentHeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lin_rep_detial)
        LinearLayout lin_rep_detial;

        public RepaymentHeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class RepaymentNomalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_rep_times)
        TextView tv_item_rep_times;
        @BindView(R.id.tv_replacement_amounts)
        TextView tv_replacement_amounts;
        @BindView(R.id.tv_item_rep_trade_type)
        TextView tv_item_rep_trade_type;
        @BindView(R.id.tv_replacement_service_charge)
        TextView tv_replacement_service_charge;
        @BindView(R.id.tv_replacement_state)
        TextView tv_replacement_state;
        @BindView(R.id.view_driver_bottom)
        View view_driver_bottom;

        public RepaymentNomalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    // view types: 2 is the header row, 0 is a plan row
    @Override
    public int getItemViewType(int position) {
            // Without a list every position gets the header type.
            if(planItems == null){
                return 2;
            }else{
                if(position == 0){
                    return 2;
                }else {
                    return 0;
                }
            }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2){
            View view = inflater.inflate(R.layout.layout_replacement_build_item_head, parent, false);
            return new RepaymentHeadViewHolder(view);
        }else if (viewType == 0){
            View view = LayoutInflater.from(context).inflate(R.layout.layout_replacement_build_item_normal, parent, false);
            return new RepaymentNomalViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof RepaymentHeadViewHolder) {
            bindHeadHolder(holder);
        }else if(holder instanceof RepaymentNomalViewHolder) {
            bindNormalHolder(holder, position);
        }
    }

    private void bindHeadHolder(RecyclerView.ViewHolder holder) {
        RepaymentHeadViewHolder mHeadHolder = (RepaymentHeadViewHolder) holder;

        // The listener is checked inside the click, so one set after binding still gets header
        // taps.
        mHeadHolder.lin_rep_detial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onHeadClick();
                }
            }
        });

    }

    // rows 0 and 1 are the header and the column row, plan items start at row 2
    private void bindNormalHolder(RecyclerView.ViewHolder holder, final int position) {
        // An exception during binding, such as a bad cast or index, is printed and the rest of
        // this row's setup is skipped.
        try{
            final RepaymentNomalViewHolder normalHolder = (RepaymentNomalViewHolder) holder;
            if (position >= 2) {
                // With three items getItemCount is 5; rows 2, 3 and 4 map to indexes 0, 1 and 2
                // and show sequence numbers 1, 2 and 3.
                final PlanItemBean planItem = planItems.get(position - 2);
                normalHolder.tv_item_rep_times.setText((position - 1) + "");
                normalHolder.tv_replacement_amounts.setText(StringUtil.formatAmountFen2Yuan(planItem.getTransferAmount()+""));
                normalHolder.tv_replacement_service_charge.setText(StringUtil.formatAmountFen2Yuan(planItem.getFee()+""));
                normalHolder.tv_replacement_state.setText(PayStatusHelper.getStatusText(planItem.getStatus()));
                normalHolder.tv_item_rep_trade_type.setText(!TextUtils.isEmpty(planItem.getMccClassId()) ? PayStatusHelper.getCardTypeName(planItem.getMccClassId()) : "--");
                // Holders are recycled, so arrows that row 1 set on this TextView must be cleared
                // for plan rows.
                normalHolder.tv_item_rep_trade_type.setCompoundDrawables(null, null, null, null);
                normalHolder.tv_item_rep_trade_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            // position - 2 is the item's index in planItems, not the adapter row.
                            listener.onItemClick(planItem, normalHolder.tv_item_rep_trade_type, position - 2);
                        }
                    }
                });

                // Only the last row, position size + 1 (4 with three items), shows the bottom
                // divider; GONE on the others frees its space.
                if (position == planItems.size() + 1) {
                    normalHolder.view_driver_bottom.setVisibility(View.VISIBLE);
                } else {
                    normalHolder.view_driver_bottom.setVisibility(View.GONE);
                }
            } else if (position == 1) {
                Drawable mDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_to_bottom_default);
                int y = mDrawable.getIntrinsicHeight();
                int x = mDrawable.getIntrinsicWidth();
                // The arrow is drawn at half its intrinsic width and full height, for example 40
                // by 40 pixels becomes 20 by 40, and is placed on both sides of the heading text.
                mDrawable.setBounds(0, 0, x / 2, y);
                normalHolder.tv_item_rep_trade_type.setCompoundDrawables(mDrawable, null, mDrawable, null);
                // Drops any click listener a recycled plan row left here, so the column heading is
                // not clickable.
                normalHolder.tv_item_rep_trade_type.setOnClickListener(null);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The header and column rows add two, so an empty list still gives 2 rows.
        return planItems.size() + 2;
    }

    @Override
    public void onClick(View v) {
        // The plan item comes from the clicked view's tag and is forwarded with no TextView and
        // index 0.
        PlanItemBean info = (PlanItemBean) v.getTag();
        listener.onItemClick(info, null, 0);
    }

}
