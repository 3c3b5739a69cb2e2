/*
 * Lists car series search results as RecyclerView rows with name, category, price range and a
 * picture, and opens the series page in WebViewActivity on tap. Each bind fills the text from the
 * shared list and starts a Glide image load into the row's ImageView. It also sets a click
 * listener that builds the page request from the same item. The size argument decides whether only
 * the first three series or all of them are counted.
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

import java.util.List;

public class SearchLookingAdapter extends RecyclerView.Adapter<SearchLookingAdapter.ViewHolder> {

    private  LayoutInflater mInflater;
    private final List<SearchInquireBean.SeiresPaginationBean.DataListBean> mDatas;
    private final int mSize;
    private final Context mContext;


    public SearchLookingAdapter(int size,Context context, List<SearchInquireBean.SeiresPaginationBean.DataListBean> datats) {
        mContext=context;
        mInflater=LayoutInflater.from(context);
        this.mDatas=datats;
        mSize=size;
    }

    /**
     * For instance, size 3 with one series gives 1 row, and size 0 with eight series gives all 8.
     */
    @Override
    public int getItemCount() {
        // a size of 3 caps the list at three items
        return mSize== 3? (mDatas.size()>mSize?mSize:mDatas.size()) :mDatas.size();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view= mInflater.inflate(R.layout.activity_search_looking_listview, viewGroup, false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.lookingName.setText(mDatas.get(position).getName());
        viewHolder.lookingCategory.setText(mDatas.get(position).getCategory());
        viewHolder.lookingPriceInterval.setText(mDatas.get(position).getPriceInterval());
        // The picture path is always joined onto the image host, so the item is expected to carry
        // a relative path; the default car series image shows until the load completes.
        Glide.with(mContext)
                 .load("http://img.carsite.example/" + mDatas.get(position).getPicUrl())
                 .placeholder(R.mipmap.car_series_default)
                 .into(viewHolder.lookingPicUrl);
        viewHolder.lookingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = " http://web.carsite.example/html/car-series/carinfo_zongshu.html?serieId=";
                Intent intent = new Intent(mContext, WebViewActivity.class);
                Bundle b = new Bundle();
                // The page URL carries the series id and the item's name as the manufacturer
                // parameter.
                b.putString("KEY_WEB_URL", url+mDatas.get(position).getSeriesId()+"&manufacturer="+mDatas.get(position).getName());
                // Menu type 1 and subject type "1" go with the series id as subject, and
                // WebViewActivity receives all three in the extras bundle.
                b.putInt(WebViewActivity.MENU_TYPE, 1);
                b.putInt(WebViewActivity.SUBJECTID, mDatas.get(position).getSeriesId());
                b.putString(WebViewActivity.SUBJECTTYPE,"1");
                intent.putExtras(b);
                mContext.startActivity(intent);
            }
        });


    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.looking_picUrl)
        ImageView lookingPicUrl;
        @BindView(R.id.looking_name)
        TextView lookingName;
        @BindView(R.id.looking_category)
        TextView lookingCategory;
        @BindView(R.id.looking_priceInterval)
        TextView lookingPriceInterval;
        @BindView(R.id.looking_listview_layout)
        LinearLayout lookingLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
