/*
 * Shows a list of MineItemBean entries as rows with an icon and a name, both taken from resource
 * ids in each bean. All rows share one view type and layout, and the row count is the size of the
 * list given to the constructor. Taps go to an OnMineClickListener that is set later through
 * setListener.
 */
package com.valnono.haide.cardbenefit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.bean.MineItemBean;

import java.util.ArrayList;
import java.util.List;

public class MineListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The empty list is replaced by the constructor argument, so the adapter shows whatever list
     * the caller passed.
     */
    private List<MineItemBean> items = new ArrayList<>();
    private OnMineClickListener listener;

    public MineListAdapter(Context context, List<MineItemBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item_mine)
        ImageView iv_item_mine;
        @BindView(R.id.tv_item_mine)
        TextView tv_item_mine;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_mine_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MineItemBean mineItem = items.get(position);
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.iv_item_mine.setImageResource(mineItem.getMineIconRes());
        // getMineNameRes is a string resource id, resolved through the context's resources to the
        // displayed text; getMineIconRes likewise is a drawable resource id.
        itemHolder.tv_item_mine.setText(context.getResources().getText(mineItem.getMineNameRes()));

        ((View)itemHolder.tv_item_mine.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so rows bound before setListener still report
                // clicks once it is set; until then taps do nothing.
                if(listener != null) {
                    listener.onMineItemClick(mineItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        if(listener != null) {
            // The bean is taken from the tapped view's tag rather than from a bound row.
            MineItemBean info = (MineItemBean) v.getTag();
            listener.onMineItemClick(info);
        }
    }

    public interface OnMineClickListener {
        void onMineItemClick(MineItemBean info);
    }

    public void setListener(OnMineClickListener listener) {
        this.listener = listener;
    }

}
