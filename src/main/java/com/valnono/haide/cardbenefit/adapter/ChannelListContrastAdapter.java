/*
 * Lays out channels side by side for comparison, one cell per channel, with a shortened name and a
 * multi-line description. Each bind first resets the name background and the two right-side views.
 * It then restyles by position: the first cell gets a left-edge background, and the last gets a
 * right-edge background with both right-side views hidden. The holder keeps the layout's own name
 * background so recycled holders can be reset.
 */
package com.valnono.haide.cardbenefit.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.bean.ChannelInfoBean;
import com.valnono.haide.cardbenefit.bean.MineItemBean;

import java.util.List;

public class ChannelListContrastAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<ChannelInfoBean> items;
    private LayoutInflater inflater;
    private Context context;
    private ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(MineItemBean repaymentTask);
    }

    public ChannelListContrastAdapter(Context context, List<ChannelInfoBean> list) {
        this.context = context;
        this.items = list;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChannelInfoBean menuItem = items.get(position);
        ItemHolder itemHolder = (ItemHolder) holder;
        String name = menuItem.getName();
        // Keeps at most five characters, so "ABCDEFG" becomes "ABCDE". Math.min keeps shorter
        // names whole and stops substring from running past the end.
        itemHolder.tv_channel_name.setText(name.substring(0, Math.min(5, name.length())));
        // Turns each two-character backslash-n sequence in the text into a real line break.
        itemHolder.tv_channel_detial.setText(menuItem.getDesc().replace("\\n","\n"));
        // This reset is needed because a recycled holder may still carry the first or last cell's
        // styling.
        itemHolder.tv_channel_name.setBackground(itemHolder.nameBackground);
        itemHolder.view_right.setVisibility(View.VISIBLE);
        itemHolder.view_gray_right.setVisibility(View.VISIBLE);
        // A single-item list takes only this branch, so its one cell keeps both right-side views
        // visible.
        if (position==0){
            itemHolder.tv_channel_name.setBackground(ContextCompat.getDrawable(context,R.drawable.channel_left_bac));
        }else if (position == items.size() - 1){
            itemHolder.tv_channel_name.setBackground(ContextCompat.getDrawable(context,R.drawable.channel_right_bac));
            itemHolder.view_right.setVisibility(View.GONE);
            itemHolder.view_gray_right.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick((MineItemBean) (v.getTag()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_channel_contrast_item, parent, false);
        ItemHolder itemHolder = new ItemHolder(view);
        return itemHolder;
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_channel_name)
        TextView tv_channel_name;
        @BindView(R.id.tv_channel_detial)
        TextView tv_channel_detial;
        @BindView(R.id.view_right)
        View view_right;
        @BindView(R.id.view_gray_right)
        View view_gray_right;
        /**
         * The background the inflated name view had, saved before any bind changes it.
         */
        Drawable nameBackground;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Captured right after binding, while the view still has its layout-defined
            // background.
            nameBackground = tv_channel_name.getBackground();
        }
    }
}
