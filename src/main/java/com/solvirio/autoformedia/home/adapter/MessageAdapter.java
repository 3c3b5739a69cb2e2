/*
 * Lists messages with an unread marker, a title and a creation time, and reports a tap as the
 * message id plus the row position. setBeans either appends a page or swaps in a whole list.
 * getBeans exposes the live list. clearReadStatus flags every held message as read and redraws.
 * clearReadStatus is the only method here that refreshes the view.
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
import com.solvirio.autoformedia.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's messages; an unread one shows a dot. A tap hands on the message id.
 */
public class MessageAdapter extends RecyclerView.Adapter {

    public interface OnItemClickListener {
        void onItemClick(View view, int messageId, int position);
    }

    private Context mContext;
    /**
     * Starts as an empty ArrayList. After setBeans(list, false) it is the caller's list, so later
     * appends go into that list.
     */
    private List<MessageBean> mBeans = new ArrayList<>();
    private OnItemClickListener mListener;

    public MessageAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.message_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder item = (ItemViewHolder) holder;
        final MessageBean bean = mBeans.get(position);
        // readFlag 0 shows the dot, and any other value hides it. INVISIBLE, unlike GONE, keeps
        // the dot's space in the row.
        item.messageUnread.setVisibility(bean.getReadFlag() == 0 ? View.VISIBLE : View.INVISIBLE);
        item.messageTitle.setText(bean.getTitle());
        item.messageDate.setText(bean.getCreateTime());
        // The listener is called without a check, so setItemClickListener must run before any tap.
        item.itemView.setOnClickListener(v -> mListener.onItemClick(v, bean.getMessageId(), position));
    }

    @Override
    public int getItemCount() {
        return mBeans.size();
    }

    public List<MessageBean> getBeans() {
        return mBeans;
    }

    /**
     * isAdd true appends; false takes the given list.
     */
    public void setBeans(List<MessageBean> beans, boolean isAdd) {
        // For example, 10 held messages plus a page of 10 with isAdd true give 20 rows. isAdd
        // false gives exactly the new list. Neither path notifies the view.
        if (isAdd) {
            mBeans.addAll(beans);
        } else {
            mBeans = beans;
        }
    }

    /**
     * Marks every message read and redraws.
     */
    public void clearReadStatus() {
        for (MessageBean bean : mBeans) {
            // Setting the flag to 1 makes onBindViewHolder hide every dot on the redraw below.
            bean.setReadFlag(1);
        }
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.message_unread)
        View messageUnread;
        @BindView(R.id.message_title)
        TextView messageTitle;
        @BindView(R.id.message_date)
        TextView messageDate;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
