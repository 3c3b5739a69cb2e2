/*
 * Renders ModuleBean rows, each with a dealer name, a seller name with discounted price, and a
 * checkbox. The checkbox state comes from a static map of ticks keyed by position. Rows recycle
 * their views through a ViewHolder kept in the view tag. The map is static, so every instance of
 * this class shares it, and building a new adapter wipes all ticks.
 */
package com.solvirio.autoformedia.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.ModuleBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The guide car source to tick for an inquiry, below InquiryActivity's list header. The ticks live
 * in a static map keyed by ListView position (the header is 0), which the activity writes on each tap.
 */
public class GuideInquiryAdapter extends BaseAdapter {
    /**
     * A missing key or a false value both mean the row is not ticked.
     */
    private static Map<Integer, Boolean> isSelected = new HashMap<>();
    private List<ModuleBean> mList;
    private Context mContext;

    public GuideInquiryAdapter(List<ModuleBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
        // Clearing here means a fresh adapter never shows ticks left over from an earlier one.
        isSelected.clear();
    }

    public static Map<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public ModuleBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row. In that case the code inflates
        // item_check and caches its three child views in the tag. Otherwise it reuses the cached
        // holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_check, parent, false);
            holder = new ViewHolder();
            holder.checkbox = (CheckBox) convertView.findViewById(R.id.item_check);
            holder.title = (TextView) convertView.findViewById(R.id.item_title);
            holder.sub = (TextView) convertView.findViewById(R.id.item_sub);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ModuleBean bean = mList.get(position);
        holder.title.setText(bean.getDealerName());
        holder.sub.setText(bean.getSelledName() + " " + bean.getDiscountPrice() + "万元");
        // Row 0 reads key 1 and row 3 reads key 4. Boolean.TRUE.equals turns a null entry into
        // unticked. The tick is set on every bind, so a recycled row never keeps a stale state.
        holder.checkbox.setChecked(Boolean.TRUE.equals(isSelected.get(position + 1)));
        return convertView;
    }

    public static class ViewHolder {
        public CheckBox checkbox;
        TextView title;
        TextView sub;
    }
}
