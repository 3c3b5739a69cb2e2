/*
 * Shows a column of names. The row at mPosition is drawn as selected, with a white background and
 * primary-colour text, and the other rows are grey with black text. The owner sets the names, the
 * selected index and an optional tap listener. A tap only reports its position; the highlight
 * moves only through setPosition. None of the setters refresh the view.
 */
package com.solvirio.autoformedia.home.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirio.autoformedia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Left pane of MostCarFragment: one name per row, the row at the set position highlighted.
 */
public class MostLeftAdapter extends RecyclerView.Adapter {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private Context mContext;
    private List<String> mList = new ArrayList<>();
    /**
     * Index of the highlighted row. It is 0 by default, so the first row is highlighted until
     * setPosition is called. An index outside the list highlights no row.
     */
    private int mPosition;
    private OnItemClickListener mListener;

    public MostLeftAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder item = (ItemViewHolder) holder;
        item.itemTitle.setText(mList.get(position));
        // For example, with mPosition 2, row 2 gets white and the primary colour while rows 0, 1
        // and 3 get grey and black. Both colours are set on every bind, so recycled views lose old
        // highlights.
        boolean selected = position == mPosition;
        item.itemView.setBackgroundColor(ContextCompat.getColor(mContext, selected ? R.color.white : R.color.grey_dddddd));
        item.itemTitle.setTextColor(ContextCompat.getColor(mContext, selected ? R.color.colorPrimary : R.color.black));
        // Taps before the fragment has set a listener do nothing.
        item.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setList(List<String> list) {
        mList = list;
    }

    public List<String> getList() {
        return mList;
    }

    /**
     * Only stores the index. The owner must redraw for the highlight to move.
     */
    public void setPosition(int position) {
        mPosition = position;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_title)
        TextView itemTitle;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
