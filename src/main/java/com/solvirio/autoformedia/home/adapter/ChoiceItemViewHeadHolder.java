/*
 * Shows the header row of the home choice list: an ad carousel half as tall as the screen is wide,
 * four themed car tiles, up to five brand shortcuts and one featured car-series card with price
 * ranges. The constructor binds views with ButterKnife, sizes the banner and wires the buttons
 * whose targets don't depend on data. bindView then fills everything from a HomeBean and an
 * optional ReputationBean and attaches the click handlers that need that data. Images load through
 * Glide, either straight into ImageViews or through four SimpleTarget fields that set tile
 * backgrounds.
 */
package com.solvirio.autoformedia.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.solvirio.autoformedia.MainActivity;
import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.AdCarouselBean;
import com.solvirio.autoformedia.bean.HomeBean;
import com.solvirio.autoformedia.bean.ReputationBean;
import com.solvirio.autoformedia.home.ChoiceBrandActivity;
import com.solvirio.autoformedia.home.ChoiceFragment;
import com.solvirio.autoformedia.home.HomeFragment;
import com.solvirio.autoformedia.home.InquiryActivity;
import com.solvirio.autoformedia.home.MostCarsActivity;
import com.solvirio.autoformedia.home.NewCarChoiceActivity;
import com.solvirio.autoformedia.home.NewsActivity;
import com.solvirio.autoformedia.home.SpecialSellActivity;
import com.solvirio.autoformedia.home.usedcar.UsedCarActivity;
import com.solvirio.autoformedia.person.WebActivity;
import com.solvirio.autoformedia.util.Util;

import java.util.List;

/**
 * View holder for the single header row; it keeps the Context it is given and uses it for every
 * Glide request and every startActivity call.
 */
public class ChoiceItemViewHeadHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.home_choice_sub3)
    FrameLayout homeChoiceSub3;
    @BindView(R.id.home_choice_news_more)
    TextView homeChoiceNewsMore;
    @BindView(R.id.choice_praise_img)
    ImageView choicePraiseImg;
    @BindView(R.id.choice_praise_brand)
    TextView choicePraiseBrand;
    @BindView(R.id.choice_praise_suggest_price)
    TextView choicePraiseSuggestPrice;
    @BindView(R.id.choice_praise_recommend_price)
    TextView choicePraiseRecommendPrice;
    @BindView(R.id.choice_praise_request_base_price)
    TextView choicePraiseRequestBasePrice;
    @BindView(R.id.home_choice_sub2)
    FrameLayout homeChoiceSub2;
    @BindView(R.id.home_choice_sub1)
    FrameLayout homeChoiceSub1;
    @BindView(R.id.home_most_sub1)
    View homeMostSub1;
    @BindView(R.id.home_most_sub2)
    View homeMostSub2;
    @BindView(R.id.home_most_sub3)
    View homeMostSub3;
    @BindView(R.id.home_most_sub4)
    View homeMostSub4;
    /**
     * The three brand lists are filled by index in the order of their ids, so slot i of the texts,
     * logos and containers all refer to brand i of the HomeBean.
     */
    @BindViews({R.id.home_choice_brand1, R.id.home_choice_brand2, R.id.home_choice_brand3,
            R.id.home_choice_brand4, R.id.home_choice_brand5})
    List<View> homeChoiceBrands;
    @BindViews({R.id.home_choice_brand_text1, R.id.home_choice_brand_text2, R.id.home_choice_brand_text3,
            R.id.home_choice_brand_text4, R.id.home_choice_brand_text5})
    List<TextView> homeChoiceBrandTexts;
    @BindViews({R.id.home_choice_brand_logo1, R.id.home_choice_brand_logo2, R.id.home_choice_brand_logo3,
            R.id.home_choice_brand_logo4, R.id.home_choice_brand_logo5})
    List<ImageView> homeChoiceBrandLogos;
    @BindView(R.id.home_most_sub1_title)
    TextView homeMostSub1Title;
    @BindView(R.id.home_most_sub1_content)
    TextView homeMostSub1Content;
    @BindView(R.id.home_most_sub2_title)
    TextView homeMostSub2Title;
    @BindView(R.id.home_most_sub2_content)
    TextView homeMostSub2Content;
    @BindView(R.id.home_most_sub3_title)
    TextView homeMostSub3Title;
    @BindView(R.id.home_most_sub3_content)
    TextView homeMostSub3Content;
    @BindView(R.id.home_most_sub4_title)
    TextView homeMostSub4Title;
    @BindView(R.id.home_most_sub4_content)
    TextView homeMostSub4Content;
    @BindView(R.id.choice_next_car)
    FrameLayout choiceNextCar;
    /**
     * Used both to start activities and, in the next-car handler, cast to MainActivity, so the
     * holder must be created with that activity as its context.
     */
    private Context mContext;

    public ChoiceItemViewHeadHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        // Binding has to come first, because adjustUI and the listeners below use the bound fields
        // and would get null before it.
        ButterKnife.bind(this, itemView);
        // Runs once per holder, so the banner height is fixed from the screen width at creation
        // time, not at each bind.
        adjustUI(convenientBanner);
        homeChoiceNewsMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, NewsActivity.class));
            }
        });
        homeChoiceSub3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, UsedCarActivity.class));
            }
        });
        // Finds the ChoiceFragment by looking through the activity's top-level fragments for the
        // first HomeFragment, then through that fragment's children. It asks that ChoiceFragment
        // to request reputation data again, which is the data later passed to bindView for the
        // featured card.
        choiceNextCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throws ClassCastException if mContext is not a MainActivity.
                MainActivity activity = (MainActivity) mContext;
                List<Fragment> fgList = activity.getSupportFragmentManager().getFragments();
                for (Fragment fragment : fgList) {
                    if (fragment instanceof HomeFragment) {
                        List<Fragment> subList = fragment.getChildFragmentManager().getFragments();
                        for (Fragment subFg : subList) {
                            if (subFg instanceof ChoiceFragment) {
                                ((ChoiceFragment) subFg).requestReputation(true);
                                return;
                            }
                        }
                        // Stops after the first HomeFragment, whether or not a ChoiceFragment was
                        // found under it, so any later HomeFragment is never searched.
                        return;
                    }
                }
            }
        });
        homeChoiceSub2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, SpecialSellActivity.class));
            }
        });
        homeChoiceSub1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, NewCarChoiceActivity.class));
            }
        });
    }

    /**
     * Gives the banner a 2:1 width-to-height ratio, for example a 1080-pixel-wide screen gives a
     * 540-pixel-tall banner. The cast requires the banner's parent to be a LinearLayout.
     */
    private void adjustUI(ConvenientBanner convenientBanner) {
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) convenientBanner.getLayoutParams();
        int screenWid = Util.getDisplayMetrics(mContext).widthPixels;
        // The float division keeps odd widths exact before truncation, for example 1081 / 2f =
        // 540.5, stored as 540.
        param.height = (int) (screenWid / 2f);
    }

    /**
     * Hands the ad list to the carousel, which creates one LocalImageHolderView per page through
     * the creator below, and sets the two indicator drawables in unfocused, focused order.
     */
    private void setBanner(final List<AdCarouselBean> adsList) {
        convenientBanner.setPages(
                new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                }, adsList)
                .setPageIndicator(new int[]{R.drawable.auction_dots_indicator_unfocus, R.drawable.auction_dots_indicator_focus})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The click position indexes the same list given to setPages, so it opens the web
                // page at that ad's click URL; the "type" extra 2 is passed through to WebActivity
                // as it stands.
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("KEY_WEB_URL", adsList.get(position).getClickUrl());
                intent.putExtra("type", 2);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Kept as fields so that each tile has one fixed Glide target; when a load finishes, the
     * drawable becomes the background of the matching tile view, not an ImageView source.
     */
    private SimpleTarget faceTarget = new SimpleTarget<Drawable>() {
        @Override
        public void onResourceReady(Drawable resource, GlideAnimation glideAnimation) {
            homeMostSub1.setBackgroundDrawable(resource);
        }
    };
    /**
     * Loads for the second themed tile land here and become its background.
     */
    private SimpleTarget qualityTarget = new SimpleTarget<Drawable>() {
        @Override
        public void onResourceReady(Drawable resource, GlideAnimation glideAnimation) {
            homeMostSub2.setBackgroundDrawable(resource);
        }
    };
    /**
     * Loads for the third themed tile land here and become its background.
     */
    private SimpleTarget cozyTarget = new SimpleTarget<Drawable>() {
        @Override
        public void onResourceReady(Drawable resource, GlideAnimation glideAnimation) {
            homeMostSub3.setBackgroundDrawable(resource);
        }
    };
    /**
     * Loads for the fourth themed tile land here and become its background.
     */
    private SimpleTarget affordableTarget = new SimpleTarget<Drawable>() {
        @Override
        public void onResourceReady(Drawable resource, GlideAnimation glideAnimation) {
            homeMostSub4.setBackgroundDrawable(resource);
        }
    };

    /**
     * Fills the header in a fixed nested order: banner, then each of the four themed tiles, then
     * brands and the featured card. A null tile entry skips every step nested after it. For
     * example, if entry 2 is null, tiles 3 and 4, the brand slots, the inquiry button and the
     * featured card all keep their earlier contents and listeners. reputationBean may be null;
     * only the featured card's text and image are then skipped.
     */
    public void bindView(HomeBean bean, final ReputationBean reputationBean) {
        setBanner(bean.getAdCarousel());
        // get(0) to get(3) need the plate list to hold at least four entries, or get throws
        // IndexOutOfBoundsException before any null check runs.
        final HomeBean.MostPltesBean face = bean.getMostPltes().get(0);
        if (face != null) {
            homeMostSub1Title.setText(face.getTitle());
            homeMostSub1Content.setText(face.getContent());
            // The relative picture path is appended to a fixed image host. The placeholder shows
            // while the image loads, and the result goes to faceTarget, which sets it as the tile
            // background.
            Glide.with(mContext).load("http://images.carmedia.example/" + face.getPicUrl()).placeholder(R.mipmap.car_series_default).into(faceTarget);
            final HomeBean.MostPltesBean mostQualities = bean.getMostPltes().get(1);
            if (mostQualities != null) {
                homeMostSub2Title.setText(mostQualities.getTitle());
                homeMostSub2Content.setText(mostQualities.getContent());
                Glide.with(mContext).load("http://images.carmedia.example/" + mostQualities.getPicUrl()).placeholder(R.mipmap.car_series_default).into(qualityTarget);
                final HomeBean.MostPltesBean cozy = bean.getMostPltes().get(2);
                if (cozy != null) {
                    homeMostSub3Title.setText(cozy.getTitle());
                    homeMostSub3Content.setText(cozy.getContent());
                    Glide.with(mContext).load("http://images.carmedia.example/" + cozy.getPicUrl()).placeholder(R.mipmap.car_series_default).into(cozyTarget);
                    final HomeBean.MostPltesBean affordable = bean.getMostPltes().get(3);
                    if (affordable != null) {
                        homeMostSub4Title.setText(affordable.getTitle());
                        homeMostSub4Content.setText(affordable.getContent());
                        Glide.with(mContext).load("http://images.carmedia.example/" + affordable.getPicUrl()).placeholder(R.mipmap.car_series_default).into(affordableTarget);
                        // The listener captures reputationBean as given, so a null bean is still
                        // put into the intent. Plate id "7" and index 0 go to InquiryActivity
                        // unchanged.
                        choicePraiseRequestBasePrice.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //点击询底价
                                Intent intent = new Intent(mContext, InquiryActivity.class);
                                intent.putExtra("serieId", reputationBean);
                                intent.putExtra(InquiryActivity.INDEX, 0);
                                intent.putExtra(InquiryActivity.PLATEID, "7");
                                mContext.startActivity(intent);
                            }
                        });
                        // The four tiles open the same list screen and differ only by TYPE_MOST, 2
                        // to 5 for tiles 1 to 4, plus the tile's own title.
                        homeMostSub1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, MostCarsActivity.class);
                                intent.putExtra(MostCarsActivity.TYPE_MOST, 2);
                                intent.putExtra(MostCarsActivity.TITLE_MOST, face.getTitle());
                                mContext.startActivity(intent);
                            }
                        });
                        homeMostSub2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, MostCarsActivity.class);
                                intent.putExtra(MostCarsActivity.TYPE_MOST, 3);
                                intent.putExtra(MostCarsActivity.TITLE_MOST, mostQualities.getTitle());
                                mContext.startActivity(intent);
                            }
                        });
                        homeMostSub3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, MostCarsActivity.class);
                                intent.putExtra(MostCarsActivity.TYPE_MOST, 4);
                                intent.putExtra(MostCarsActivity.TITLE_MOST, cozy.getTitle());
                                mContext.startActivity(intent);
                            }
                        });
                        homeMostSub4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, MostCarsActivity.class);
                                intent.putExtra(MostCarsActivity.TYPE_MOST, 5);
                                intent.putExtra(MostCarsActivity.TITLE_MOST, affordable.getTitle());
                                mContext.startActivity(intent);
                            }
                        });
                        // The actions below read this captured list at apply time, so each one
                        // sees the same brands for every slot.
                        final List<HomeBean.BrandsBean> brands = bean.getBrands();
                        ButterKnife.Action<TextView> SET_TEXT = new ButterKnife.Action<TextView>() {
                            @Override
                            public void apply(TextView view, int index) {
                                // Guards against fewer than five brands. With three brands, slots
                                // 3 and 4 are not touched and keep whatever text they had before.
                                if (index < brands.size()) {
                                    view.setText(brands.get(index).getName());
                                }
                            }
                        };
                        ButterKnife.Action<ImageView> SET_LOGO = new ButterKnife.Action<ImageView>() {
                            @Override
                            public void apply(final ImageView view, int index) {
                                // Loads a brand logo from a separate logo host; slots past the end
                                // of the list keep their earlier image.
                                if (index < brands.size()) {
                                    Glide.with(mContext).load("http://img.carmediacdn.example/" + brands.get(index).getLogo()).crossFade()
                                            .placeholder(R.mipmap.car_logo_default)
                                            .into(view);
                                }
                            }
                        };
                        ButterKnife.Action<View> SET_CLICK = new ButterKnife.Action<View>() {
                            @Override
                            public void apply(View view, final int index) {
                                // Slots past the list get no new listener, so a slot keeps any
                                // listener set by an earlier bind. The index is final so each
                                // click handler reads its own brand.
                                if (index < brands.size()) {
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(mContext, ChoiceBrandActivity.class);
                                            intent.putExtra(ChoiceBrandActivity.BRAND_ID, brands.get(index).getBrandId());
                                            intent.putExtra(ChoiceBrandActivity.BRAND_NAME, brands.get(index).getName());
                                            mContext.startActivity(intent);
                                        }
                                    });
                                }
                            }
                        };
                        // ButterKnife.apply calls each action once per view, with index 0 to 4 in
                        // binding order, which matches brand i to slot i.
                        ButterKnife.apply(homeChoiceBrandTexts, SET_TEXT);
                        ButterKnife.apply(homeChoiceBrandLogos, SET_LOGO);
                        ButterKnife.apply(homeChoiceBrands, SET_CLICK);
                        if (reputationBean != null) {
                            Glide.with(mContext).load("http://images.carmedia.example/" + reputationBean.getPicUrl()).crossFade().placeholder(R.mipmap.car_series_default).into(choicePraiseImg);
                            choicePraiseBrand.setText(reputationBean.getName());
                            // String concatenation turns a null price into the text "null", which
                            // is why the null check two lines below replaces the whole string
                            // afterwards.
                            String suggest = "指导价:" + reputationBean.getMinGuidePrice() + "~"
                                    + reputationBean.getMaxGuidePrice();
                            // Adds the 万 suffix only when the max price doesn't already end with
                            // it. For example, min 10.5 and max 15.8 give 指导价:10.5~15.8万, while a
                            // max of 15.8万 is left as it is.
                            suggest = suggest.endsWith("万") ? suggest : suggest + "万";
                            // If either bound is null, the label becomes 暂无 and the range built
                            // above is dropped.
                            suggest = (reputationBean.getMinGuidePrice() == null || reputationBean.getMaxGuidePrice() == null) ? "暂无" : suggest;
                            choicePraiseSuggestPrice.setText(suggest);  //建议指导价
                            // Unlike the guide price, the discount range always gets the 万 suffix,
                            // with no check on whether it is already there.
                            String discount = reputationBean.getMinDiscount() + "~"
                                    + reputationBean.getMaxDiscount() + "万";
                            discount = (reputationBean.getMinDiscount() == null || reputationBean.getMaxDiscount() == null) ? "暂无" : discount;
                            choicePraiseRecommendPrice.setText(discount);
                        }
                    }
                }
            }
        }
    }

    /**
     * One instance per carousel page. The library calls createView to make the page's ImageView
     * and then UpdateUI to fill it, so UpdateUI relies on createView having run first.
     */
    class LocalImageHolderView implements Holder<AdCarouselBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // FIT_XY stretches each ad to fill the 2:1 banner area without keeping its aspect
            // ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, AdCarouselBean data) {
            // Uses the outer holder's mContext, not the context parameter, and loads the ad's
            // relative picture path from the image host, with the ad placeholder shown until the
            // load finishes.
            Glide.with(mContext).load("http://images.carmedia.example/" + data.getPicUrl()).crossFade()
                    .placeholder(R.mipmap.hp_ad_default).into(imageView);
        }
    }
}
