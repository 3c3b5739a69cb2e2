/*
 * Lists manufacturer head rows and series rows in the order of the given list, building each row
 * through PeaiseDrawerTypeRecycler.ItemHolder by the item's type. Only TYPE_NORMAL rows react to
 * clicks, passing their subBrand to the listener registered with setOnItemClickListener. The
 * listener is looked up at click time, so it may be set after binding.
 */
package com.solvirio.autoformedia.praise.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.solvirio.autoformedia.praise.PraiseBrandItem;

import java.util.List;

/**
 * Series panel: manufacturer heads and their series. A series click hands over the series name,
 * which PraiseActivity both shows and sends as the series to model/getModels.
 */
public class PeaiseDrawerSeriesRecycler extends RecyclerView.Adapter<PeaiseDrawerTypeRecycler.ItemHolder> {
    /**
     * Held by reference: changes to the caller's list show only after the adapter is notified.
     */
    private List<PraiseBrandItem> mList;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public PeaiseDrawerSeriesRecycler(Context context, List<PraiseBrandItem> list) {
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
        // Head rows keep no click listener; since heads and series rows have separate view types,
        // a head never reuses a series row's holder or its listener.
        if (item.type == PeaiseDrawerTypeRecycler.TYPE_NORMAL) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, item.subBrand);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type picks the layout in ItemHolder.create: TYPE_HEAD gives a head, and any
        // other value gives a normal row.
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
        void onItemClick(View view, String data);
    }
}
