/*
 * Lists letter head rows and brand rows, each brand with a logo that Glide loads from the item's
 * img path. It also defines the ItemHolder and the TYPE_HEAD/TYPE_NORMAL values that the model and
 * series adapters reuse. A brand click hands the item's modelId, as a string, to the registered
 * listener. getHeadPosition lets a caller map a header index to the first list position of its
 * section.
 */
package com.solvirio.autoformedia.praise.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.praise.PraiseBrandImg;

import java.util.List;

/**
 * Brand panel: letter heads and brands with their logos. A brand click hands over its brand id.
 */
public class PeaiseDrawerTypeRecycler extends RecyclerView.Adapter<PeaiseDrawerTypeRecycler.ItemHolder> {
    /**
     * Row types read from each item's type field and shared by all three drawer adapters.
     */
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_NORMAL = 1;

    private Context mContext;
    private List<PraiseBrandImg> mList;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public PeaiseDrawerTypeRecycler(Context context, List<PraiseBrandImg> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ItemHolder.create(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        final PraiseBrandImg item = mList.get(position);
        holder.name.setText(item.subBrand);
        if (item.type == TYPE_NORMAL) {
            // The logo is only made visible here; head rows use their own layout, so they never
            // recycle a brand row's logo view.
            holder.logo.setVisibility(View.VISIBLE);
            // The placeholder shows while the image loads, and Glide drops an earlier load into
            // the same ImageView when a row is rebound.
            Glide.with(mContext).load("http://img.carsitecdn.example/" + item.img).placeholder(R.mipmap.car_logo_default).into(holder.logo);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The id is sent as text; for example, modelId 42 becomes "42".
                        mOnItemClickListener.onItemClick(v, String.valueOf(item.modelId));
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).type;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The first list position of the section whose rows carry headerIndex, or 0.
     */
    public int getHeadPosition(int headerIndex) {
        // Linear scan from the top, so the first row carrying the index wins. Example: if that row
        // has sectionFirstPosition 12, the result is 12; an index that no row carries gives 0, the
        // top of the list.
        for (PraiseBrandImg item : mList) {
            if (item.headerIndex == headerIndex) {
                return item.sectionFirstPosition;
            }
        }
        return 0;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String data);
    }

    /**
     * A row of the drawer lists: a section head, or an entry with its name, an optional logo and
     * an optional note.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        /**
         * Null in any layout lacking that id, since findViewById returns null; logo and info are
         * only touched on normal rows.
         */
        TextView name;
        ImageView logo;
        TextView info;

        ItemHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tv_name);
            logo = (ImageView) view.findViewById(R.id.iv_logo);
            info = (TextView) view.findViewById(R.id.tv_info);
        }

        static ItemHolder create(ViewGroup parent, int viewType) {
            // Only TYPE_HEAD picks the head layout; every other view type, TYPE_NORMAL included,
            // gets the row layout.
            int layout = viewType == TYPE_HEAD ? R.layout.item_section_head : R.layout.item_section_row;
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        }
    }
}
