/*
 * Fills a RecyclerView with one check section of a used-car report. Row 0 is a header showing a
 * diagram scaled to the screen, with a numbered marker for each checked item, and every later row
 * lists one item. The constructor picks the section's item list from the report bean.
 * onCreateViewHolder and onBindViewHolder both branch on the type from getItemViewType, which
 * gives position 0 to the header. Both holders are inner classes, so they read the adapter's list,
 * context and section directly.
 */
package com.solvirio.autoformedia.home.usedcar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.UsedCarCheckBean;
import com.solvirio.autoformedia.bean.UsedCarCheckItemBean;
import com.solvirio.autoformedia.dialog.BadImageDialogFragment;
import com.solvirio.autoformedia.util.Util;

import java.util.ArrayList;
import java.util.List;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class UsedCarCommonAdapter extends RecyclerView.Adapter {
    /**
     * View-type codes from getItemViewType: position 0 gets TYPE_HEAD and every other position
     * gets TYPE_ITEM.
     */
    public static int TYPE_HEAD = 101;
    public static int TYPE_ITEM = 102;
    /**
     * Items of the chosen section. This stays an empty list when the section is not 2, 3 or 4,
     * which leaves only the header row.
     */
    private List<UsedCarCheckItemBean> mList = new ArrayList<>();
    private Context mContext;
    private int mSection;


    public class ItemViewHeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.detection_top_image)
        FrameLayout top;
        @BindView(R.id.detection_top_text_view)
        TextView detectionTopTextView;
        /**
         * Ratio from the diagram's native width to the screen width, kept so that item coordinates
         * can be mapped onto the resized frame.
         */
        float radio;
        int widthAct;
        int heightAct;

        public ItemViewHeaderHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

        }

        public void bindView() {
            // An empty section shows the header text instead of markers.
            if (mList.isEmpty()){
                detectionTopTextView.setVisibility(View.VISIBLE);
            }else{
                detectionTopTextView.setVisibility(View.GONE);
            }
            // Each diagram is 522 units wide. The frame is stretched to the full screen width and
            // its height is scaled by the same ratio. On a 1080-pixel screen, radio is about
            // 2.069, so the section 2 frame becomes 1080 by 678 pixels.
            switch (mSection) {
                case 2:
                    top.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.detection_frame));
                    widthAct = 522;
                    heightAct = 328;
                    int widthFrame = Util.getDisplayMetrics(mContext).widthPixels;
                    radio = widthFrame * 1.0f / widthAct;
                    int heightFrame = (int) (radio * heightAct);
                    top.setLayoutParams(new LinearLayout.LayoutParams(widthFrame, heightFrame));
                    break;
                case 3:
                    top.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.detection_appearance));
                    widthAct = 522;
                    heightAct = 400;
                    int widthAppearance = Util.getDisplayMetrics(mContext).widthPixels;
                    radio = widthAppearance * 1.0f / widthAct;
                    int heightAppearance = (int) (radio * heightAct);
                    top.setLayoutParams(new LinearLayout.LayoutParams(widthAppearance, heightAppearance));
                    break;
                case 4:
                    top.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.detection_interior));
                    widthAct = 522;
                    heightAct = 453;
                    int widthCockpit = Util.getDisplayMetrics(mContext).widthPixels;
                    radio = widthCockpit * 1.0f / widthAct;
                    int heightCockpit = (int) (radio * heightAct);
                    top.setLayoutParams(new LinearLayout.LayoutParams(widthCockpit, heightCockpit));
                    break;
            }
            // Markers are placed after the frame size is set, because their offsets use the same
            // ratio.
            updateTopImage(top, radio);


        }


        // Places a numbered marker over the image for each checked item
        private void updateTopImage(FrameLayout top, float radio) {
            if (mList == null || mList.isEmpty()) {
                return;
            }
            // Clearing first stops a recycled header that is bound again from stacking a second
            // set of markers.
            top.removeAllViews();
            for (int index = 0; index < mList.size(); index++) {
                UsedCarCheckItemBean bean = mList.get(index);
                float density = Util.getDisplayMetrics(mContext).density;
                // Item coordinates are in diagram units, and multiplying by radio turns them into
                // pixels on the scaled frame.
                float x = bean.getAxisx() * radio;
                float y = bean.getAxisy() * radio;
                TextView view = new TextView(mContext);
                // Markers are numbered from 1 in list order.
                view.setText(Integer.toString(index + 1));
                view.setTextSize(3 * density);
                view.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ic_round));
                view.setTextColor(Color.WHITE);
                int size = mContext.getResources().getDimensionPixelOffset(R.dimen.check_item_view_size);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                // Subtracting half the marker size centres the marker on its point. An item at x
                // 100 with radio 2.069 lands at pixel 206, and with a 40-pixel size its left
                // margin is 186.
                layoutParams.topMargin = (int) (y) - size / 2;
                layoutParams.leftMargin = (int) (x) - size / 2;
                view.setGravity(Gravity.CENTER);
                top.addView(view, index, layoutParams);
            }
        }

    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.used_car_common_item_title)
        TextView usedCarCommonItemTitle;
        @BindView(R.id.used_car_common_item_content)
        TextView usedCarCommonItemContent;

        public ItemViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        public void bindView(int position, UsedCarCheckItemBean item) {
            // Order 3 and name "Hood" give the title "3.Hood".
            usedCarCommonItemTitle.setText(item.getItemOrder() + "." + item.getItemName());
            usedCarCommonItemContent.setText(item.getDamageStatusSelected());
            String imgUrl = item.getDamagePhoto();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Rows without a damage photo ignore taps.
                    if (imgUrl == null || imgUrl.isEmpty()) {
                        return;
                    }
                    BadImageDialogFragment frag = new BadImageDialogFragment();
                    Bundle args = new Bundle();
                    // The photo address goes to the dialog as the "photo_url" argument, and the
                    // dialog is shown with its simple class name as the tag.
                    args.putString("photo_url", imgUrl);
                    frag.setArguments(args);
                    // The adapter's context must be an AppCompatActivity; any other Context makes
                    // this cast throw ClassCastException.
                    FragmentManager manager = ((AppCompatActivity) mContext).getSupportFragmentManager();
                    frag.show(manager, frag.getClass().getSimpleName());
                }
            });
        }

    }

    public UsedCarCommonAdapter(Context context, int section, UsedCarCheckBean bean) {
        this.mContext = context;
        this.mSection = section;
        // The section must be set before initData, because initData switches on it.
        initData(bean);
    }

    private void initData(UsedCarCheckBean bean) {
        switch (mSection) {
            case 2:
                mList = bean.getFrameList();
                break;
            case 3:
                mList = bean.getAppearanceList();
                break;
            case 4:
                mList = bean.getCockpitList();
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Only TYPE_HEAD inflates the header layout; any other type gets an item row.
        if (viewType == TYPE_HEAD) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.used_car_common_view_head, parent, false);
            holder = new ItemViewHeaderHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.used_car_common_view_item, parent, false);
            holder = new ItemViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHeaderHolder) {
            ItemViewHeaderHolder item = (ItemViewHeaderHolder) holder;
            item.bindView();
        } else {
            // Item positions start at 1, so position 1 reads mList index 0.
            UsedCarCheckItemBean lintItem = mList.get(position - 1);
            ItemViewHolder item = (ItemViewHolder) holder;
            item.bindView(position, lintItem);
        }

    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEAD : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty section still gives a count of 1.
        return mList.size() + 1;
    }
}
