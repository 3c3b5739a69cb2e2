/*
 * Shows dealer search results as RecyclerView rows of short name and address, and opens a dealer
 * web page when a row is tapped. The adapter inflates one row layout per holder, and the holder
 * binds its views by id through ButterKnife. Each bind fills the text from the shared result list
 * and installs a click listener. The row count depends on the size passed in, so the same list can
 * be shown either trimmed or in full.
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

import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.SearchInquireBean;
import com.solvirio.autoformedia.webview.WebViewActivity;

import java.util.List;

public class SearchDealerAdapter extends RecyclerView.Adapter<SearchDealerAdapter.ViewHolder> {

    private  LayoutInflater mInflater;
    private final List<SearchInquireBean.DealerPaginationBean.DataListBean> mDatas;
    private final Context mContext;
    private final int mSize;
    /**
     * The list is held by reference, so changes the caller makes to it show up on the next count
     * or bind.
     */
    public SearchDealerAdapter(int size,Context context, List<SearchInquireBean.DealerPaginationBean.DataListBean> datats) {
        this.mContext=context;
        mInflater=LayoutInflater.from(context);
        this.mDatas=datats;
        mSize=size;
    }

    /**
     * Any size other than 3 shows the whole list; with size 3, five dealers give 3 rows and two
     * dealers give 2.
     */
    @Override
    public int getItemCount() {
        // a size of 3 caps the list at three items
        return mSize== 3? (mDatas.size()>mSize?mSize:mDatas.size()) :mDatas.size();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view= mInflater.inflate(R.layout.activity_search_dealer_listview, viewGroup, false);
                ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
        }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.dealerShortName.setText(mDatas.get(position).getShortName());
        viewHolder.dealerAddress.setText(mDatas.get(position).getAddress());
        // The listener reads the dealer at the position captured at this bind. It builds the page
        // URL from the dealer id and passes the same id as the subject, with menu type 2, to
        // WebViewActivity.
        viewHolder.dealeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "http://web.carsite.example/html/dealer/jxs_index.html?dealerId=";
                Intent intent=new Intent(mContext, WebViewActivity.class);
                Bundle b = new Bundle();
                b.putString("KEY_WEB_URL", url+mDatas.get(position).getDealerId());
                b.putInt(WebViewActivity.MENU_TYPE, 2);
                b.putInt(WebViewActivity.SUBJECTID, mDatas.get(position).getDealerId());
                intent.putExtras(b);
                mContext.startActivity(intent);
            }
        });
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dealer_shortName)
        TextView dealerShortName;
        @BindView(R.id.dealer_address)
        TextView dealerAddress;
        @BindView(R.id.dealer_phone)
        ImageView dealerPhone;
        @BindView(R.id.dealer_listview_layout)
        LinearLayout dealeLayout;

        /**
         * Binding in the constructor fills the annotated fields at once, so they are ready before
         * any onBindViewHolder call.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
