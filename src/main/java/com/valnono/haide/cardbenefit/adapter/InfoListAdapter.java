/*
 * Shows a list of InfosDataBean items, each as an image loaded with Picasso and a title. Every row
 * uses one view type and one layout, and onBindViewHolder reads the bean at the row's position, so
 * the list size is the row count. The listener is passed in the constructor and receives the bean
 * when a row is tapped.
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

import com.squareup.picasso.Picasso;
import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.bean.InfosDataBean;
import com.valnono.haide.lib_common.util.TransformDpiUtils;

import java.util.List;

public class InfoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;
    private List<InfosDataBean> infos;
    private OnInfoClickListener listener;

    public InfoListAdapter(Context context, List<InfosDataBean> infos, OnInfoClickListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.infos = infos;
        this.listener = listener;
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item_app)
        ImageView iv_item_app;
        @BindView(R.id.tv_item_app)
        TextView tv_item_app;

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
        View view = inflater.inflate(R.layout.layout_app_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The bean is final so the click listener created below can capture the one bound to this
        // row.
        final InfosDataBean infoBean = infos.get(position);
        ItemHolder itemHolder = (ItemHolder) holder;
        // Both sides are converted from 50 dp to pixels, so the image is resized to a square that
        // matches the screen density; the placeholder image shows while the image loads.
        Picasso.with(context).load(infoBean.getImage()).resize(TransformDpiUtils.dip2px(context, 50.0F), TransformDpiUtils.dip2px(context, 50.0F))
                .placeholder(R.mipmap.pic_id_front).into(itemHolder.iv_item_app);
        itemHolder.tv_item_app.setText(infoBean.getTitle());

        ((View)itemHolder.tv_item_app.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is attached to the title's parent view, so a tap anywhere in that
                // container reports this row's bean.
                listener.onInfoClick(infoBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    @Override
    public void onClick(View v) {
        if(listener != null) {
            // Here the bean comes from the tapped view's tag, and it is passed on only when a
            // listener exists.
            InfosDataBean info = (InfosDataBean) v.getTag();
            listener.onInfoClick(info);
        }
    }

    public interface OnInfoClickListener {
        void onInfoClick(InfosDataBean info);
    }

}
