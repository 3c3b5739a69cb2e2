/*
 * Shows a list of MyMouthBean entries as rows, each with a car picture loaded by Glide, a
 * description and five star images set from the bean's score. onCreateViewHolder inflates the row
 * and gives the new ThemeViewHolder the current click listener. The holder binds its views through
 * Butter Knife and reports row clicks with its position. onBindViewHolder fills a recycled holder
 * from the list entry at that position.
 */
package com.solvirio.autoformedia.person.adpter;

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
import com.solvirio.autoformedia.bean.MyMouthBean;

import java.util.List;

public class MyMouthAdapter extends RecyclerView.Adapter {
    /**
     * Read only when a holder is created, so it reaches just the rows built after it is set; while
     * it is null, clicks are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        /**
         * Called from ThemeViewHolder.onClick with the clicked row and the holder's position at
         * that moment.
         */
        void setOnItemClickListener(View view, int position);     //设置监听Item点击事件
    }

    private Context mContext;
    /**
     * The caller's list itself, not a copy; null is allowed and yields zero rows.
     */
    private List<MyMouthBean> list;


    public MyMouthAdapter(Context context, List<MyMouthBean> data) {
        this.mContext = context;
        this.list = data;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_mouth, parent, false);
        return new ThemeViewHolder(view, onItemClickListener);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        // The cast holds because onCreateViewHolder builds no other holder type.
        ThemeViewHolder holder = (ThemeViewHolder) h;
        MyMouthBean bean = list.get(position);
        holder.tvDesc.setText(bean.getModelInfo());
        // The bean's picture path is appended to a fixed base address, and the empty image stays
        // until loading finishes.
        Glide.with(mContext)
                .load("http://images.carhub.example/" + bean.getPicUrl())
                .placeholder(R.mipmap.empty)
                .into(holder.ivCarImg);

        // Every star is reset, then the stars up to the score rounded up are set. For example,
        // 3.5 gives stars 1 to 3 pressed, star 4 ban and star 5 empty.
        holder.ivStar1.setImageResource(R.mipmap.ic_score_normal);
        // Resetting matters because holders are recycled: without it, a row scored 2 shown in a
        // holder that last showed a 5 would keep stars 3 to 5 pressed.
        holder.ivStar2.setImageResource(R.mipmap.ic_score_normal);
        holder.ivStar3.setImageResource(R.mipmap.ic_score_normal);
        holder.ivStar4.setImageResource(R.mipmap.ic_score_normal);
        holder.ivStar5.setImageResource(R.mipmap.ic_score_normal);
        // The whole-number tests below compare the double exactly, so 4.0 fills four stars but
        // 3.9999 marks star 4 ban.
        double score = bean.getScore();
        // A whole score fills that many stars. A score of 0 or below, or above 5, matches no
        // branch and leaves every star empty.
        if (score > 0 && score <= 1) {
            if (score == 1) {
                holder.ivStar1.setImageResource(R.mipmap.ic_score_pressed);
            } else {
                // Any score above 0 and below 1, such as 0.3, marks only the first star ban.
                holder.ivStar1.setImageResource(R.mipmap.ic_score_ban);
            }
        } else if (score > 1 && score <= 2) {
            if (score == 2) {
                holder.ivStar1.setImageResource(R.mipmap.ic_score_pressed);
                holder.ivStar2.setImageResource(R.mipmap.ic_score_pressed);
            } else {
                holder.ivStar1.setImageResource(R.mipmap.ic_score_pressed);
                holder.ivStar2.setImageResource(R.mipmap.ic_score_ban);
            }
        } else if (2 < score && score <= 3) {
            if (score == 3) {
                holder.ivStar1.setImageResource(R.mipmap.ic_score_pressed);
                holder.ivStar2.setImageResource(R.mipmap.ic_score_pressed);
                holder.ivStar3.setImageResource(R.mipmap.ic_score_pressed);
            } else {
                holder.ivStar1.setImageResource(R.mipmap.ic_score_pressed);
                holder.ivStar2.setImageResource(R.mipmap.ic_score_pressed);
                holder.ivStar3.setImageResource(R.mipmap.ic_score_ban);
            }
        } else if (score > 3 && score <= 4) {
            if (score == 4) {
                holder.ivStar1.setImageResource(R.mipmap.ic_score_pressed);
                holder.ivStar2.setImageResource(R.mipmap.ic_score_pressed);
                holder.ivStar3.setImageResource(R.mipmap.ic_score_pressed);
                holder.ivStar4.setImageResource(R.mipmap.ic_score_pressed);
            } else {
                holder.ivStar1.setImageResource(R.mipmap.ic_score_pressed);
                holder.ivStar2.setImageResource(R.mipmap.ic_score_pressed);
                holder.ivStar3.setImageResource(R.mipmap.ic_score_pressed);
                holder.ivStar4.setImageResource(R.mipmap.ic_score_ban);
            }
        } else if (score > 4 && score <= 5) {
            // Example: 4.2 lands in this last range and, not being 5, gives four pressed stars
            // with star 5 ban.
            if (score == 5) {
                holder.ivStar1.setImageResource(R.mipmap.ic_score_pressed);
                holder.ivStar2.setImageResource(R.mipmap.ic_score_pressed);
                holder.ivStar3.setImageResource(R.mipmap.ic_score_pressed);
                holder.ivStar4.setImageResource(R.mipmap.ic_score_pressed);
                holder.ivStar5.setImageResource(R.mipmap.ic_score_pressed);
            } else {
                holder.ivStar1.setImageResource(R.mipmap.ic_score_pressed);
                holder.ivStar2.setImageResource(R.mipmap.ic_score_pressed);
                holder.ivStar3.setImageResource(R.mipmap.ic_score_pressed);
                holder.ivStar4.setImageResource(R.mipmap.ic_score_pressed);
                holder.ivStar5.setImageResource(R.mipmap.ic_score_ban);
            }
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never asks to bind a row from it.
        return list == null ? 0 : list.size();
    }

    /**
     * Fields are package-private so the generated binding class can assign and clear them.
     */
    public class ThemeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        OnItemClickListener onItemClickListener;
        @BindView(R.id.iv_car_img)
        ImageView ivCarImg;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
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

        //构造方法
        public ThemeViewHolder(View view, OnItemClickListener onItemClickListener) {
            super(view);
            this.onItemClickListener = onItemClickListener;
            // Must run after super(view) and before any bind, since onBindViewHolder uses the
            // fields this fills.
            ButterKnife.bind(this, view);
            // The whole row reacts to taps, and onClick then receives itemView.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (onItemClickListener != null) {
                onItemClickListener.setOnItemClickListener(view, getPosition());
            }
        }
    }


    /**
     * Holders already created keep the listener they were given.
     */
    public void setOnItemListener(OnItemClickListener onItemListener) {
        this.onItemClickListener = onItemListener;
    }

}
