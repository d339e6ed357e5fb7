/*
 * Lists payment channels for single selection, with the same toggle scheme as the card list:
 * selectedPosition holds the chosen index or -1. Each bind sets its row's checkbox from that
 * index, and a tap on a row flips the selection and notifies OnChannelSelectListener. After every
 * tap all rows are rebound so that only one checkbox stays checked.
 */
package com.valnono.haide.cardbenefit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.bean.ChannelInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择渠道适配器
 *
 */
public class SelectChannelListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "SelectChannelListAdapter";
    private Context context;
    private LayoutInflater inflater;
    private List<ChannelInfoBean> channels = new ArrayList<>();
    private OnChannelSelectListener listener;
    /**
     * -1 means no channel is selected. It is an index into channels and is not adjusted if that
     * list changes.
     */
    int selectedPosition = -1;

    public SelectChannelListAdapter(Context context, List<ChannelInfoBean> cards) {
        this.context = context;
        this.channels = cards;
        inflater = LayoutInflater.from(this.context);
    }

    public void setChannelSelectListener(OnChannelSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null channel list throws here, as no check is made.
        return channels.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // The switch has only a default branch, so every position gets type 2.
        switch (position) {
            default:
                viewType = 2;
                break;
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChanneltHeadViewHolder) {
            bindChannelHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            View view = inflater.inflate(R.layout.layout_select_channel_item, parent, false);
            RecyclerView.ViewHolder holder = new ChanneltHeadViewHolder(view);
            return holder;
        }
        // Not reached, because every row is type 2.
        return null;
    }

    private void bindChannelHolder(final RecyclerView.ViewHolder holder, final int posotion) {
        final ChannelInfoBean channel = channels.get(posotion);
        final ChanneltHeadViewHolder channelHolder = (ChanneltHeadViewHolder) holder;
        // Set on every bind so that a recycled row does not keep another row's checked state.
        channelHolder.check_channel.setChecked(selectedPosition == posotion);    // 动态控制 checkbutton 的（false/true）
        channelHolder.tv_channel_name.setText(channel.getName());
        // Turns the two-character sequence backslash-n in the description into real line breaks;
        // "Fast\\nLow fee" shows on two lines.
        channelHolder.tv_channel_detial.setText(channel.getDesc().replace("\\n", "\n"));
        channelHolder.lin_channel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A checked row is deselected and the listener gets null; otherwise this row
                // becomes the only selection and its channel is reported.
                if (channelHolder.check_channel.isChecked()) {
                    // 取消选中
                    selectedPosition = -1;
                    if (listener != null) {
                        listener.onChannelSelected(null);
                    }
                } else {
                    selectedPosition = posotion;
                    if (listener != null) {
                        listener.onChannelSelected(channel);
                    }
                }
                // Rebinding every row clears the checkbox of the previously selected row.
                notifyDataSetChanged();
            }
        });

    }

    public static class ChanneltHeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_channel_name)
        TextView tv_channel_name;
        @BindView(R.id.tv_channel_detial)
        TextView tv_channel_detial;
        @BindView(R.id.check_channel)
        CheckBox check_channel;
        @BindView(R.id.lin_channel)
        LinearLayout lin_channel;

        public ChanneltHeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 选择渠道的回调接口
     */
    public interface OnChannelSelectListener {
        /**
         * channel is null when the user deselects the current channel.
         */
        void onChannelSelected(ChannelInfoBean channel);
    }
}
