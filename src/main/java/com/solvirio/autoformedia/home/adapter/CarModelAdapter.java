/*
 * Shows car models as picture rows with a name and price text, and reports a tap as the model id,
 * as a string, plus the row position. The owner hands in a list with setList and a listener with
 * setOnItemClickListner. Every bind reads the list held at that moment. setList only swaps the
 * reference and does not notify, so the owner must refresh the view itself.
 */
package com.solvirio.autoformedia.home.adapter;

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
import com.solvirio.autoformedia.bean.CarModelActivityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The models of a special-sale activity in the sign-up drawer; a tap hands the row's index on.
 */
public class CarModelAdapter extends RecyclerView.Adapter {

    public interface CarItemClickListener {
        void onItemClick(View view, String tag, int postion);
    }

    private Context mContext;
    /**
     * Starts empty, so getItemCount is 0 before setList. setList then stores the caller's own list
     * object in its place.
     */
    private List<CarModelActivityBean> mList = new ArrayList<>();
    private CarItemClickListener mListener;

    public CarModelAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_picture, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder item = (ItemViewHolder) holder;
        final CarModelActivityBean bean = mList.get(position);
        // Appends the bean's picture path to a fixed image host. The placeholder shows until the
        // load finishes.
        Glide.with(mContext).load("http://images.carsite.example/" + bean.getPicUrl())
                .placeholder(R.mipmap.car_series_default).into(item.itemImage);
        item.itemTitle.setText(bean.getName());
        // The subtitle gives the guide price, then the discount, each followed by 万. For example,
        // 20.5 and 1.2 give 指导价:20.5万 优惠:1.2万.
        item.itemSub.setText("指导价:" + bean.getGuidePrice() + "万 优惠:" + bean.getConcessionalRate() + "万");
        // The listener is called without a null check, so it must be set before any row is tapped.
        // The position passed is the one captured at bind time.
        item.itemView.setOnClickListener(v -> mListener.onItemClick(v, String.valueOf(bean.getModelId()), position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setList(List<CarModelActivityBean> list) {
        mList = list;
    }

    public void setOnItemClickListner(CarItemClickListener listener) {
        mListener = listener;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_image)
        ImageView itemImage;
        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.item_sub)
        TextView itemSub;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
