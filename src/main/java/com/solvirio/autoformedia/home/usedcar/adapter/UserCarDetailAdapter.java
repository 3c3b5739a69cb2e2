/*
 * Flattens a UsedCarDetailBean into an ordered list of typed rows and lets RecyclerView draw each
 * row with the holder its type selects. setData rebuilds mList in a fixed order: top block,
 * vehicle header, description and attributes, store header and four store rows, report row, photo
 * header, then one row per photo. getItemViewType reads a row's type, onCreateViewHolder maps that
 * type to a layout and holder, and onBindViewHolder fills the holder from the row, or from mBean
 * for the top block and report row. Photo taps go to the listener from setOnItemClickListener; the
 * report row opens the inspection report itself.
 */
package com.solvirio.autoformedia.home.usedcar.adapter;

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
import com.solvirio.autoformedia.bean.UsedCarDetailBean;
import com.solvirio.autoformedia.home.usedcar.UsedCarCheckInfoActivity;
import com.solvirio.autoformedia.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 二手车详情RecycleView适配器: the car's block, its description and attributes, its store, the
 * inspection-report row and its photos (TYPE_PHOTO, one grid column each).
 */
public class UserCarDetailAdapter extends RecyclerView.Adapter {

    /**
     * Row types are also the RecyclerView view types. TYPE_HEAD and TYPE_CHECK share
     * HeadViewHolder, because onCreateViewHolder falls back to it for every type it does not list.
     */
    public static int TYPE_TOP = 100;
    public static int TYPE_HEAD = 101;
    public static int TYPE_ITEM = 102;
    public static final int TYPE_PHOTO = 103;
    public static int TYPE_CHECK = 104;

    /**
     * Photo paths in the bean are relative to the image host, so this prefix is added both for the
     * top image and for each photo row.
     */
    private static final String IMAGE_HOST = "http://images.autostreets.com/";

    private Context mContext;
    private UsedCarDetailBean mBean;
    /**
     * Rows in display order; a row's index is its adapter position, so getItemViewType and
     * onBindViewHolder read the same entry.
     */
    private List<UsedCarItem> mList = new ArrayList<>();
    private MyItemClickListener mItemClickListener;

    public UserCarDetailAdapter(Context context) {
        this.mContext = context;
    }

