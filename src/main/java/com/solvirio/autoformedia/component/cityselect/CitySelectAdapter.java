/*
 * Shows a CityItem list with one TextView per row, where the item's type picks the layout: heads
 * use the section-head layout, while the top and city rows use the row layout. getHeadPosition
 * turns a header index into its section's first list position.
 */
package com.solvirio.autoformedia.component.cityselect;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvirio.autoformedia.R;

import java.util.List;

/**
 * City list built by CityProvider: the current city on top, then letter heads and their cities.
 */
public class CitySelectAdapter extends RecyclerView.Adapter<CitySelectAdapter.ItemHolder> {

    public static int TYPE_TOP = 0;
    public static int TYPE_HEAD = 1;
    public static int TYPE_ITEM = 2;

    protected List<CityItem> mList;

    public CitySelectAdapter(Context context, List<CityItem> list) {
        mList = list;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only TYPE_HEAD gets the head layout, and TYPE_TOP shares the row layout with TYPE_ITEM.
        // Since ItemHolder looks up tv_name, both layouts must contain that id.
        int layout = viewType == TYPE_HEAD ? R.layout.item_section_head : R.layout.item_section_row;
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        CityItem item = mList.get(position);
        // The top row gets a prefix, so city 杭州 shows as 当前城市: 杭州, while heads and cities show the
        // bare text.
        holder.name.setText(item.type == TYPE_TOP ? "当前城市: " + item.city : item.city);
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).type;
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return mList == null ? 0 : mList.size();
    }

    /**
     * The first list position of the section whose rows carry headerIndex, or 0.
     */
    public int getHeadPosition(int headerIndex) {
        // Scans from the start and returns on the first match, so the cost grows with the list
        // length.
        for (CityItem item : mList) {
            if (item.headerIndex == headerIndex) {
                return item.sectionFirstPosition;
            }
        }
        return 0;
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        TextView name;

        public ItemHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
