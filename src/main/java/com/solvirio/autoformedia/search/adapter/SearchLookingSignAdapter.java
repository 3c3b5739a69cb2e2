/*
 * Shows the rows built by LookingProvider: TYPE_HEAD rows as plain text heads, and TYPE_ITEM rows
 * with the series name and a picture loaded by Glide. The list is held by reference, so after
 * LookingProvider.refreshData the caller must notify this adapter. A click on a series row passes
 * that row's series bean to the listener set with setOnItemClickListener, which is read at click
 * time.
 */
package com.solvirio.autoformedia.search.adapter;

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
import com.solvirio.autoformedia.bean.SearchInquireBean;
import com.solvirio.autoformedia.search.LookingProvider;

import java.util.List;

/**
 * The series of a brand search under their automaker heads, all of them (this section shows no
 * "more" link). A tap on a series hands its bean to the listener.
 */
public class SearchLookingSignAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must match the type values that LookingProvider writes into each row.
     */
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_ITEM = 1;

    private final Context mContext;
    private final List<LookingProvider.LookingItem> mDatas;
    private OnRecyclerViewItemClickListener mListener;

    public SearchLookingSignAdapter(int size, Context context, List<LookingProvider.LookingItem> datas) {
        mContext = context;
        mDatas = datas;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position).type;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_HEAD) {
            // RecyclerView.ViewHolder is abstract, so heads use an empty anonymous subclass;
            // binding them needs only itemView.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_section_head, parent, false)) {
            };
        }
        return new ViewHolder(inflater.inflate(R.layout.item_brand_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LookingProvider.LookingItem item = mDatas.get(position);
        if (item.type == TYPE_HEAD) {
            ((TextView) holder.itemView).setText(item.text);
            // Returning here skips the bean, which head rows do not have.
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.rowText.setText(item.text);
        // The picture path is appended to a fixed host, and the placeholder shows until the load
        // ends.
        Glide.with(mContext)
                .load("http://img.carsite.example/" + item.bean.getPicUrl())
                .placeholder(R.mipmap.car_series_default)
                .into(viewHolder.rowImage);
        // Set again on every bind, so a recycled row always reports its current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(view, item.bean);
                }
            }
        });
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, SearchInquireBean.AutomakerListBean.SeriesListBean data);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.row_image)
        ImageView rowImage;
        @BindView(R.id.row_text)
        TextView rowText;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
