/*
 * Turns a list of CollectVehicleBean into item_collection rows. onCreateViewHolder inflates a row
 * and wraps it in a VehicleViewHolder, whose views ButterKnife binds. onBindViewHolder fills them
 * from the bean at that index and wires the delete button. Row taps and delete taps both go to the
 * single OnItemClickListener, when one is set.
 */
package com.solvirio.autoformedia.person.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.CollectVehicleBean;

import java.util.List;

/**
 * Rows of the collected series: picture, name and price range. While isShow (edit mode) each row
 * shows a delete button, which reports the row's position in the list.
 */
public class CollectionVehicleAdapter extends RecyclerView.Adapter {
    /**
     * Read only during binding. After toggling it, the caller must rebind the rows, e.g. with
     * notifyDataSetChanged, for delete buttons to show or hide.
     */
    public boolean isShow;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        /**
         * Receives the tapped row view and the holder's getPosition().
         */
        void setOnItemClickListener(View view, int position);

        /**
         * Receives the delete view and the position captured when the row was bound.
         */
        void setDeleteListener(View view, int position);
    }

    private Context mContext;
    private List<CollectVehicleBean> list;

    /**
     * Stores the caller's list reference, so changes to that list appear once the adapter is
     * notified.
     */
    public CollectionVehicleAdapter(Context context, List<CollectVehicleBean> list, List<Boolean> listCheck) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: parent supplies the layout params, and the RecyclerView adds the
        // row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_collection, parent, false);
        return new VehicleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, final int position) {
        VehicleViewHolder holder = (VehicleViewHolder) h;
        CollectVehicleBean bean = list.get(position);
        holder.tvName.setText(bean.getName());
        // Price range in 万: minPrice 10.5 and maxPrice 15.8 give "10.5-15.8万".
        holder.tvDesc.setText(bean.getMinPrice() + "-" + bean.getMaxPrice() + "万");
        // picUrl is appended to a fixed image host. car_series_default stays visible until the
        // load finishes.
        Glide.with(mContext).load("http://images.carmedia.example/" + bean.getPicUrl()).placeholder(R.mipmap.car_series_default).into(holder.ivPic);
        holder.tvItemDelete.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // A fresh listener is set on each bind and holds that bind's position. It stays correct
        // only until the list changes and the row is bound again.
        holder.tvItemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.setDeleteListener(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    public void setOnItemListener(OnItemClickListener onItemListener) {
        this.onItemClickListener = onItemListener;
    }

    public class VehicleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_item_delete)
        TextView tvItemDelete;

        public VehicleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The whole row forwards taps to onClick below.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (onItemClickListener != null) {
                onItemClickListener.setOnItemClickListener(view, getPosition());
            }
        }
    }
}
