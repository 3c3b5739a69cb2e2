/*
 * Shows a used-car inspection report as sections with sticky headers, laid out by the SuperSLIM
 * library. The constructor flattens a UsedCarCheckBean once into UsedCarItem rows, each holding a
 * section number, a view type, key/value text and its section's first position. onCreateViewHolder
 * picks a layout and holder by type, and onBindViewHolder fills the holder and sets SuperSLIM
 * params so each row knows its section. getHeadPosition and getHeaderIndex convert between section
 * numbers and list positions.
 */
package com.solvirio.autoformedia.home.usedcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.UsedCarCheckBean;
import com.solvirio.autoformedia.util.Util;
import com.tonicartos.superslim.GridSLM;
import com.tonicartos.superslim.LinearSLM;

import java.util.ArrayList;
import java.util.List;

/**
 * 二手车基本信息RecycleView适配器
 */
public class UsedCarBasicAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<UsedCarItem> mList = new ArrayList<UsedCarItem>();


    public static int TYPE_HEAD = 101;
    public static int TYPE_ITEM = 102;
    public static int TYPE_ITEM_CONFIG = 103;
    public static int TYPE_ITEM_CERTIFIED = 104;
    public static int TYPE_ITEM_SCORE = 105;

    public UsedCarBasicAdapter(Context context,UsedCarCheckBean bean) {
        this.mContext = context ;
        initData(bean);
    }

    /**
     * index tracks the next list position so each row gets the position of its section header.
     * Example: a certified car with two detail entries and one feature gives header 0, certified
     * 1, condition 2, frame 3, header 4, details 5 and 6, header 7, feature 8; the sections start
     * at 0, 4 and 7.
     */
    private void initData(UsedCarCheckBean bean) {
        UsedCarCheckBean.BaseInfoBean baseInfoBean = bean.getBaseInfo();
        int headIndex = 0;
        int index = 0;
        int sectionFirstPosition = index;

        // Only this header gets a non-empty value, the assessment time formatted by
        // Util.getYMDStr.
        mList.add(new UsedCarItem(headIndex,TYPE_HEAD, false,sectionFirstPosition,"检测报告", "质检时间:" + Util.getYMDStr(baseInfoBean.getAssessmentDatetime())));
        index++;
        //添加认证信息
        if(bean.getBaseInfo().isCertified()) {
            mList.add(new UsedCarItem(headIndex,TYPE_ITEM_CERTIFIED, false,sectionFirstPosition,"", ""));
            index++;
        }

        //添加车况评级
        String score = bean.getBaseInfo().getConditionGrade();
        // A missing grade becomes the placeholder text, which ItemViewScoreHolder recognises and
        // leaves uncoloured.
        if(score == null || score.isEmpty()) {
            score = "暂无评级";
        }
        // TYPE_ITEM_SCORE makes this grade coloured by value; the frame grade below is a plain
        // TYPE_ITEM and gets no colour.
        mList.add(new UsedCarItem(headIndex,TYPE_ITEM_SCORE, false,sectionFirstPosition,"车况评级", score));
        index ++;

        //添加骨架评级
        String grade = bean.getBaseInfo().getFrameScore();
        if(grade == null || grade.isEmpty()) {
            grade = "暂无评级";
        }
        mList.add(new UsedCarItem(headIndex,TYPE_ITEM, false,sectionFirstPosition,"骨架评级", grade));
        index ++;

        // index already counts the optional certified row, so section 1 starts at 3 or 4.
        sectionFirstPosition = index;
        headIndex++;
        mList.add(new UsedCarItem(headIndex,TYPE_HEAD, false,sectionFirstPosition,"详细信息", ""));//详细信息

        index ++;
        // getVehicleDetailInfo must not return null; an empty list leaves this section with just
        // its header.
        for (UsedCarCheckBean.BaseInfoBean.VehicleDetailInfoBean info:baseInfoBean.getVehicleDetailInfo()){
            mList.add(new UsedCarItem(headIndex,TYPE_ITEM, false,sectionFirstPosition,info.getKey(), info.getValue()));
            index++;
        }


        // The configuration section, header included, exists only when there is at least one
        // feature, so section 2 may be absent.
        if(baseInfoBean.getFeatureItem() != null && !baseInfoBean.getFeatureItem().isEmpty())
        {
            sectionFirstPosition = index;
            headIndex++;
            mList.add(new UsedCarItem(headIndex,TYPE_HEAD, false,sectionFirstPosition,"车辆配置", ""));
            index ++;
            for(String info : baseInfoBean.getFeatureItem()){
                // The feature name is stored as both key and value; the config holder shows only
                // the key.
                mList.add(new UsedCarItem(headIndex,TYPE_ITEM_CONFIG, false,sectionFirstPosition,info, info));
                index++;
            }

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_HEAD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.used_car_basic_view_head, parent,false);
            holder = new ItemViewHeaderHolder(view);
        } else if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.used_car_basic_view_item, parent,false);
            holder = new ItemViewHolder(view);
        }else if (viewType == TYPE_ITEM_CERTIFIED) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.used_car_basic_view_item_sertified, parent,false);
            holder = new ItemViewCerHolder(view);
        }else if (viewType == TYPE_ITEM_SCORE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.used_car_basic_view_item, parent,false);
            holder = new ItemViewScoreHolder(view);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.used_car_basic_view_item_config, parent,false);
            holder = new ItemViewConfigHolder(view);

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        View itemView = holder.itemView;
        UsedCarItem lintItem = mList.get(position);

        // Wraps the view's current params so the section settings set below can be attached to the
        // row.
        GridSLM.LayoutParams lp = GridSLM.LayoutParams.from(itemView.getLayoutParams());
        if(holder instanceof ItemViewHeaderHolder){
            ItemViewHeaderHolder item = (ItemViewHeaderHolder)holder;
            if(lintItem.value.equals("")){
                item.bindView(lintItem,false);
            }else {
                item.bindView(lintItem,true);
            }

            // Headers are laid out inline, stick to the top while their section scrolls, and get
            // automatic start and end margins.
            lp.headerDisplay = GridSLM.LayoutParams.HEADER_INLINE|GridSLM.LayoutParams.HEADER_STICKY;
            lp.width = GridSLM.LayoutParams.MATCH_PARENT;
            lp.headerEndMarginIsAuto = true;
            lp.headerStartMarginIsAuto = true;

        }else if(holder instanceof ItemViewHolder){
            ItemViewHolder item = (ItemViewHolder)holder;
            item.bindView(lintItem);
        }else if(holder instanceof ItemViewCerHolder){

        }else {
            ItemViewConfigHolder item = (ItemViewConfigHolder)holder;
            item.bindView(lintItem);
        }

        // isGrid is false for every row built in initData, so each section uses the linear layout.
        lp.setSlm(lintItem.isGrid ? GridSLM.ID : LinearSLM.ID);
        // SuperSLIM groups rows by this first position, which links each row to its section's
        // header.
        lp.setFirstPosition(lintItem.sectionFirstPosition);
        itemView.setLayoutParams(lp);
    }

    @Override
    public int getItemViewType(int position) {
        UsedCarItem lintItem = mList.get(position);
        return lintItem.type;
    }

    public int getHeaderIndex(int position) {
        UsedCarItem lintItem = mList.get(position);
        return lintItem.headerIndex;
    }


    @Override
    public int getItemCount() {
        return mList != null && !mList.isEmpty() ? mList.size(): 0;
    }


    /**
     * Returns the first position of the first row in the given section, which is that header's
     * position; with the example in initData, section 1 gives 4. An unknown section yields 0, the
     * same as section 0.
     */
    public int getHeadPosition(int headerIndex){
        for (UsedCarItem item:mList
                ) {
            if(headerIndex == item.headerIndex){
                return item.sectionFirstPosition;
            }
        }
        return 0;
    }

    public class ItemViewHeaderHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.used_car_basic_head_left)
        TextView usedCarBasicHeadLeft;
        @BindView(R.id.used_car_basic_head_right)
        TextView usedCarBasicHeadRight;

        public ItemViewHeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindView(UsedCarItem item,boolean hasValue) {
            usedCarBasicHeadRight.setText(item.value);
            usedCarBasicHeadLeft.setText(item.key);

        }
    }

    public class ItemViewCerHolder extends RecyclerView.ViewHolder{

        public ItemViewCerHolder(View view) {
            super(view);

        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.used_car_basic_item_left)
        TextView usedCarBasicItemLeft;
        @BindView(R.id.used_car_basic_item_right)
        TextView usedCarBasicItemRight;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
        public void bindView(UsedCarItem item) {
            usedCarBasicItemRight.setText(item.value);
            usedCarBasicItemLeft.setText(item.key);
        }
    }

    public class ItemViewConfigHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.used_car_basic_item_left)
        TextView usedCarBasicItemLeft;
        @BindView(R.id.used_car_basic_item_right)
        ImageView usedCarBasicItemRight;

        public ItemViewConfigHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
        /**
         * Only the label is set; the image on the right stays as the layout defines it.
         */
        public void bindView(UsedCarItem item) {
            usedCarBasicItemLeft.setText(item.key);

        }
    }

    public class ItemViewScoreHolder extends ItemViewHolder{
        public ItemViewScoreHolder(View view) {
            super(view);
        }
        @Override
        public void bindView(UsedCarItem item) {
            super.bindView(item);
            // Any value other than the placeholder must be numeric, or Float.parseFloat throws
            // NumberFormatException.
            if(item.value != null && !item.value.isEmpty() && !item.value.equals("暂无评级")) {
                float score = Float.parseFloat(item.value);
                // Bands from the top: 75 and above, 50 to 75, 25 to 50, below 25. Example: "62.5"
                // fails the first test and passes the second, so it gets score3_color.
                if(score >= 75.f){
                    usedCarBasicItemRight.setTextColor(mContext.getResources().getColor(R.color.score4_color));
                }else if(score >= 50.f){
                    usedCarBasicItemRight.setTextColor(mContext.getResources().getColor(R.color.score3_color));
                }else if(score >= 25.f){
                    usedCarBasicItemRight.setTextColor(mContext.getResources().getColor(R.color.score2_color));
                }else {
                    usedCarBasicItemRight.setTextColor(mContext.getResources().getColor(R.color.score1_color));
                }
            }
        }
    }

}
