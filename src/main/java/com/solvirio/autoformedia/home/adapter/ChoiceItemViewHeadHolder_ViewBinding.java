/*
 * Connects a ChoiceItemViewHeadHolder to views found in a layout, and later disconnects it. The
 * constructor looks up each view by its resource id under the given source view and stores it in a
 * field of the holder. Three of those fields are five-item lists of brand texts, logos and
 * containers. unbind reverses this by setting every field to null and then dropping its own
 * reference to the holder, so a binding is constructed once and unbound at most once.
 */
package com.solvirio.autoformedia.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.solvirio.autoformedia.R;

/**
 * The type parameter lets a subclass of the holder be bound with the same lookups. Because unbind
 * is marked CallSuper, an overriding subclass must still call this method so these fields are
 * cleared.
 */
public class ChoiceItemViewHeadHolder_ViewBinding<T extends ChoiceItemViewHeadHolder> implements Unbinder {
  /**
   * Refers to the bound holder until unbind runs. Null afterward marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public ChoiceItemViewHeadHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Fields are assigned in order. If a later lookup throws, the fields set before it stay on
    // target even though the binding is never returned.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.homeChoiceSub1 = Utils.findRequiredViewAsType(source, R.id.home_choice_sub1, "field 'homeChoiceSub1'", FrameLayout.class);
    target.homeChoiceSub2 = Utils.findRequiredViewAsType(source, R.id.home_choice_sub2, "field 'homeChoiceSub2'", FrameLayout.class);
    target.homeChoiceSub3 = Utils.findRequiredViewAsType(source, R.id.home_choice_sub3, "field 'homeChoiceSub3'", FrameLayout.class);
    target.choiceNextCar = Utils.findRequiredViewAsType(source, R.id.choice_next_car, "field 'choiceNextCar'", FrameLayout.class);
    target.choicePraiseImg = Utils.findRequiredViewAsType(source, R.id.choice_praise_img, "field 'choicePraiseImg'", ImageView.class);
    target.choicePraiseBrand = Utils.findRequiredViewAsType(source, R.id.choice_praise_brand, "field 'choicePraiseBrand'", TextView.class);
    target.choicePraiseSuggestPrice = Utils.findRequiredViewAsType(source, R.id.choice_praise_suggest_price, "field 'choicePraiseSuggestPrice'", TextView.class);
    target.choicePraiseRecommendPrice = Utils.findRequiredViewAsType(source, R.id.choice_praise_recommend_price, "field 'choicePraiseRecommendPrice'", TextView.class);
    target.choicePraiseRequestBasePrice = Utils.findRequiredViewAsType(source, R.id.choice_praise_request_base_price, "field 'choicePraiseRequestBasePrice'", TextView.class);
    target.homeChoiceNewsMore = Utils.findRequiredViewAsType(source, R.id.home_choice_news_more, "field 'homeChoiceNewsMore'", TextView.class);
    target.homeMostSub1Title = Utils.findRequiredViewAsType(source, R.id.home_most_sub1_title, "field 'homeMostSub1Title'", TextView.class);
    target.homeMostSub1Content = Utils.findRequiredViewAsType(source, R.id.home_most_sub1_content, "field 'homeMostSub1Content'", TextView.class);
    // findRequiredView returns a plain View without a cast, so these containers may be any view
    // type.
    target.homeMostSub1 = Utils.findRequiredView(source, R.id.home_most_sub1, "field 'homeMostSub1'");
    target.homeMostSub2Title = Utils.findRequiredViewAsType(source, R.id.home_most_sub2_title, "field 'homeMostSub2Title'", TextView.class);
    target.homeMostSub2Content = Utils.findRequiredViewAsType(source, R.id.home_most_sub2_content, "field 'homeMostSub2Content'", TextView.class);
    target.homeMostSub2 = Utils.findRequiredView(source, R.id.home_most_sub2, "field 'homeMostSub2'");
    target.homeMostSub3Title = Utils.findRequiredViewAsType(source, R.id.home_most_sub3_title, "field 'homeMostSub3Title'", TextView.class);
    target.homeMostSub3Content = Utils.findRequiredViewAsType(source, R.id.home_most_sub3_content, "field 'homeMostSub3Content'", TextView.class);
    target.homeMostSub3 = Utils.findRequiredView(source, R.id.home_most_sub3, "field 'homeMostSub3'");
    target.homeMostSub4Title = Utils.findRequiredViewAsType(source, R.id.home_most_sub4_title, "field 'homeMostSub4Title'", TextView.class);
    target.homeMostSub4Content = Utils.findRequiredViewAsType(source, R.id.home_most_sub4_content, "field 'homeMostSub4Content'", TextView.class);
    target.homeMostSub4 = Utils.findRequiredView(source, R.id.home_most_sub4, "field 'homeMostSub4'");
    // Each list keeps its ids in order: index 0 is brand_text1 and index 4 is brand_text5. Index i
    // in the texts, logos and brands lists therefore refers to the same brand slot, i+1.
    target.homeChoiceBrandTexts = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.home_choice_brand_text1, "field 'homeChoiceBrandTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.home_choice_brand_text2, "field 'homeChoiceBrandTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.home_choice_brand_text3, "field 'homeChoiceBrandTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.home_choice_brand_text4, "field 'homeChoiceBrandTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.home_choice_brand_text5, "field 'homeChoiceBrandTexts'", TextView.class));
    // Logos follow the same order as the texts above, from logo1 at index 0 to logo5 at index 4.
    target.homeChoiceBrandLogos = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.home_choice_brand_logo1, "field 'homeChoiceBrandLogos'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.home_choice_brand_logo2, "field 'homeChoiceBrandLogos'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.home_choice_brand_logo3, "field 'homeChoiceBrandLogos'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.home_choice_brand_logo4, "field 'homeChoiceBrandLogos'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.home_choice_brand_logo5, "field 'homeChoiceBrandLogos'", ImageView.class));
    // Brand containers are plain Views in the same slot order as the texts and logos.
    target.homeChoiceBrands = Utils.listOf(
        Utils.findRequiredView(source, R.id.home_choice_brand1, "field 'homeChoiceBrands'"), 
        Utils.findRequiredView(source, R.id.home_choice_brand2, "field 'homeChoiceBrands'"), 
        Utils.findRequiredView(source, R.id.home_choice_brand3, "field 'homeChoiceBrands'"), 
        Utils.findRequiredView(source, R.id.home_choice_brand4, "field 'homeChoiceBrands'"), 
        Utils.findRequiredView(source, R.id.home_choice_brand5, "field 'homeChoiceBrands'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this check because the final step below sets this.target to null.
    // For example, calling unbind twice makes the second call throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.convenientBanner = null;
    target.homeChoiceSub1 = null;
    target.homeChoiceSub2 = null;
    target.homeChoiceSub3 = null;
    target.choiceNextCar = null;
    target.choicePraiseImg = null;
    target.choicePraiseBrand = null;
    target.choicePraiseSuggestPrice = null;
    target.choicePraiseRecommendPrice = null;
    target.choicePraiseRequestBasePrice = null;
    target.homeChoiceNewsMore = null;
    target.homeMostSub1Title = null;
    target.homeMostSub1Content = null;
    target.homeMostSub1 = null;
    target.homeMostSub2Title = null;
    target.homeMostSub2Content = null;
    target.homeMostSub2 = null;
    target.homeMostSub3Title = null;
    target.homeMostSub3Content = null;
    target.homeMostSub3 = null;
    target.homeMostSub4Title = null;
    target.homeMostSub4Content = null;
    target.homeMostSub4 = null;
    // Each list is dropped as a whole rather than emptied element by element.
    target.homeChoiceBrandTexts = null;
    target.homeChoiceBrandLogos = null;
    target.homeChoiceBrands = null;

    // Done last, after all holder fields are cleared. This turns on the already-cleared check
    // above and removes this binding's reference to the holder.
    this.target = null;
  }
}
