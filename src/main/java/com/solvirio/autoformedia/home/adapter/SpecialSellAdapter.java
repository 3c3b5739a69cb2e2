/*
 * Shows special-sale activities as picture rows. Each row's image is loaded by Glide from the
 * bean's picture path appended to a fixed host prefix, with a placeholder while it loads, and the
 * title is set beside it. A tap starts SaleCarDetailActivity with the activity id and title as
 * extras. setList swaps the backing list and addList appends to it, and neither one notifies the
 * RecyclerView.
 */
package com.solvirio.autoformedia.home.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.solvirio.autoformedia.bean.SpecialSellBean;
import com.solvirio.autoformedia.home.SaleCarDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Special-sale activities; a row opens the activity's detail.
 */
public class SpecialSellAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Starts empty; after setList it is the caller's own list.
     */
    private List<SpecialSellBean> mList = new ArrayList<>();

    public SpecialSellAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_picture, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder item = (ItemViewHolder) holder;
        final SpecialSellBean bean = mList.get(position);
        Glide.with(mContext).load("http://images.carsite.example/" + bean.getPicUrl())
                .placeholder(R.mipmap.car_series_default).into(item.itemImage);
        item.itemTitle.setText(bean.getTitle());
        // The lambda captures this position's bean, and each bind replaces the listener left on a
        // recycled row.
        item.itemView.setOnClickListener(v -> {
            // SaleCarDetailActivity.ID and TITLE are both "", so the id goes under the literal "sid".
            Intent intent = new Intent(mContext, SaleCarDetailActivity.class);
            intent.putExtra("sid", bean.getActivityId());
            intent.putExtra(SaleCarDetailActivity.TITLE, bean.getTitle());
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setList(List<SpecialSellBean> list) {
        mList = list;
    }

    public void addList(List<SpecialSellBean> list) {
        // Appends in place to whatever list setList last stored, so the caller's list grows as
        // well.
        mList.addAll(list);
    }

    /**
     * An inner, non-static class, so every holder keeps a reference to its adapter.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_image)
        ImageView itemImage;
        @BindView(R.id.item_title)
        TextView itemTitle;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
