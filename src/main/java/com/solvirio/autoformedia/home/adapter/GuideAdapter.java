/*
 * Builds the guide screen list: a guide header, up to three car-module rows, a news header, then
 * the news items. The position layout is computed from mModuleBean and mList on every call, so
 * getItemViewType, onCreateViewHolder, onBindViewHolder and getItemCount must agree on it: modules
 * sit at positions 1..n and news from n+2 onward. setGuideData and setBeans only change the lists.
 * Module rows open an inquiry screen or a dial dialog, news rows open the article in
 * WebViewActivity, and the guide header's frame asks the GuideFragment inside HomeFragment to
 * reload guide data.
 */
package com.solvirio.autoformedia.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.solvirio.autoformedia.MainActivity;
import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.InformationBean;
import com.solvirio.autoformedia.bean.ModuleBean;
import com.solvirio.autoformedia.dialog.DialDialogFragment;
import com.solvirio.autoformedia.home.GuideFragment;
import com.solvirio.autoformedia.home.HomeFragment;
import com.solvirio.autoformedia.home.InquiryActivity;
import com.solvirio.autoformedia.webview.WebViewActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GuideAdapter extends RecyclerView.Adapter {

    /**
     * These view-type ids are returned by getItemViewType and read back by onCreateViewHolder;
     * they only need to differ from each other.
     */
    private static int TYPE_HEAD_GUIDE = 101;
    private static int TYPE_GUIDE = 102;
    private static int TYPE_HEAD_NEWS = 103;
    private static int TYPE_NEWS = 104;

    private Context mContext;
    /**
     * Holds at most three modules, as setGuideData caps it. Its size also decides whether the list
     * shows anything at all.
     */
    private List<ModuleBean> mModuleBean = new ArrayList<>();
    private List<InformationBean> mList = new ArrayList<>();

    public GuideAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_HEAD_GUIDE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.guide_head_layout, parent, false);
            holder = new HeadItemViewHolder(view);
        } else if (viewType == TYPE_GUIDE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.guide_item_layout, parent, false);
            holder = new ModuleItemViewHolder(view);
        } else if (viewType == TYPE_HEAD_NEWS) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.guide_head_layout, parent, false);
            holder = new HeadItemViewHolder2(view);
        } else { // news
            // Every view type other than the three above, in practice TYPE_NEWS, becomes a news
            // row.
            View view = LayoutInflater.from(mContext).inflate(R.layout.news_item_layout, parent, false);
            holder = new ItemViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // HeadItemViewHolder2 extends HeadItemViewHolder, so this test matches both headers,
        // neither of which needs per-position data.
        if (holder instanceof HeadItemViewHolder) {
        } else if (holder instanceof ModuleItemViewHolder) {
            ModuleItemViewHolder item = (ModuleItemViewHolder) holder;
            // Position 0 is the guide header, so module k sits at position k+1; for example,
            // position 1 binds mModuleBean.get(0).
            item.bindView(mModuleBean.get(position - 1));
        } else { // news
            ItemViewHolder item = (ItemViewHolder) holder;
            if (mList == null || mList.isEmpty()){
                return;
            }
            // News entries follow the modules and both headers. With three modules, position 5
            // maps to 5 - 2 - 3 = 0, the first news item.
            item.bindView(mList.get(position - 2 - mModuleBean.size()));
        }
    }

    @Override
    public int getItemCount() {
        // No modules means an empty list, even if news is loaded. Otherwise the count is modules
        // plus two headers plus news, for example 3 + 2 + 10 = 15.
        return mModuleBean.size() == 0 ? 0 : mModuleBean.size() + 2 + mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        int moduleSize = mModuleBean.size();
        // With moduleSize 3, position 0 is the guide header, 1 to 3 are modules, 4 is the news
        // header and 5 onward are news.
        return position == 0 ? TYPE_HEAD_GUIDE : (position <= moduleSize ? TYPE_GUIDE : (position == moduleSize + 1 ? TYPE_HEAD_NEWS : TYPE_NEWS));
    }

    /**
     * Replaces the modules with at most the first three of beans. Beans must not be null, and an
     * empty list leaves the adapter reporting zero rows.
     */
    public void setGuideData(List<ModuleBean> beans) {
        mModuleBean.clear();
        for (ModuleBean bean : beans) {
            mModuleBean.add(bean);
            if (mModuleBean.size() >= 3) {
                break;
            }
        }
    }

    /**
     * When isAdd is true, the page is appended to the current list. When false, the given list
     * itself, not a copy, becomes the one this adapter reads.
     */
    public void setBeans(List<InformationBean> beans, boolean isAdd) {
        if (isAdd) {
            mList.addAll(beans);
        } else {
            mList = beans;
        }
    }

    public class HeadItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.guide_title)
        TextView guideTitle;
        @BindView(R.id.choice_next_car)
        FrameLayout choiceNextCar;

        public HeadItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            choiceNextCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter's context must be a MainActivity, or this cast throws
                    // ClassCastException.
                    MainActivity activity = (MainActivity) mContext;
                    List<Fragment> fgList = activity.getSupportFragmentManager().getFragments();
                    // Searches the activity's fragments for a HomeFragment, then that fragment's
                    // children for a GuideFragment, and asks it to reload. The search ends at the
                    // first HomeFragment whether or not a GuideFragment was found.
                    for (Fragment fragment : fgList) {
                        if (fragment instanceof HomeFragment) {
                            List<Fragment> subList = fragment.getChildFragmentManager().getFragments();
                            for (Fragment subFg : subList) {
                                if (subFg instanceof GuideFragment) {
                                    ((GuideFragment) subFg).requestGuideData();
                                    return;
                                }
                            }
                            return;
                        }
                    }
                }
            });
        }
    }

    /**
     * Reuses the header layout for the news section by hiding the next-car frame and replacing the
     * title.
     */
    public class HeadItemViewHolder2 extends HeadItemViewHolder {
        public HeadItemViewHolder2(View view) {
            super(view);
            ButterKnife.bind(this, view);

            choiceNextCar.setVisibility(View.GONE);
            guideTitle.setText("导购资讯");
        }
    }

    public class ModuleItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.guide_top_item_image)
        ImageView guideTopItemImage;
        @BindView(R.id.guide_item_title)
        TextView guideItemTitle;
        @BindView(R.id.guide_item_price1)
        TextView guideItemPrice1;
        @BindView(R.id.guide_item_price2)
        TextView guideItemPrice2;
        @BindView(R.id.guide_item_price3)
        TextView guideItemPrice3;
        @BindView(R.id.guide_item_store)
        TextView guideItemStore;
        @BindView(R.id.guide_item_button_left)
        Button guideItemButtonLeft;
        @BindView(R.id.guide_item_button_right)
        Button guideItemButtonRight;

        public ModuleItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindView(final ModuleBean bean) {
            // 图片
            String url = bean.getPicUrl();
            // A picture path not starting with http is treated as relative and gets the image host
            // prepended. A null URL is passed to Glide unchanged.
            if (url != null && !url.startsWith("http")) {
                url = "http://images.carsite.example/" + bean.getPicUrl();
            }
            Glide.with(mContext).load(url).crossFade().placeholder(R.mipmap.car_series_default).into(guideTopItemImage);
            guideItemTitle.setText(bean.getSelledName());
            // A null or empty price shows no text, so a reused row keeps no earlier price.
            if (bean.getDiscountPrice() != null && !bean.getDiscountPrice().isEmpty()) {
                guideItemPrice1.setText(bean.getDiscountPrice() + "万元");
            } else {
                guideItemPrice1.setText("");
            }
            if (bean.getGuidePrice() != null && !bean.getGuidePrice().isEmpty()) {
                guideItemPrice2.setText(bean.getGuidePrice() + "万");
            } else {
                guideItemPrice2.setText("");
            }
            guideItemPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线

            // The price cut is shown only when both prices are given; the dealer and both button
            // handlers are set for every module.
            if (bean.getGuidePrice() == null || bean.getDiscountPrice() == null
                    || bean.getGuidePrice().isEmpty() || bean.getDiscountPrice().isEmpty()) {
                guideItemPrice3.setText("");
            } else {
                if (bean.getGuidePrice() != null && bean.getDiscountPrice() != null) {
                    // This is only reached when both prices are non-empty, and both must parse as
                    // numbers or parseDouble throws NumberFormatException. For example, guide 12.5
                    // and discount 10.28 give 2.2199999999999998, which #.00 formats as 2.22 and
                    // shows as ↓降2.22万. A cut under one shows no leading zero, as .50.
                    double price = Double.parseDouble(bean.getGuidePrice()) - Double.parseDouble(bean.getDiscountPrice());
                    DecimalFormat df = new DecimalFormat("#.00");
                    String priceStr = df.format(price);
                    guideItemPrice3.setText("↓降" + priceStr + "万");
                }
            }
            guideItemStore.setText(bean.getDealerName());

            // Each bind installs new listeners that capture this bean, so a recycled row acts on
            // the module it now shows.
            guideItemButtonLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the inquiry screen with the whole module bean and index 1.
                    Intent intent = new Intent(mContext, InquiryActivity.class);
                    intent.putExtra("inquiry", bean);
                    intent.putExtra(InquiryActivity.INDEX, 1);
                    mContext.startActivity(intent);
                }
            });

            guideItemButtonRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows the dial dialog with a fixed number under DialDialogFragment.NUMBER.
                    // The context must be an AppCompatActivity to supply its fragment manager.
                    DialDialogFragment dialDialog = new DialDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString(DialDialogFragment.NUMBER, "400-000-0000");
                    dialDialog.setArguments(bundle);
                    dialDialog.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "");
                }
            });
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.news_item_image)
        ImageView newsItemImage;
        @BindView(R.id.news_item_title)
        TextView newsItemTitle;
        @BindView(R.id.news_item_extra)
        TextView newsItemExtra;
        @BindView(R.id.news_item_date)
        TextView newsItemDate;
        @BindView(R.id.news_item_agree)
        TextView newsItemAgree;
        @BindView(R.id.news_item_reply)
        TextView newsItemReply;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindView(final InformationBean bean) {
            String url = bean.getPicUrl();
            // Applies the same relative-path rule as for modules, but with the news placeholder
            // image.
            if (url != null && !url.startsWith("http")) {
                url = "http://images.carsite.example/" + bean.getPicUrl();
            }
            Glide.with(mContext).load(url).crossFade().placeholder(R.mipmap.news_default).into(newsItemImage);
            newsItemTitle.setText(bean.getTitle());
            newsItemDate.setText(bean.getPublishTime());
            newsItemReply.setText(bean.getCommentNum());
            newsItemAgree.setText(bean.getReadNum());
            newsItemExtra.setText(bean.getTags());
            // The text is set first. A null or empty tag then hides the label; any other tag shows
            // it, with the button_right_yellow background and orange_500 text for 推荐, and the
            // button_right background and red_pre text otherwise.
            if (bean.getTags() == null || bean.getTags().isEmpty()) {
                newsItemExtra.setVisibility(View.GONE);
            } else {
                // Visibility is reset explicitly, since a recycled row may have been hidden by an
                // earlier untagged item.
                newsItemExtra.setVisibility(View.VISIBLE);
                if (bean.getTags().equals("推荐")) {
                    newsItemExtra.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.button_right_yellow));
                    newsItemExtra.setTextColor(mContext.getResources().getColor(R.color.orange_500));
                } else {
                    newsItemExtra.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.button_right));
                    newsItemExtra.setTextColor(mContext.getResources().getColor(R.color.red_pre));
                }
            }

            // Tapping opens the article in WebViewActivity. The informationId goes both into the
            // page URL's query and into SUBJECTID, with menu type 0 and subject type 3.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_WEB_URL", "http://app.carsite.example/html/home/article_detial.html?informationId=" + bean.getInformationId());
                    bundle.putInt(WebViewActivity.MENU_TYPE, 0);
                    bundle.putInt(WebViewActivity.SUBJECTID, bean.getInformationId());
                    bundle.putString(WebViewActivity.SUBJECTTYPE, "3");
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
