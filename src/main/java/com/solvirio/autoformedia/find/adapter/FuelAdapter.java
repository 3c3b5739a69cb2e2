/*
 * Renders a ranked list of vehicles in a RecyclerView, where each row shows a rank badge, a
 * picture, a name, a price range and a five-star score. onBindViewHolder reads the bean at the
 * row's position from the list passed to the constructor or to setList, and fills the views of a
 * CarViewHolder. Rows 0 to 2 report a separate view type from the later rows but get the same
 * layout and holder class. Each holder forwards clicks, with its current position, to the listener
 * the adapter held when that holder was created.
 */
package com.solvirio.autoformedia.find.adapter;

import android.content.Context;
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
import com.solvirio.autoformedia.bean.FuelBean;

import java.util.List;

public class FuelAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Rows are read straight from this reference, so changes the caller makes to the list appear
     * after the next notify.
     */
    private List<FuelBean> list;
    /**
     * View type for positions 0 to 2; TYPE_NORMAL covers every later position.
     */
    private static int TYPE_HEAD = 100;
    private static int TYPE_NORMAL = 101;

    public FuelAdapter(Context context, List<FuelBean> list) {
        mContext = context;
        this.list = list;
    }

    /**
     * Swaps the backing list without notifying, so the caller must call a notify method before the
     * rows change.
     */
    public void setList(List<FuelBean> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both branches inflate the same layout, so the view type only decides which recycle pool
        // a holder belongs to.
        CarViewHolder holder = null;
        if (viewType == TYPE_HEAD) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_fuel_layout, parent, false);
            // The holder keeps the listener set at this moment; a listener set later reaches only
            // holders created afterwards.
            holder = new CarViewHolder(itemView, onItemClickListener);
        } else {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_fuel_layout, parent, false);
            holder = new CarViewHolder(itemView, onItemClickListener);

        }
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CarViewHolder carHolder = (CarViewHolder) holder;

        FuelBean typeBean = list.get(position);
        carHolder.tvCarName.setText(typeBean.getName());
        // For example, a minimum of 10 and a maximum of 15 gives "10万-15万".
        carHolder.tvCarPrice.setText(typeBean.getMinPrice() + "万-" + typeBean.getMaxPrice() + "万");


        // The image address is a fixed host prefix plus the bean's picture path; the placeholder
        // shows until the image loads or if loading fails.
        Glide.with(mContext)
                .load("http://images.vehicles.example/" + typeBean.getPicUrl())
                .placeholder(R.mipmap.car_series_default)
                .into(carHolder.ivCar);
        // The rank shown is position plus one, so rows 0 to 2 (ranks 1 to 3) get the highlighted
        // badge and every later row gets the normal one. Both branches set the badge on every
        // bind, because a holder is reused across positions.
        if (position <= 2) {
            carHolder.tvNum.setBackgroundResource(R.mipmap.ic_bang);
            carHolder.tvNum.setText(position + 1 + "");
        }

        if (position > 2) {
            carHolder.tvNum.setBackgroundResource(R.mipmap.ic_ranking_normal);
            carHolder.tvNum.setText(position + 1 + "");
        }

        // Scores above 5 are clamped to 5. The star in which the score ends gets the pressed image
        // only when the score is a whole number, otherwise the ban image. Every star below it is
        // pressed. For example 3.5 gives stars 1 to 3 pressed and star 4 ban, and 3 gives stars 1
        // to 3 pressed. A score of 0 or below leaves every star empty.
        carHolder.ivStar1.setImageResource(R.mipmap.ic_score_normal);
        carHolder.ivStar2.setImageResource(R.mipmap.ic_score_normal);
        carHolder.ivStar3.setImageResource(R.mipmap.ic_score_normal);
        carHolder.ivStar4.setImageResource(R.mipmap.ic_score_normal);
        carHolder.ivStar5.setImageResource(R.mipmap.ic_score_normal);
        // The resets above are needed because each branch below sets only the stars it fills.
        // Without them, a recycled row that showed a 5 would keep all five stars for a score of 2.
        double grande = typeBean.getScore();

        if (grande > 5) {
            grande = 5;
        }
        if (grande > 0 && grande <= 1) {
            if (grande == 1) {
                carHolder.ivStar1.setImageResource(R.mipmap.ic_score_pressed);
            } else {
                carHolder.ivStar1.setImageResource(R.mipmap.ic_score_ban);
            }

        } else if (grande > 1 && grande <= 2) {
            if (grande == 2) {
                carHolder.ivStar1.setImageResource(R.mipmap.ic_score_pressed);
                carHolder.ivStar2.setImageResource(R.mipmap.ic_score_pressed);
            } else {
                carHolder.ivStar1.setImageResource(R.mipmap.ic_score_pressed);
                carHolder.ivStar2.setImageResource(R.mipmap.ic_score_ban);
            }
        } else if (2 < grande && grande <= 3) {
            if (grande == 3) {
                carHolder.ivStar1.setImageResource(R.mipmap.ic_score_pressed);
                carHolder.ivStar2.setImageResource(R.mipmap.ic_score_pressed);
                carHolder.ivStar3.setImageResource(R.mipmap.ic_score_pressed);
            } else {
                carHolder.ivStar1.setImageResource(R.mipmap.ic_score_pressed);
                carHolder.ivStar2.setImageResource(R.mipmap.ic_score_pressed);
                carHolder.ivStar3.setImageResource(R.mipmap.ic_score_ban);
            }
        } else if (grande > 3 && grande <= 4) {
            if (grande == 4) {
                carHolder.ivStar1.setImageResource(R.mipmap.ic_score_pressed);
                carHolder.ivStar2.setImageResource(R.mipmap.ic_score_pressed);
                carHolder.ivStar3.setImageResource(R.mipmap.ic_score_pressed);
                carHolder.ivStar4.setImageResource(R.mipmap.ic_score_pressed);
            } else {
                carHolder.ivStar1.setImageResource(R.mipmap.ic_score_pressed);
                carHolder.ivStar2.setImageResource(R.mipmap.ic_score_pressed);
                carHolder.ivStar3.setImageResource(R.mipmap.ic_score_pressed);
                carHolder.ivStar4.setImageResource(R.mipmap.ic_score_ban);
            }
        } else if (grande > 4 && grande <= 5) {
            if (grande == 5) {
                carHolder.ivStar1.setImageResource(R.mipmap.ic_score_pressed);
                carHolder.ivStar2.setImageResource(R.mipmap.ic_score_pressed);
                carHolder.ivStar3.setImageResource(R.mipmap.ic_score_pressed);
                carHolder.ivStar4.setImageResource(R.mipmap.ic_score_pressed);
                carHolder.ivStar5.setImageResource(R.mipmap.ic_score_pressed);
            } else {
                carHolder.ivStar1.setImageResource(R.mipmap.ic_score_pressed);
                carHolder.ivStar2.setImageResource(R.mipmap.ic_score_pressed);
                carHolder.ivStar3.setImageResource(R.mipmap.ic_score_pressed);
                carHolder.ivStar4.setImageResource(R.mipmap.ic_score_pressed);
                carHolder.ivStar5.setImageResource(R.mipmap.ic_score_ban);
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // These three positions match the rows that get the highlighted badge in onBindViewHolder.
        if (position == 0 || position == 1 || position == 2) {
            return TYPE_HEAD;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        // The count follows whatever list is set now, so after setList it changes only once
        // RecyclerView is notified.
        return list.size();
    }

    /**
     * Receives the tapped row view and the holder's position at the moment of the tap.
     */
    public interface OnItemClickListener {
        void setOnItemClickListener(View view, int position);
    }

    /**
     * Null until setOnItemListener is called; holders created while it is null ignore clicks.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class CarViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.iv_car)
        ImageView ivCar;
        @BindView(R.id.tv_car_name)
        TextView tvCarName;
        @BindView(R.id.tv_car_price)
        TextView tvCarPrice;
        @BindView(R.id.iv_star1)
        ImageView ivStar1;
        @BindView(R.id.iv_star2)
        ImageView ivStar2;
        @BindView(R.id.iv_star3)
        ImageView ivStar3;
        @BindView(R.id.iv_star4)
        ImageView ivStar4;
        @BindView(R.id.iv_star5)
        ImageView ivStar5;
        @BindView(R.id.ll_star)
        LinearLayout llStar;

        OnItemClickListener onItemClickListener;

        public CarViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            this.onItemClickListener = onItemClickListener;
            // Fills the annotated fields from itemView, and throws here if the row layout lacks
            // any of their ids.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Without a listener the tap is ignored; the position passed is the one the holder
            // shows at tap time, not the one it was created for.
            if (onItemClickListener != null) {
                onItemClickListener.setOnItemClickListener(v, getPosition());
            }
        }
    }
}
