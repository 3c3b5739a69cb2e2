/*
 * Lists dealers in a RecyclerView, reusing PeaiseDrawerTypeRecycler's row holder. Each row shows
 * the dealer's short name, with its address in the info line. A click passes the whole DealerBean
 * to the optional listener. The list is kept by reference and may be null, which gives zero rows.
 */
package com.solvirio.autoformedia.praise.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.View;

import com.solvirio.autoformedia.bean.DealerBean;

import java.util.List;

/**
 * Dealer panel: one row per dealer (short name and address); a click hands over the dealer.
 */
public class PeaiseDrawerDealerRecycler extends RecyclerView.Adapter<PeaiseDrawerTypeRecycler.ItemHolder> {
    private List<DealerBean> mList;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public PeaiseDrawerDealerRecycler(Context context, List<DealerBean> list) {
        // Holds the given list by reference.
        mList = list;
    }

    @Override
    public PeaiseDrawerTypeRecycler.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row is built as TYPE_NORMAL, whatever viewType is.
        return PeaiseDrawerTypeRecycler.ItemHolder.create(parent, PeaiseDrawerTypeRecycler.TYPE_NORMAL);
    }

    @Override
    public void onBindViewHolder(PeaiseDrawerTypeRecycler.ItemHolder holder, int position) {
        final DealerBean item = mList.get(position);
        holder.name.setText(item.getShortName());
        holder.info.setText(item.getAddress());
        // The info line is set visible on every bind, so the address shows whatever visibility the
        // shared holder starts with.
        holder.info.setVisibility(View.VISIBLE);
        // A new listener on every bind, capturing this row's bean, so a recycled row reports its
        // current dealer.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The whole bean is passed on, so the receiver gets more than the name shown.
                    mOnItemClickListener.onItemClick(v, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The server's answer is passed on unchecked, so the list may be null.
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Gets the clicked row view and its dealer.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, DealerBean data);
    }
}
