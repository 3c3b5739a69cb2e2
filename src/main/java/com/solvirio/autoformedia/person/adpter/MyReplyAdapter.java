/*
 * Shows the user's replies as a RecyclerView list, one item_forum_post row per MyReplyBean. Each
 * ReplyViewHolder binds its three TextViews when it is created and makes its whole row clickable.
 * onBindViewHolder fills them from the bean at that position. A click reaches the optional
 * listener set through setOnItemListener, with the holder's position. The list comes from setList
 * and is held by reference; with none set, the adapter reports no rows.
 */
package com.solvirio.autoformedia.person.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.MyReplyBean;

import java.util.List;

/**
 * Rows of the user's forum replies: thread subject, the reply, the quoted text, floor and date.
 */
public class MyReplyAdapter extends RecyclerView.Adapter {
    /**
     * Optional; while null, row clicks are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void setOnItemClickListener(View view, int position);
    }

    private Context mContext;
    private List<MyReplyBean> list;

    public MyReplyAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Stores the reference only; the RecyclerView is not told, so a redraw needs a notify call
     * from the caller.
     */
    public void setList(List<MyReplyBean> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_forum_post, parent, false);
        return new ReplyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        // The cast holds because onCreateViewHolder only ever returns ReplyViewHolder.
        ReplyViewHolder holder = (ReplyViewHolder) h;
        // list is non-null here, since with a null list getItemCount is 0 and no row is bound.
        MyReplyBean bean = list.get(position);
        holder.tvSubject.setText(bean.getSubject());
        holder.tvContent.setText(bean.getMessage());
        // Joins the floor and a fixed suffix, two spaces, the reply, two spaces, and the date;
        // floor 3 gives the text "3" plus the suffix at the start.
        holder.tvInfo.setText(bean.getFloor() + "楼  " + bean.getReply() + "  " + bean.getUpdatedate());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setOnItemListener(OnItemClickListener onItemListener) {
        this.onItemClickListener = onItemListener;
    }

    public class ReplyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_subject)
        TextView tvSubject;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_info)
        TextView tvInfo;

        public ReplyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The listener is attached once per holder, not per bind, so a recycled row keeps it
            // and asks for its position only at click time.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (onItemClickListener != null) {
                // The position comes from getPosition when the click happens, so it follows the
                // row's current place rather than its place when bound.
                onItemClickListener.setOnItemClickListener(view, getPosition());
            }
        }
    }
}
