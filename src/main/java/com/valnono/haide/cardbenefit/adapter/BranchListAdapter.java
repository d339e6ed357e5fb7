/*
 * Lists branches by name in a RecyclerView from GetBranchBean items and lets the caller replace
 * the whole list through setItems. Each bind sets the name and puts a click handler on the text
 * view that passes the bound branch to the listener, if one is set when the click happens.
 */
package com.valnono.haide.cardbenefit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.lib_common.bean.GetBranchBean;

import java.util.ArrayList;

public class BranchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this list, and setItems may replace it again later.
     */
    private ArrayList<GetBranchBean> items = new ArrayList<>();
    private OnBranchClickListener listener;

    public BranchListAdapter(Context context, ArrayList<GetBranchBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
    }

    public void setListener(BranchListAdapter.OnBranchClickListener listener) {
        this.listener = listener;
    }

    public void setItems(ArrayList<GetBranchBean> items) {
        this.items = items;
        // Makes the RecyclerView ask for the count again and rebind every visible row, since the
        // adapter does not track which items differ between the old and new lists.
        notifyDataSetChanged();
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
        final GetBranchBean branch = this.items.get(position);
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.tv_item_friend.setText(branch.getName());
        // The handler sits on the text view rather than on its parent, so only taps on the text
        // itself are reported; a recycled row gets a new handler on each bind.
        itemHolder.tv_item_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onBranchClick(branch);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (listener != null)
            listener.onBranchClick((GetBranchBean) v.getTag());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = this.inflater.inflate(R.layout.layout_branch_item, viewGroup, false);
        BranchListAdapter.ItemHolder itemHolder = new BranchListAdapter.ItemHolder(itemView);
        return itemHolder;
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_branch)
        TextView tv_item_friend;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnBranchClickListener {
        void onBranchClick(GetBranchBean bankItemBean);
    }
}
