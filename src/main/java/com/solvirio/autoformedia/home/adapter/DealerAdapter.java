/*
 * Lists dealers as one-line text rows and reports a tap as the dealer id, as a string, plus the
 * row position. The owner supplies the list through setList and the tap handler through
 * setDealerItemClickListner. Neither call refreshes the view.
 */
package com.solvirio.autoformedia.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.FreeDealerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The dealers of a special-sale activity in the sign-up drawer; a tap hands the row's index on.
 */
public class DealerAdapter extends RecyclerView.Adapter {

    public interface DealerItemClickListener {
        void onDealerItemClick(View view, String tag, int postion);
    }

    private Context mContext;
    /**
     * Empty until setList, which stores the caller's list itself. Later changes to that list
     * therefore show on the next bind.
     */
    private List<FreeDealerBean> mList = new ArrayList<>();
    private DealerItemClickListener mListener;

    public DealerAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder item = (ItemViewHolder) holder;
        final FreeDealerBean bean = mList.get(position);
        item.itemTitle.setText(bean.getDealerName());
        // mListener is used without a check, so setDealerItemClickListner must come before the
        // first tap. The id is turned into text with String.valueOf.
        item.itemView.setOnClickListener(v -> mListener.onDealerItemClick(v, String.valueOf(bean.getDealerId()), position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setList(List<FreeDealerBean> list) {
        mList = list;
    }

    public void setDealerItemClickListner(DealerItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Holder whose title field is filled by ButterKnife.bind from the inflated item_text row.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_title)
        TextView itemTitle;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
