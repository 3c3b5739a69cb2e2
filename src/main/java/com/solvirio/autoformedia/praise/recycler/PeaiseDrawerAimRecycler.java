/*
 * Adapter for a checklist of buy-car targets taken from a ConfigBean, in which at most five may be
 * selected. Each row shows a name and a checkbox; tapping the row toggles the checkbox within the
 * limit, keeps the shared list of selected names in step with it, and passes that list to the
 * registered listener. Selection is keyed by name, so items with equal names share one checked
 * state.
 */
package com.solvirio.autoformedia.praise.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.ConfigBean;

import java.util.ArrayList;
import java.util.List;

public class PeaiseDrawerAimRecycler extends RecyclerView.Adapter {
    // 数据
    private final List<ConfigBean.BuyCarTargetBean> data;
    // Item 的单击监听器
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Selected names in tap order; the listener receives this same list object, not a copy.
     */
    final List<String> list = new ArrayList<>();
    // 构造方法，传入数据
    public PeaiseDrawerAimRecycler(Context context, ConfigBean configBean) {
        // The Context argument is not kept; if the target list is null, getItemCount reports zero
        // rows.
        this.data=configBean.getBuyCarTarget();
    }


    // 自定义的 ViewHolder，持有每个 Item 的的所有界面元素
    public static class Item1ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_text)
        TextView mTextView;
        @BindView(R.id.item_checkbox)
        CheckBox mCheckBox;
        @BindView(R.id.aim_layout)
        LinearLayout mLayout;

        public Item1ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    // 创建新 View，被 LayoutManager 所调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_praise_drawer_aim_data, parent, false);
        Item1ViewHolder vh = new Item1ViewHolder(view);
        return vh;
    }

    // 将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((Item1ViewHolder) holder).mTextView.setText(data.get(position).getName());
        holder.itemView.setTag(data.get(position).getName());
        // A recycled row shows this item's own state, not the one it was bound to before.
        ((Item1ViewHolder) holder).mCheckBox.setChecked(list.contains(data.get(position).getName()));
        ((Item1ViewHolder) holder).mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 最多选择 5 项，达到上限后只允许取消选中
                if (list.size()<5) {
                    ((Item1ViewHolder) holder).mCheckBox.toggle();
                } else {
                    if (((Item1ViewHolder) holder).mCheckBox.isChecked()) {
                        ((Item1ViewHolder) holder).mCheckBox.toggle();
                    }
                }
                // The list follows the checkbox's final state: at the limit, tapping an unchecked
                // row leaves it unchecked, and removing a name that is not in the list does
                // nothing.
                if (((Item1ViewHolder) holder).mCheckBox.isChecked()) {
                    list.add(data.get(position).getName());
                } else {
                    // List.remove(Object) drops only the first equal name.
                    list.remove(data.get(position).getName());
                }
                if (mOnItemClickListener != null) {
                    // Runs after every tap, even one that changed nothing because the limit was
                    // reached.
                    mOnItemClickListener.onItemClick(v, list);
                }
            }
        });
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    // 获取数据的数量
    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }


    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, List<String> name);
    }
}
