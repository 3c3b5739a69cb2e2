/*
 * Turns MyCollectNewsBean items into item_collection rows showing title, publish time and a
 * picture, with news_default as placeholder. Data comes in through the constructor's list and
 * later through setList, which does not notify the adapter, so the caller must refresh the view.
 * Holders bind their views with ButterKnife and send row taps to the single listener;
 * onBindViewHolder wires the delete taps to the same listener.
 */
package com.solvirio.autoformedia.person.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.MyCollectNewsBean;

import java.util.List;

/**
 * Rows of the collected news: picture, title and date. setList replaces or extends the list given
 * to the constructor, so it stays the caller's list. While isShow (edit mode) each row shows a
 * delete button, which reports the row's index in the list; a row tap reports its position in the
 * XRecyclerView, after the refresh header (index + 1).
 */
public class MyCollectNewsAdapter extends RecyclerView.Adapter {
    /**
     * Read only during binding. After toggling it, the caller must rebind the rows for delete
     * buttons to appear or hide.
     */
    public boolean isShow;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void setOnItemClickListener(View view, int position);

        void setDeleteListener(View view, int position);
    }

    private Context mContext;
    private List<MyCollectNewsBean> list;

    public MyCollectNewsAdapter(Context context, List<MyCollectNewsBean> list, List<Boolean> listCheck) {
        this.mContext = context;
        this.list = list;
    }

    /**
     * isAdd true appends: 10 loaded plus 10 new give 20. isAdd false replaces, leaving just the 10
     * new ones. In both cases the caller must call notifyDataSetChanged afterwards.
     */
    public void setList(List<MyCollectNewsBean> beans, boolean isAdd) {
        if (!isAdd) {
            list.clear();
        }
        list.addAll(beans);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: parent supplies the layout params, and the RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_collection, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, final int position) {
        NewsViewHolder holder = (NewsViewHolder) h;
        MyCollectNewsBean bean = list.get(position);
        holder.tvName.setText(bean.getTitle());
        // The publish time is shown exactly as the bean gives it, with no formatting.
        holder.tvDesc.setText(bean.getPublishTime());
        // picUrl is appended to a fixed image host. news_default shows until the picture loads.
        Glide.with(mContext).load("http://images.carmedia.example/" + bean.getPicUrl()).placeholder(R.mipmap.news_default).into(holder.ivPic);
        holder.tvItemDelete.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // Set on every bind with that bind's index. It stays correct only until the list changes
        // and the row is rebound.
        holder.tvItemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.setDeleteListener(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    public void setOnItemListener(OnItemClickListener onItemListener) {
        this.onItemClickListener = onItemListener;
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_item_delete)
        TextView tvItemDelete;

        public NewsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The whole row reports taps through onClick below.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (onItemClickListener != null) {
                onItemClickListener.setOnItemClickListener(view, getPosition());
            }
        }
    }
}
