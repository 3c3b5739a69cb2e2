/*
 * Lists article search results as RecyclerView rows with title, category, date, read and comment
 * counts and a picture, and opens the article in WebViewActivity on tap. Binding takes every value
 * from the shared result list at the row's position, resolves the picture address, hands it to
 * Glide, and attaches a click listener. The item count follows the same size rule as the other
 * search adapters, trimming to three only when size is 3.
 */
package com.solvirio.autoformedia.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.SearchInquireBean;
import com.solvirio.autoformedia.webview.WebViewActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SearchMessageAdapter extends RecyclerView.Adapter<SearchMessageAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private final List<SearchInquireBean.InfoPaginationBean.DataListBean> mDatas;
    private final int mSize;
    private final Context mContext;
    private  String url;
    public SearchMessageAdapter(int size,Context context, List<SearchInquireBean.InfoPaginationBean.DataListBean> datats) {
        mInflater=LayoutInflater.from(context);
        this.mDatas=datats;
        mContext=context;
        mSize=size;
    }

    /**
     * For example, size 3 with four articles gives 3 rows, while size 20 with four articles gives
     * 4.
     */
    @Override
    public int getItemCount() {
        // a size of 3 caps the list at three items
        return mSize== 3? (mDatas.size()>mSize?mSize:mDatas.size()) :mDatas.size();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view= mInflater.inflate(R.layout.activity_search_message_listview, viewGroup, false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
        }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.messageTitle.setText(mDatas.get(position).getTitle());
        viewHolder.messageCategory.setText(mDatas.get(position).getCategory());
        // The modify time is shown as a year-month-day string built by the static helper below.
        viewHolder.messageModifyTime.setText(getDateToString(mDatas.get(position).getModifyTime()));
        // Counts are concatenated onto an empty string so that setText's int overload, which takes
        // a string resource id, is not used.
        viewHolder.messageReadNum.setText(""+mDatas.get(position).getReadNum());
        viewHolder.messageCommentNum.setText(""+mDatas.get(position).getCommentNum());
        // This local, not the url field, holds the picture address for this row.
        String url = mDatas.get(position).getPicUrl();
        // relative picture paths are served from the image host
        if(url != null && !url.startsWith("http")) {
            // A path such as "a/b.jpg" becomes the image host plus "a/b.jpg". A value starting
            // with "http" loads as is, and a null is passed to Glide unchanged.
            url = "http://img.carsite.example/" + mDatas.get(position).getPicUrl();
        }
        // The default car series image stands in while the picture loads.
        Glide.with(mContext)
                 .load(url)
                 .placeholder(R.mipmap.car_series_default)
                 .into(viewHolder.messagePicurl);
        // The listener keeps the bind-time position and sends the article id both inside the page
        // URL and as the subject, with menu type 0 and subject type "3".
        viewHolder.messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "http://web.carsite.example/html/home/article_detial.html?informationId=";
                Intent intent=new Intent(mContext, WebViewActivity.class);
                Bundle b = new Bundle();
                b.putString("KEY_WEB_URL", url+mDatas.get(position).getInfoId());
                b.putInt(WebViewActivity.MENU_TYPE, 0);
                b.putInt(WebViewActivity.SUBJECTID, mDatas.get(position).getInfoId());
                b.putString(WebViewActivity.SUBJECTTYPE,"3");
                intent.putExtras(b);
                mContext.startActivity(intent);
            }
        });
    }
    /**
     * Does the same conversion as the forum adapter: millisecond epoch time in the default time
     * zone and locale, with a fresh formatter per call.
     */
    public static String getDateToString(long time) {
        Date d=new Date(time);
        SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(d);}

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.message_picurl)
        ImageView messagePicurl;
        @BindView(R.id.message_title)
        TextView messageTitle;
        @BindView(R.id.message_category)
        TextView messageCategory;
        @BindView(R.id.message_modifytime)
        TextView messageModifyTime;
        @BindView(R.id.message_readnum)
        TextView messageReadNum;
        @BindView(R.id.message_commentnum)
        TextView messageCommentNum;
        @BindView(R.id.message_listview_layout)
        LinearLayout messageLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
