/*
 * Lists the attachment entries of a used-car check result as numbered key/value rows. Each row
 * holder shows a 1-based number with the entry key as its title and the entry value as its
 * content.
 */
package com.solvirio.autoformedia.home.usedcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.UsedCarCheckBean;

import java.util.List;

/**
 * 二手车附加RecycleView适配器
 */
public class UsedCarAttAdapter extends RecyclerView.Adapter{

    private Context mContext;
    private List<UsedCarCheckBean.AttachmentBean> mList;

    public UsedCarAttAdapter(Context context,List<UsedCarCheckBean.AttachmentBean> attachment) {
        this.mContext = context ;
        this.mList = attachment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves adding the row to RecyclerView itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.used_car_att_view_item, parent,false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        UsedCarCheckBean.AttachmentBean lintItem = mList.get(position);

        // The unchecked cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        ItemViewHolder item = (ItemViewHolder)holder;
        // Adds one so numbering starts at 1: position 0 with key "Spare key" gets the title
        // "1.Spare key".
        item.bindView(position + 1,lintItem);
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows; the list given to the constructor must not be null, since
        // size() is called on it.
        return this.mList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.used_car_att_title)
        TextView title;
        @BindView(R.id.used_car_att_content)
        TextView content;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
        public void bindView(int index ,UsedCarCheckBean.AttachmentBean item) {
            this.title.setText(index + "." + item.getKey());
            this.content.setText(item.getValue());
        }

    }

}
