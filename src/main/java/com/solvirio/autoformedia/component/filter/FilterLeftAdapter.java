/*
 * RecyclerView adapter for TwoFilterView's left column. It reuses FilterAdapter's row layout but
 * hides the logo, since left entries have none. The entity passed to setSelectedEntity is drawn in
 * the accent colour, and changing it redraws every row. A tap hands the row's adapter position to
 * the registered listener.
 */
package com.solvirio.autoformedia.component.filter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvirio.autoformedia.R;

import java.util.List;

/**
 * TwoFilterView's left list: one row per entry (its type as text), the selected one in the accent
 * colour; a tap reports the row's position.
 */
public class FilterLeftAdapter extends RecyclerView.Adapter<FilterLeftAdapter.ItemViewHolder> {
    private Context mContext;
    private List<TwoFilterEntity> mList;
    /**
     * Compared by reference, so it must be the same object held in the list, and a null colours no
     * row.
     */
    private TwoFilterEntity mSelectedEntity;
    private MyItemClickListener mItemClickListener;

    public FilterLeftAdapter(Context context, List<TwoFilterEntity> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setSelectedEntity(TwoFilterEntity entity) {
        this.mSelectedEntity = entity;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_filter, parent, false);
        // Hidden once when the view is created; no bind path shows it again, so recycled rows stay
        // without a logo.
        view.findViewById(R.id.filter_item_logo).setVisibility(View.GONE);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        TwoFilterEntity entity = mList.get(position);
        holder.text.setText(entity.getType());
        holder.text.setTextColor(mContext.getResources().getColor(entity == mSelectedEntity ? R.color.colorAccent : R.color.black_p80));
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return mList == null ? 0 : mList.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView text;

        ItemViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.filter_item_text);
            // Each holder registers itself once, and the listener field is read at click time, so
            // a listener set after the rows exist still takes effect.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // The position is read at click time, not bind time, so it reflects later inserts
                // and removals. It is RecyclerView.NO_POSITION (-1) while an update waits for
                // layout.
                mItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
    }
}
