/*
 * Feeds a sectioned RecyclerView laid out by SuperSLIM. Each BrandItem is either a head, shown as
 * a bare TextView with its subBrand, or a series row with a picture and price text, and its type
 * field picks the view type. Every bound view gets GridSLM params using the linear section manager
 * and the position of its section's first item, which the layout manager needs to group rows under
 * heads. Tapping a series row starts WebViewActivity on the series page, with extras for the menu
 * and subject.
 */
package com.solvirio.autoformedia.component.brand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.solvirio.autoformedia.bean.SeriesBean;
import com.solvirio.autoformedia.webview.WebViewActivity;
import com.tonicartos.superslim.GridSLM;
import com.tonicartos.superslim.LinearSLM;

import java.util.List;

/**
 * Series of a brand under their manufacturer heads. The list is the provider's own, read live;
 * tapping a series opens its page.
 */
public class BrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These must match the values stored in BrandItem.type, because onCreateViewHolder treats
     * every value other than TYPE_HEAD as an item.
     */
    public static int TYPE_HEAD = 0;
    public static int TYPE_ITEM = 1;

    private Context mContext;
    private List<BrandItem> mList;
    /**
     * Base of the series page link; the series id and then the manufacturer are appended on click.
     */
    String url = "http://app.carsite.example/html/car-series/carinfo_zongshu.html?serieId=";

    public BrandAdapter(Context context, List<BrandItem> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).type;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_HEAD) {
            // A head needs no field holder, so an anonymous ViewHolder wraps the view. Because
            // onBindViewHolder casts it to TextView, item_section_head's root must be a TextView.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_section_head, parent, false)) {
            };
        }
        return new ItemViewHolder(inflater.inflate(R.layout.item_brand_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BrandItem item = mList.get(position);
        View itemView = holder.itemView;
        // First position is set from this item on every bind, since a recycled view still carries
        // its previous item's section.
        GridSLM.LayoutParams lp = GridSLM.LayoutParams.from(itemView.getLayoutParams());
        lp.setSlm(LinearSLM.ID);
        lp.setFirstPosition(item.sectionFirstPosition);
        itemView.setLayoutParams(lp);
        if (item.type == TYPE_HEAD) {
            ((TextView) itemView).setText(item.subBrand);
            return;
        }
        final SeriesBean bean = item.bean;
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // For example, name A with prices 10 and 20 shows A, then 10万-20万 on the next line.
        itemHolder.rowText.setText(bean.getName() + "\n" + bean.getMinPrice() + "万-" + bean.getMaxPrice() + "万");
        // picUrl is appended to the image host, and car_series_default shows until the picture
        // loads.
        Glide.with(mContext).load("http://images.vehicles.example/" + bean.getPicUrl())
                .placeholder(R.mipmap.car_series_default).into(itemHolder.rowImage);
        // The listener is replaced on each bind so that the captured bean always belongs to this
        // position.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                Bundle bundle = new Bundle();
                // For example, serieId 42 and manufacturer X give the base link followed by
                // 42&manufacturer=X.
                bundle.putString("KEY_WEB_URL", url + bean.getSerieId() + "&manufacturer=" + bean.getManufacturer());
                bundle.putInt(WebViewActivity.MENU_TYPE, 1);
                bundle.putInt(WebViewActivity.SUBJECTID, bean.getSerieId());
                bundle.putString(WebViewActivity.SUBJECTTYPE, "1");
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * rowImage and rowText are filled by the binding class in this package, which is why the
     * fields are not private.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.row_image)
        ImageView rowImage;
        @BindView(R.id.row_text)
        TextView rowText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
