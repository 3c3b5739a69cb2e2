/*
 * Shows a scrolling list of used-car listings, one row per UsedCarBean. onCreateViewHolder
 * inflates a row and hands the current click listener to a new ItemViewHolder, which binds its
 * views through ButterKnife and makes the whole row its click target. onBindViewHolder takes the
 * bean at the position and lets the holder fill the photo, name, detail line, price and tail text.
 */
package com.solvirio.autoformedia.home.usedcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.UsedCarBean;
import com.solvirio.autoformedia.util.Util;

import java.util.List;

/**
 * 二手车列表RecycleView适配器
 */

public class UsedCarAdapter extends RecyclerView.Adapter{
    private Context mContext;
    private MyItemClickListener mItemClickListener;
    private List<UsedCarBean> mList;

    /**
     * The list is stored by reference, so later changes the caller makes to it show up on the next
     * bind.
     */
    public UsedCarAdapter( Context context,List<UsedCarBean> usedCarList) {
        this.mContext = context ;
        this.mList = usedCarList;
    }


    /**
     * Only replaces the stored reference; nothing here tells RecyclerView, so rows on screen stay
     * as they are until the caller notifies the adapter.
     */
    public void setList(List<UsedCarBean> list ){
        this.mList = list ;
    }

    /**
     * The listener is read only when a holder is created, so rows created before this call keep
     * the listener they were given, possibly null.
     */
    public void setOnItemClickListener(MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.used_car_list_item,parent,false);
        return new  UsedCarAdapter.ItemViewHolder(view,mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder from onCreateViewHolder is an ItemViewHolder, so each position passes this
        // check.
        if(holder instanceof UsedCarAdapter.ItemViewHolder){
            UsedCarAdapter.ItemViewHolder item = (UsedCarAdapter.ItemViewHolder)holder;
            UsedCarBean bean = this.mList.get(position);
            item.bindView(bean);
        }
    }

    @Override
    public int getItemCount() {
        return this.mList.size();
    }



    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private MyItemClickListener mListener;

        @BindView(R.id.auction_detail_bar)
        TextView auctionDetailBar;
        @BindView(R.id.auction_icon)
        ImageView auctionIcon;
        @BindView(R.id.auction_item_tail)
        TextView auctionItemTail;
        @BindView(R.id.auction_price)
        TextView auctionPrice;
        @BindView(R.id.auction_sellname)
        TextView auctionSellname;
        @BindView(R.id.auction_status)
        TextView auctionStatus;

        public ItemViewHolder(View itemView,MyItemClickListener listener) {
            super(itemView);
            mListener = listener;
            itemView.setOnClickListener(this);
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, a tap is ignored.
            if (mListener != null) {
                mListener.onItemClick(v,getPosition()-1);
            }
        }

        public void bindView(UsedCarBean bean){
            // Glide loads the photo path appended to a fixed image host, fades it in, and shows
            // the no-data image until the load finishes.
            Glide.with(mContext)
                    .load("http://images.autostreets.com/" + bean.getFirstPhotoUrl())
                    .crossFade()
                    .placeholder(R.mipmap.auction_no_data)
                    .into(auctionIcon);
            auctionSellname.setText(bean.getVehicleName());
            auctionDetailBar.setText(getAuctionDetailBarText(bean));
            auctionItemTail.setText(bean.getSuggestionPriceDetail());
            // The final price is shown with the ten-thousand-yuan unit appended.
            auctionPrice.setText(bean.getFinalPrice() + "万元");
        }

        /**
         * Starts with the city and appends each non-empty extra part after a " | " separator; null
         * or empty parts are skipped with their separator. Example: city "Hangzhou", empty
         * registration text, mileage "30000 km", code "A1" gives "Hangzhou | 30000 km | A1".
         */
        private String getAuctionDetailBarText(UsedCarBean auction) {
            StringBuffer barText = new StringBuffer();
            barText.append(auction.getCurrentCity());

            String licence = Util.getRegisterStr(auction.getRegisterLicenseDate());
            if(!TextUtils.isEmpty(licence)) {
                barText.append(" | ");
                barText.append(licence);
            }
            String mileage = auction.getDisplayMileage();
            if(!TextUtils.isEmpty(mileage)) {
                barText.append(" | ");
                barText.append(mileage);
            }
            if(!TextUtils.isEmpty(auction.getLicenseCode())) {
                barText.append(" | ");
                barText.append(auction.getLicenseCode());
            }
            return barText.toString();
        }

    }


    /**
     * Callback for row taps, given the tapped view and the integer computed in onClick.
     */
    public static interface MyItemClickListener {
        public void onItemClick(View view, int postion);
    }


}
