/*
 * Reuses CitySelectAdapter's rows and adds click handling on top. After the parent binds a row,
 * each row that is not of type TYPE_HEAD gets a click listener that passes its city name to the
 * listener set through setOnItemClickListener.
 */
package com.solvirio.autoformedia.praise.recycler;

import android.content.Context;
import android.view.View;

import com.solvirio.autoformedia.component.cityselect.CityItem;
import com.solvirio.autoformedia.component.cityselect.CitySelectAdapter;

import java.util.List;

/**
 * City panel: the city list of CitySelectAdapter whose current-city row and city rows hand their
 * city to the listener.
 */
public class PeaiseDrawerAddressRecycler extends CitySelectAdapter {
    /**
     * Optional; while null, the row clicks do nothing.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public PeaiseDrawerAddressRecycler(Context context, List<CityItem> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // The parent fills the row first; this method only adds the click.
        super.onBindViewHolder(holder, position);
        // mList is the parent's list, so positions match the rows the parent drew.
        final CityItem item = mList.get(position);
        // Header rows get no listener.
        if (item.type != TYPE_HEAD) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // Only the city string is passed on, not the whole CityItem.
                        mOnItemClickListener.onItemClick(v, item.city);
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String data);
    }
}
