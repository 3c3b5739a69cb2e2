/*
 * Lists inquiry models as one-line text rows and reports a tap as the model id, as text, plus the
 * row position. setList and setOnItemClickListner only store their arguments. The owner must
 * refresh the view after handing in a new list.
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
import com.solvirio.autoformedia.bean.InquiryModelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The models of a series in the inquiry drawer; a tap hands the row's index on.
 */
public class InquiryModelAdapter extends RecyclerView.Adapter {

    public interface ModelItemClickListener {
        void onItemClick(View view, String tag, int postion);
    }

    private Context mContext;
    /**
     * Empty until setList is called. After that it is the caller's list object itself.
     */
    private List<InquiryModelBean> mList = new ArrayList<>();
    private ModelItemClickListener mListener;

    public InquiryModelAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder item = (ItemViewHolder) holder;
        final InquiryModelBean bean = mList.get(position);
        item.itemTitle.setText(bean.getName());
        // Calls mListener without a null check, so the listener must be set before any tap. The
        // position passed is the one captured at bind time, not re-read when the tap happens.
        item.itemView.setOnClickListener(v -> mListener.onItemClick(v, String.valueOf(bean.getModelId()), position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setList(List<InquiryModelBean> list) {
        mList = list;
    }

    public void setOnItemClickListner(ModelItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Holder for item_text rows. ButterKnife.bind fills itemTitle when the holder is constructed.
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
