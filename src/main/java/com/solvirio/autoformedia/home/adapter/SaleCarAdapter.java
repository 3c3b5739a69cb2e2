/*
 * Shows one SpecialDetailBean as a list. Position 0 is the head, built from the bean's picture,
 * title and content, and each later position is one of the bean's models. One ItemViewHolder class
 * serves both layouts. ButterKnife.bind requires all three ids, so the head layout must carry them
 * too. setBean does not refresh the view.
 */
package com.solvirio.autoformedia.home.adapter;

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
import com.solvirio.autoformedia.bean.CarModelActivityBean;
import com.solvirio.autoformedia.bean.SpecialDetailBean;

/**
 * An activity's detail: a full-width head (picture, title, text), then its models as grid cells of
 * type 108, which SaleCarDetailActivity lays out two to a row.
 */
public class SaleCarAdapter extends RecyclerView.Adapter {
    private static final int TYPE_HEAD = 107;
    private static final int TYPE_MODEL = 108;

    private Context mContext;
    private SpecialDetailBean mBean;

    public SaleCarAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the head, and every other position is a model cell.
        return position == 0 ? TYPE_HEAD : TYPE_MODEL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEAD ? R.layout.sale_car_head : R.layout.item_picture;
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder item = (ItemViewHolder) holder;
        if (position == 0) {
            Glide.with(mContext).load("http://images.carsite.example/" + mBean.getPicUrl())
                    .placeholder(R.mipmap.car_series_default).into(item.itemImage);
            item.itemTitle.setText(mBean.getTitle());
            item.itemSub.setText(mBean.getContent());
        } else {
            // The position is shifted by one because the head occupies position 0. Position 1
            // shows model 0, and position 3 shows model 2.
            CarModelActivityBean model = mBean.getModels().get(position - 1);
            Glide.with(mContext).load("http://images.carsite.example/" + model.getPicUrl())
                    .placeholder(R.mipmap.car_series_default).into(item.itemImage);
            item.itemTitle.setText(model.getName());
            // Uses the same subtitle text as CarModelAdapter's rows: guide price, then discount,
            // each in 万.
            item.itemSub.setText("指导价:" + model.getGuidePrice() + "万 优惠:" + model.getConcessionalRate() + "万");
        }
    }

    @Override
    public int getItemCount() {
        // With no bean yet the list is empty, so no bind ever reads a null mBean.
        if (mBean == null) {
            return 0;
        }
        // A bean with null models still shows its head as a single row. With 4 models there are 5
        // rows.
        return mBean.getModels() == null ? 1 : mBean.getModels().size() + 1;
    }

    /**
     * Stores the bean only. The owner must refresh the view afterwards.
     */
    public void setBean(SpecialDetailBean bean) {
        mBean = bean;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_image)
        ImageView itemImage;
        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.item_sub)
        TextView itemSub;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
