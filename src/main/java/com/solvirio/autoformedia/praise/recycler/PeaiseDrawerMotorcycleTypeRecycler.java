/*
 * Shows a flat list of head rows and model rows, choosing each row's layout from the item's type
 * through the shared ItemHolder of PeaiseDrawerTypeRecycler. Model rows show the "停售" note only
 * when saleStatus is 1. When clicked, a model row passes its subBrand and modelId to the listener
 * set with setOnItemClickListener.
 */
package com.solvirio.autoformedia.praise.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.solvirio.autoformedia.praise.PraiseBrandItem;

import java.util.List;

/**
 * Model panel: heads by model info and their models, a model no longer sold marked "停售". A model
 * click hands over its name and id.
 */
public class PeaiseDrawerMotorcycleTypeRecycler extends RecyclerView.Adapter<PeaiseDrawerTypeRecycler.ItemHolder> {
    /**
     * Held by reference, not copied, so the caller must notify the adapter after changing the
     * list.
     */
    private List<PraiseBrandItem> mList;
    /**
     * Read at click time, so a listener set after rows are bound still receives their clicks;
     * while null, clicks do nothing.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public PeaiseDrawerMotorcycleTypeRecycler(Context context, List<PraiseBrandItem> list) {
        mList = list;
    }

    @Override
    public PeaiseDrawerTypeRecycler.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return PeaiseDrawerTypeRecycler.ItemHolder.create(parent, viewType);
    }

    @Override
    public void onBindViewHolder(PeaiseDrawerTypeRecycler.ItemHolder holder, int position) {
        final PraiseBrandItem item = mList.get(position);
        holder.name.setText(item.subBrand);
        // Head rows get no click listener; they never reuse a model row's holder, because
        // getItemViewType keeps the two types apart.
        if (item.type == PeaiseDrawerTypeRecycler.TYPE_NORMAL) {
            holder.info.setText("停售");
            // The note is set on every bind but hidden unless saleStatus is 1, so a recycled row
            // never keeps another model's note.
            holder.info.setVisibility(item.saleStatus == 1 ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, item.subBrand, item.modelId);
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

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String data, int modleId);
    }
}
