/*
 * Shows app entries in a RecyclerView, each row holding an icon and a name taken from the resource
 * ids in an AppItemBean. The constructor keeps the caller's list reference, so the row count and
 * contents follow that list. Each bind installs a click handler on the row that hands the bound
 * bean to the listener from setListener.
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
import com.valnono.haide.cardbenefit.bean.AppItemBean;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;

    private List<AppItemBean> items;

    private OnAppClickListener listener;

    public AppListAdapter(Context context, List<AppItemBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
    }

    public void setListener(OnAppClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With only one view type, onBindViewHolder can cast every holder to ItemHolder.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so the row's click handler below captures this bean; a recycled row gets a new
        // handler on every bind, which replaces the previous one.
        final AppItemBean item = this.items.get(position);
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.iv_item_app.setImageResource(item.getAppIconRes());
        itemHolder.tv_item_app.setText(context.getResources().getText(item.getAppNameRes()));
        ((View) itemHolder.tv_item_app.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the row is clicked, so a listener set after
                // binding still receives clicks; with none set, clicks are ignored.
                if (listener != null)
                    listener.onAppClick(item);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (listener != null)
            listener.onAppClick((AppItemBean) v.getTag());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // still passed so the row's layout params are resolved against it.
        View itemView = this.inflater.inflate(R.layout.layout_app_item, parent, false);
        ItemHolder itemHolder = new ItemHolder(itemView);
        return itemHolder;
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_app)
        ImageView iv_item_app;
        @BindView(R.id.tv_item_app)
        TextView tv_item_app;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnAppClickListener {
        void onAppClick(AppItemBean bean);
    }
}
