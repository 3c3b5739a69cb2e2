/*
 * Lists forum search results as RecyclerView rows showing title, board, last-modified day, read
 * count and comment count. Rows are not clickable here; each bind only copies fields of the list
 * item into the holder's text views. A static helper turns the timestamp into a year-month-day
 * string.
 */
package com.solvirio.autoformedia.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.SearchInquireBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SearchForumAdapter extends RecyclerView.Adapter<SearchForumAdapter.ViewHolder> {

    private  LayoutInflater mInflater;
    private final List<SearchInquireBean.ForumPaginationBean.DataListBean> mDatas;
    private final int mSize;
    public SearchForumAdapter(int size,Context context, List<SearchInquireBean.ForumPaginationBean.DataListBean> datats) {
        mInflater=LayoutInflater.from(context);
        this.mDatas=datats;
        mSize=size;
    }

    /**
     * With a size of 3 and ten posts the count is 3; with any other size, such as 10, every post
     * is shown.
     */
    @Override
    public int getItemCount() {
        // a size of 3 caps the list at three items
        return mSize== 3? (mDatas.size()>mSize?mSize:mDatas.size()) :mDatas.size();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view= mInflater.inflate(R.layout.activity_search_forum_listview, viewGroup, false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
        }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.forumTitle.setText(mDatas.get(position).getTitle());
        viewHolder.forumPlate.setText(mDatas.get(position).getPlate());
        viewHolder.forumModifytime.setText(getDateToString(mDatas.get(position).getModifyTime()));
        // Prefixing the empty string turns the numeric count into text, so setText shows the
        // number instead of treating it as a string resource id.
        viewHolder.forumReadnum.setText(""+mDatas.get(position).getReadNum());
        viewHolder.forumCommentnum.setText(""+mDatas.get(position).getCommentNum());
    }
    /**
     * Treats time as milliseconds since the epoch and formats it in the device's default time zone
     * and locale, building a new formatter on each call.
     */
    public static String getDateToString(long time) {
        Date d=new Date(time);
        SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(d);}

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.forum_title)
        TextView forumTitle;
        @BindView(R.id.forum_plate)
        TextView forumPlate;
        @BindView(R.id.forum_modifytime)
        TextView forumModifytime;
        @BindView(R.id.forum_readnum)
        TextView forumReadnum;
        @BindView(R.id.forum_commentnum)
        TextView forumCommentnum;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
