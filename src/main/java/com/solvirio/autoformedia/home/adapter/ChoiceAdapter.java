/*
 * Feeds a RecyclerView with one header row followed by one row per news item. Position 0 always
 * uses the header layout, which is filled from the HomeBean and ReputationBean. Positions 1 onward
 * map to mBeans at position - 1. The setters only store data and never notify, so the caller must
 * refresh the list after using them. Tapping an item row opens WebViewActivity with the article's
 * detail page and its id.
 */
package com.solvirio.autoformedia.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.solvirio.autoformedia.bean.HomeBean;
import com.solvirio.autoformedia.bean.InformationBean;
import com.solvirio.autoformedia.bean.ReputationBean;
import com.solvirio.autoformedia.webview.WebViewActivity;

import java.util.List;

public class ChoiceAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * View-type codes; they only need to differ from each other, because getItemViewType returns
     * one of them and onCreateViewHolder compares against TYPE_HEAD.
     */
    private static int TYPE_HEAD = 100;
    private static int TYPE_NORMAL = 108;
    private List<InformationBean> mBeans;
    private HomeBean mHomeBean;
    private ReputationBean mReputationBean;

    public ChoiceAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_HEAD) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.fragment_choice_head, parent, false);
            holder = new ChoiceItemViewHeadHolder(v, mContext);
        } else {
            View v = LayoutInflater.from(mContext).inflate(R.layout.news_item_layout, parent, false);
            holder = new ItemViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChoiceAdapter.ItemViewHolder) {
            ChoiceAdapter.ItemViewHolder ivh = (ChoiceAdapter.ItemViewHolder) holder;
            if (this.mBeans != null && !mBeans.isEmpty()) {
                // Shifted by one because the header takes position 0: position 1 shows
                // mBeans.get(0).
                ivh.bindView(mBeans.get(position - 1));
            }
        } else if (holder instanceof ChoiceItemViewHeadHolder) {
            ChoiceItemViewHeadHolder ivhh = (ChoiceItemViewHeadHolder) holder;
            // The header row stays empty until setHomeBean has been called; mReputationBean may
            // still be null when it is passed on.
            if (this.mHomeBean != null) {
                ivhh.bindView(mHomeBean, mReputationBean);
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        return position== 0 ? TYPE_HEAD : TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // The header is always counted: 5 beans give 6 rows, and a null or empty list gives 1 row,
        // the header alone.
        return (this.mBeans != null && !this.mBeans.isEmpty()) ? this.mBeans.size() + 1 : 1;
    }

    public void setHomeBean(HomeBean homeBean) {
        this.mHomeBean = homeBean;
    }

    public void setReputation(ReputationBean reputation) {
        this.mReputationBean = reputation;
    }

    /**
     * With isAdd the new items are appended to the list already held. Otherwise the caller's list
     * object is kept as it is, so later changes to it show up in the adapter.
     */
    public void setInformation(List<InformationBean> beans, boolean isAdd) {
        if (isAdd) {
            mBeans.addAll(beans);
        } else {
            this.mBeans = beans;
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.news_item_agree)
        TextView newsItemAgree;
        @BindView(R.id.news_item_date)
        TextView newsItemDate;
        @BindView(R.id.news_item_extra)
        TextView newsItemExtra;
        @BindView(R.id.news_item_image)
        ImageView newsItemImage;
        @BindView(R.id.news_item_reply)
        TextView newsItemReply;
        @BindView(R.id.news_item_title)
        TextView newsItemTitle;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindView(final InformationBean bean) {
            // The picture path from the bean is appended to a fixed image host, and a default
            // image is shown until loading finishes.
            Glide.with(mContext)
                    .load("http://images.carnews.example/" + bean.getPicUrl())
                    .crossFade()
                    .placeholder(R.mipmap.news_default)
                    .into(this.newsItemImage);

            this.newsItemTitle.setText(bean.getTitle());
            this.newsItemDate.setText(bean.getPublishTime());
            this.newsItemReply.setText(bean.getCommentNum());
            this.newsItemAgree.setText(bean.getReadNum());
            // The tag label is shown only for a non-empty tag. One particular tag text gets the
            // yellow background and orange text; any other tag gets the corner-shape background
            // and red text.
            if (bean.getTags() != null && !bean.getTags().isEmpty()) {
                this.newsItemExtra.setVisibility(View.VISIBLE);
                if (bean.getTags().equals("推荐")) {
                    this.newsItemExtra.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.button_right_yellow));
                    this.newsItemExtra.setTextColor(mContext.getResources().getColor(R.color.orange_500));
                } else {
                    this.newsItemExtra.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.corner_shape_bg));
                    this.newsItemExtra.setTextColor(mContext.getResources().getColor(R.color.red_pre));
                }
                // The visibility is set in both branches because holders are reused, so a row that
                // had a tag before would otherwise keep showing it.
                this.newsItemExtra.setText(bean.getTags());
            } else {
                this.newsItemExtra.setVisibility(View.GONE);
            }
            // A new listener is set on each bind, so a reused row always opens the article it
            // currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    // The detail page address is built from the article's informationId, which is
                    // also passed on its own as SUBJECTID.
                    bundle.putString("KEY_WEB_URL",
                            "http://app.carnews.example/html/home/article_detial.html?informationId="
                            + bean.getInformationId());
                    bundle.putInt(WebViewActivity.MENU_TYPE, 0);
                    bundle.putInt(WebViewActivity.SUBJECTID, bean.getInformationId());
                    bundle.putString(WebViewActivity.SUBJECTTYPE, "3");
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
