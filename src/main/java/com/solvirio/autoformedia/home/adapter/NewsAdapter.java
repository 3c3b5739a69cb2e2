/*
 * Shows a flat list of news items, one row layout per entry, and opens the article page in
 * WebViewActivity when a row is tapped. Rows map one to one onto mBeans, so getItemCount,
 * onBindViewHolder and the click handler all index the same list. setBeans either appends a page
 * or swaps in a new list.
 */
package com.solvirio.autoformedia.home.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.solvirio.autoformedia.bean.InformationBean;
import com.solvirio.autoformedia.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Starts empty. After setBeans with isAdd false, this is the caller's own list object, shared
     * with the caller.
     */
    private List<InformationBean> mBeans = new ArrayList<>();

    public NewsAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.news_item_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder item = (ItemViewHolder) holder;
            if (mBeans != null && !mBeans.isEmpty()) {
                // With zero beans, getItemCount is 0, so no row reaches this bind.
                item.bindView(mBeans.get(position));
            }

            // The listener reads mBeans at click time, using the position captured at bind, so it
            // opens whichever bean then sits at that index.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("KEY_WEB_URL", "http://app.carsite.example/html/home/article_detial.html?informationId=" + mBeans.get(position).getInformationId());
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mBeans.size();
    }

    /**
     * Returns the live list rather than a copy, so changes made through it change what the adapter
     * shows.
     */
    public List<InformationBean> getBeans() {
        return mBeans;
    }

    /**
     * When isAdd is true, the page is appended in place, so a list shared with a caller grows too;
     * when false, the given list becomes the backing list.
     */
    public void setBeans(List<InformationBean> beans, boolean isAdd) {
        if (isAdd) {
            mBeans.addAll(beans);
        } else {
            mBeans = beans;
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.news_item_image)
        ImageView newsItemImage;
        @BindView(R.id.news_item_title)
        TextView newsItemTitle;
        @BindView(R.id.news_item_extra)
        TextView newsItemExtra;
        @BindView(R.id.news_item_date)
        TextView newsItemDate;
        @BindView(R.id.news_item_agree)
        TextView newsItemAgree;
        @BindView(R.id.news_item_reply)
        TextView newsItemReply;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindView(InformationBean bean) {
            String url = bean.getPicUrl();
            // A relative picture path gets the image host prepended; a null path stays null.
            if (url != null && !url.startsWith("http")) {
                url = "http://images.carsite.example/" + bean.getPicUrl();
            }
            Glide.with(mContext).load(url).crossFade().placeholder(R.mipmap.news_default).into(newsItemImage);
            newsItemTitle.setText(bean.getTitle());
            newsItemDate.setText(bean.getPublishTime());
            newsItemReply.setText(bean.getCommentNum());
            newsItemAgree.setText(bean.getReadNum());
        }
    }
}
