/*
 * Binds a list of VehicleBean to item_brand_row rows. Each row shows the series name with its
 * price range on a second line and loads the series picture into the row image with Glide. The
 * adapter keeps the list by reference and swaps or appends to it through setList without calling
 * any notify method, so the caller has to refresh the view after setList. Clicks go from each
 * holder to the single OnItemClickListener set with setOnItemListener.
 */
package com.solvirio.autoformedia.find;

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
import com.solvirio.autoformedia.bean.VehicleBean;

import java.util.List;

/**
 * Series rows with picture, name and price range. A click reports the row's position in the
 * RecyclerView, which in an XRecyclerView counts its refresh header too.
 */
public class SelectionRightListAdapter extends RecyclerView.Adapter<SelectionRightListAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The constructor and setList keep references, not copies, so a caller's list and this one can
     * be the same object.
     */
    private List<VehicleBean> mList;
    /**
     * May be null; clicks are then ignored.
     */
    private OnItemClickListener onItemClickListener;

    public SelectionRightListAdapter(Context context, List<VehicleBean> list) {
        mContext = context;
        mList = list;
    }

    /**
     * isAdd appends to the rows shown; otherwise the given list becomes the adapter's own list.
     */
    public void setList(List<VehicleBean> list, boolean isAdd) {
        if (isAdd) {
            // addAll changes the list object the adapter holds, which may be the list the caller
            // passed in earlier.
            mList.addAll(list);
        } else {
            mList = list;
        }
    }

    public List<VehicleBean> getList() {
        return mList;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_brand_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VehicleBean bean = mList.get(position);
        // Prices are shown in units of 万 (ten thousand); for example a name "A4", min 28.5 and max
        // 40 give "A4\n28.5万-40万".
        holder.rowText.setText(bean.getName() + "\n" + bean.getMinPrice() + "万-" + bean.getMaxPrice() + "万");
        // getPicUrl is treated as a path under the image host; the placeholder is shown while
        // Glide loads.
        Glide.with(mContext).load("http://images.vehicles.example/" + bean.getPicUrl())
                .placeholder(R.mipmap.car_series_default).into(holder.rowImage);
    }

    public interface OnItemClickListener {
        /**
         * Receives the clicked row view and its layout position.
         */
        void setOnItemClickListener(View view, int position);
    }

    public void setOnItemListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.row_image)
        ImageView rowImage;
        @BindView(R.id.row_text)
        TextView rowText;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // getLayoutPosition is the row's place in the current layout, which can differ
                // from its adapter position while updates are pending.
                onItemClickListener.setOnItemClickListener(v, getLayoutPosition());
            }
        }
    }
}