    public UsedCarDetailBean getBean() {
        return mBean;
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Clearing first means a repeated call replaces the rows instead of appending a second copy.
     * The attribute and photo lists are iterated directly, so both must be non-null. Example: 3
     * attributes and 2 photos give 1+1+1+3+1+4+1+1+2 = 15 rows.
     */
    public void setData(UsedCarDetailBean bean) {
        mBean = bean;
        mList.clear();
        add(TYPE_TOP, "", "");
        add(TYPE_HEAD, "车辆信息", "");
        add(TYPE_ITEM, "车况描述", bean.getVehicleDesc());
        for (UsedCarDetailBean.VehicleAttributeBean attribute : bean.getVehicleAttribute()) {
            add(TYPE_ITEM, attribute.getKey(), attribute.getDisplay());
        }
        add(TYPE_HEAD, "门店信息", "");
        add(TYPE_ITEM, "门店", bean.getOrgStore());
        add(TYPE_ITEM, "地址", bean.getOrgStoreAddr());
        add(TYPE_ITEM, "营业时间", bean.getOrgServiceTime());
        add(TYPE_ITEM, "电话", bean.getOrgPhone());
        // The report row carries a label and a link text; HeadViewHolder makes only this type
        // clickable.
        add(TYPE_CHECK, "检测报告", "查看详情 >");
        add(TYPE_HEAD, "车辆图片", "");
        for (String photo : bean.getVehiclePhotoList()) {
            add(TYPE_PHOTO, "", photo);
        }
    }

    /**
     * Every row gets 0 in both numeric slots, and the flag is true only for photo rows.
     */
    private void add(int type, String key, String value) {
        mList.add(new UsedCarItem(0, type, type == TYPE_PHOTO, 0, key, value));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // TYPE_HEAD, TYPE_CHECK and any unlisted type reach the final return and get the head
        // layout.
        if (viewType == TYPE_TOP) {
            return new TopViewHolder(inflater.inflate(R.layout.used_car_detail_top, parent, false));
        } else if (viewType == TYPE_ITEM) {
            return new ItemViewHolder(inflater.inflate(R.layout.used_car_basic_view_item, parent, false));
        } else if (viewType == TYPE_PHOTO) {
            return new PhotoViewHolder(inflater.inflate(R.layout.used_car_detail_photo, parent, false));
        }
        return new HeadViewHolder(inflater.inflate(R.layout.used_car_basic_view_head, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The branch is chosen by the holder's class, not by item.type; the two agree because
        // onCreateViewHolder built the holder from this row's type.
        UsedCarItem item = mList.get(position);
        if (holder instanceof TopViewHolder) {
            ((TopViewHolder) holder).bindView();
        } else if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).left.setText(item.key);
            ((ItemViewHolder) holder).right.setText(item.value);
        } else if (holder instanceof PhotoViewHolder) {
            // A photo row's value is a host-relative path; the placeholder shows while the image
            // loads.
            Glide.with(mContext)
                    .load(IMAGE_HOST + item.value)
                    .placeholder(R.mipmap.auction_no_data)
                    .into(((PhotoViewHolder) holder).photo);
        } else {
            ((HeadViewHolder) holder).bindView(item);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).type;
    }

    @Override
    public int getItemCount() {
        return mBean == null ? 0 : mList.size();
    }

    public class TopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.used_car_detail_image)
        ImageView image;
        @BindView(R.id.used_car_detail_title)
        TextView title;
        @BindView(R.id.used_car_detail_price)
        TextView price;
        @BindView(R.id.used_car_detail_info)
        TextView info;

        public TopViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Reads mBean, not a row, so it always shows the bean from the last setData call.
         */
        public void bindView() {
            Glide.with(mContext)
                    .load(IMAGE_HOST + mBean.getFirstPhotoUrl())
                    .placeholder(R.mipmap.auction_detail_car)
                    .into(image);
            title.setText(mBean.getVehicleTitle());
            // Prices are divided by 10000 to show in 万. For example, 125000 gives 12.5, which
            // round2 formats before "万" is appended.
            price.setText(Util.round2(mBean.getPrice() / 10000.0) + "万");
            info.setText("参考价:" + Util.round2(mBean.getSuggestionPrice() / 10000.0) + "万 | 订金:"
                    + mBean.getDepositAmt() + "元 | 编号:" + mBean.getCode());
        }
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.used_car_basic_head_left)
        TextView left;
        @BindView(R.id.used_car_basic_head_right)
        TextView right;

        public HeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindView(UsedCarItem item) {
            left.setText(item.key);
            right.setText(item.value);
            // Holders are recycled, so the listener must be cleared for other types; otherwise a
            // reused report-row holder would open the report from a plain header.
            itemView.setOnClickListener(item.type == TYPE_CHECK ? this : null);
        }

        /**
         * The inspection-report row opens the report of this vehicle.
         */
        @Override
        public void onClick(View v) {
            // The report screen receives this vehicle's sid under KEY_CAR_CHECK.
            Intent intent = new Intent(mContext, UsedCarCheckInfoActivity.class);
            intent.putExtra(UsedCarCheckInfoActivity.KEY_CAR_CHECK, mBean.getVehicleSid());
            mContext.startActivity(intent);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.used_car_basic_item_left)
        TextView left;
        @BindView(R.id.used_car_basic_item_right)
        TextView right;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.used_car_detail_photo)
        ImageView photo;

        public PhotoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The whole row is clickable, and onClick reports the holder's current adapter
            // position.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the layout is
            // updating; the value is passed on unchanged.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public static interface MyItemClickListener {
        /**
         * postion is the position in the full row list, not an index into the bean's photos. With
         * 3 attributes, the first photo is at position 13.
         */
        public void onItemClick(View view, int postion);
    }
}
