/*
 * Fills a GridView with one fixed-height square-cropped ImageView per Bitmap in the caller's list.
 * The list is shared, not copied, so additions or removals by the caller show up after a
 * notifyDataSetChanged. Cells are reused through convertView.
 */
package com.solvirio.autoformedia.praise.photo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Photo grid of the review: one square cell per bitmap of the caller's list, which it keeps by
 * reference (its last entry is the "add" tile).
 */
public class AddImageGridAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<Bitmap> mList;

    public AddImageGridAdapter(Context context, ArrayList<Bitmap> list) {
        mContext = context;
        // The reference is kept, so the list must be non-null for getCount and getView.
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when entries move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(mContext);
            // 76 density-independent pixels, converted to pixels; at density 2.0 that is 152.
            int size = (int) (76 * mContext.getResources().getDisplayMetrics().density);
            // The width fills the grid column, while the height is fixed by size.
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Set on every call, because a reused view still shows the bitmap of its previous
        // position.
        imageView.setImageBitmap(mList.get(position));
        return imageView;
    }
}
