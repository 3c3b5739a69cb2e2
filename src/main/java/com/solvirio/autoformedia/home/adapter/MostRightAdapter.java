/*
 * Shows car series as picture rows with a name and a price range from min to max, and reports a
 * tap as the row position only. The owner fills the list with setList, can read it back with
 * getList, and sets the tap listener. setList does not refresh the view.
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
import com.solvirio.autoformedia.bean.MostSeriesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Right pane of MostCarFragment: the series of the chosen entry, with picture and price range.
 */
public class MostRightAdapter extends RecyclerView.Adapter {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private Context mContext;
    /**
     * Empty until setList is called. After that it is the caller's list object itself, which
     * getList returns.
     */
    private List<MostSeriesBean> mList = new ArrayList<>();
    private OnItemClickListener mListener;

    public MostRightAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_picture, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder item = (ItemViewHolder) holder;
        MostSeriesBean bean = mList.get(position);
        // The picture path is appended to a fixed image host, with a placeholder shown until the
        // image loads.
        Glide.with(mContext).load("http://images.carsite.example/" + bean.getPicUrl())
                .placeholder(R.mipmap.car_series_default).into(item.itemImage);
        item.itemTitle.setText(bean.getName());
        // For example, a min of 12.8 and a max of 20.5 show as 12.8-20.5万.
        item.itemSub.setText(bean.getMinPrice() + "-" + bean.getMaxPrice() + "万");
        // Unlike in MostLeftAdapter, mListener is used without a check, so the listener must be
        // set before any tap. Only the bound position is passed.
        item.itemView.setOnClickListener(v -> mListener.onItemClick(v, position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setList(List<MostSeriesBean> list) {
        mList = list;
    }

    public List<MostSeriesBean> getList() {
        return mList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Holder for item_picture rows. ButterKnife.bind fills its three views.
     */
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
