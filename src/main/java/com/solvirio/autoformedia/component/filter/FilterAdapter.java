/*
 * Backs an AdapterView list of FilterEntity rows for one tab. The tab number is only stored and
 * handed back by getTab. The caller marks a choice with setSelectedEntity, which redraws every row
 * so the old choice loses the accent colour and the new one gains it.
 */
package com.solvirio.autoformedia.component.filter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solvirio.autoformedia.R;

import java.util.List;

/**
 * Rows of one filter tab: each entry's text, the selected entry in the accent colour, and the logo
 * of an entry that has one (brands).
 */
public class FilterAdapter extends BaseAdapter {
    private Context mContext;
    private List<FilterEntity> mList;
    private int mTab;
    /**
     * Matched by reference, not equals, so the selected entity must be the same object held in the
     * list, and an equal copy stays uncoloured. A null selects no row.
     */
    private FilterEntity mSelectedEntity;

    public FilterAdapter(Context context, List<FilterEntity> list) {
        // The two-argument form gives tab 0.
        this(context, list, 0);
    }

    public FilterAdapter(Context context, List<FilterEntity> list, int tab) {
        this.mContext = context;
        this.mList = list;
        this.mTab = tab;
    }

    public int getTab() {
        return mTab;
    }

    public void setSelectedEntity(FilterEntity entity) {
        this.mSelectedEntity = entity;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public FilterEntity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, and both child views are looked up again on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_filter, parent, false);
        }
        FilterEntity entity = mList.get(position);
        TextView text = convertView.findViewById(R.id.filter_item_text);
        ImageView logo = convertView.findViewById(R.id.filter_item_logo);
        text.setText(entity.getValue());
        // Colour is set for every row, so a recycled row that was once selected goes back to
        // black_p80.
        text.setTextColor(mContext.getResources().getColor(entity == mSelectedEntity ? R.color.colorAccent : R.color.black_p80));
        // A null or empty logo hides the image. Visibility is set both ways because a recycled row
        // may still show a previous brand's logo.
        if (TextUtils.isEmpty(entity.getLogoUrl())) {
            logo.setVisibility(View.GONE);
        } else {
            logo.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(entity.getLogoUrl()).placeholder(R.mipmap.car_logo_default).into(logo);
        }
        return convertView;
    }
}
