/*
 * Feeds a RecyclerView laid out by SuperSLiM from a flat list of SerItem. Each item's type picks
 * its layout, and at bind time its sectionManager, sectionFirstPosition and columnWidth set the
 * view's layout params. Heads show only text. Other rows show text and an image loaded by Glide,
 * and report taps with the item's brandId and current adapter position to the listener given to
 * setItemClickListener. getHeadPosition maps a section's headerIndex back to an adapter position.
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
import com.tonicartos.superslim.GridSLM;
import com.tonicartos.superslim.LinearSLM;

import java.util.ArrayList;
import java.util.List;

/**
 * Sectioned brand list: section heads, grid cells (hot series, hot brands) one column width wide,
 * and brand rows. Sections whose sectionManager is 1 are grids, the others plain lists.
 */
public class SerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are the raw values of SerItem.type, because getItemViewType returns that field
     * unchanged.
     */
    public static int TYPE_HEAD = 0;
    public static int TYPE_SERIES = 1;
    public static int TYPE_NORMAL = 2;
    public static int TYPE_BRAND = 3;

    private Context mContext;
    /**
     * Starts empty, so getItemCount is 0 until setList is called.
     */
    private List<SerItem> mList = new ArrayList<>();
    private MyItemClickListener mListener;

    public SerAdapter(Context context) {
        mContext = context;
    }

    /**
     * Stores the caller's list itself and does not notify, so the caller must refresh the adapter
     * after the swap.
     */
    public void setList(List<SerItem> list) {
        mList = list;
    }

    public void setItemClickListener(MyItemClickListener listener) {
        mListener = listener;
    }

    /**
     * The adapter position of the head whose headerIndex is headerIndex, or 0 when there is none.
     */
    public int getHeadPosition(int headerIndex) {
        // Linear scan that returns the first matching head; a head at position 0 and no match at
        // all both give 0.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isHeader && mList.get(i).headerIndex == headerIndex) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).type;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Heads get a bare holder because onBindViewHolder uses their root view directly as the
        // TextView.
        if (viewType == TYPE_HEAD) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_section_head, parent, false)) {
            };
        }
        // TYPE_NORMAL becomes a brand row, and every other non-head type, including TYPE_SERIES
        // and TYPE_BRAND, becomes a grid cell.
        int layout = viewType == TYPE_NORMAL ? R.layout.item_brand_row : R.layout.item_ser_grid;
        return new ItemViewHolder(inflater.inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final SerItem item = mList.get(position);
        View itemView = holder.itemView;
        // The params are rebuilt on every bind, so a recycled view takes its new item's section
        // manager and first position, not those of the item it showed before.
        GridSLM.LayoutParams lp = GridSLM.LayoutParams.from(itemView.getLayoutParams());
        lp.setSlm(item.sectionManager == 1 ? GridSLM.ID : LinearSLM.ID);
        lp.setFirstPosition(item.sectionFirstPosition);
        // The root of item_section_head must be a TextView, or this cast fails.
        if (item.isHeader) {
            ((TextView) itemView).setText(item.text);
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.rowText.setText(item.text);
            Glide.with(mContext).load(item.imageUrl).placeholder(R.mipmap.car_logo_default).into(itemHolder.rowImage);
            // Example: with sectionManager 1 and columnWidth 200 the cell is 200 pixels wide
            // inside a grid section; in a list section the row spans the full width.
            lp.width = item.sectionManager == 1 ? item.columnWidth : ViewGroup.LayoutParams.MATCH_PARENT;
            // Heads carry no brand, so only the other rows report clicks.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The position is read when the tap happens, because the position passed
                        // to onBindViewHolder can be stale after items move.
                        mListener.onItemClick(v, item.brandId, holder.getAdapterPosition());
                    }
                }
            });
        }
        itemView.setLayoutParams(lp);
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int brandId, int position);
    }

    /**
     * Static, so it holds no reference to the adapter; ButterKnife fills its two views in the
     * constructor.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.row_image)
        ImageView rowImage;
        @BindView(R.id.row_text)
        TextView rowText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
