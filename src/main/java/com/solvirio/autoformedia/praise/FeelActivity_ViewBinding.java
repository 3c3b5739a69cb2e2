/*
 * Attaches the views of a FeelActivity layout to its fields and releases them on unbind. The
 * constructor looks up eight rating bars, an edit text for each of the same eight aspects, four
 * more text inputs and the toolbar. Each is found by id under the given root and checked against
 * its field type. unbind nulls all twenty-one fields and then the target reference, which marks
 * the binding as spent. The whole layout must be present under source, since one missing view
 * stops construction.
 */
package com.solvirio.autoformedia.praise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.R;

public class FeelActivity_ViewBinding<T extends FeelActivity> implements Unbinder {
  /**
   * Activity being bound; null after unbind, which is how a repeat call is detected.
   */
  protected T target;

  @UiThread
  public FeelActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Rating bars come first, one per aspect, with ids that share their stem with the matching
    // edit text below, as praise_space_bar does with praise_space_hint_ed.
    target.praiseSpaceBar = Utils.findRequiredViewAsType(source, R.id.praise_space_bar, "field 'praiseSpaceBar'", RatingBar.class);
    target.praisePowerBar = Utils.findRequiredViewAsType(source, R.id.praise_power_bar, "field 'praisePowerBar'", RatingBar.class);
    target.praiseControlBar = Utils.findRequiredViewAsType(source, R.id.praise_control_bar, "field 'praiseControlBar'", RatingBar.class);
    target.praiseOilWearBar = Utils.findRequiredViewAsType(source, R.id.praise_oil_wear_bar, "field 'praiseOilWearBar'", RatingBar.class);
    target.praiseComfortBar = Utils.findRequiredViewAsType(source, R.id.praise_comfort_bar, "field 'praiseComfortBar'", RatingBar.class);
    target.praiseAppearanceBar = Utils.findRequiredViewAsType(source, R.id.praise_appearance_bar, "field 'praiseAppearanceBar'", RatingBar.class);
    target.praiseTrimBar = Utils.findRequiredViewAsType(source, R.id.praise_trim_bar, "field 'praiseTrimBar'", RatingBar.class);
    target.praisePerformanceBar = Utils.findRequiredViewAsType(source, R.id.praise_performance_bar, "field 'praisePerformanceBar'", RatingBar.class);
    // These edit texts follow the same aspect order as the bars, space through performance.
    target.praiseSpaceHintEd = Utils.findRequiredViewAsType(source, R.id.praise_space_hint_ed, "field 'praiseSpaceHintEd'", EditText.class);
    target.praisePowerHintEd = Utils.findRequiredViewAsType(source, R.id.praise_power_hint_ed, "field 'praisePowerHintEd'", EditText.class);
    target.praiseControlHintEd = Utils.findRequiredViewAsType(source, R.id.praise_control_hint_ed, "field 'praiseControlHintEd'", EditText.class);
    target.praiseOilWearHintEd = Utils.findRequiredViewAsType(source, R.id.praise_oil_wear_hint_ed, "field 'praiseOilWearHintEd'", EditText.class);
    target.praiseComfortHintEd = Utils.findRequiredViewAsType(source, R.id.praise_comfort_hint_ed, "field 'praiseComfortHintEd'", EditText.class);
    target.praiseAppearanceHintEd = Utils.findRequiredViewAsType(source, R.id.praise_appearance_hint_ed, "field 'praiseAppearanceHintEd'", EditText.class);
    target.praiseTrimHintEd = Utils.findRequiredViewAsType(source, R.id.praise_trim_hint_ed, "field 'praiseTrimHintEd'", EditText.class);
    target.praisePerformanceHintEd = Utils.findRequiredViewAsType(source, R.id.praise_performance_hint_ed, "field 'praisePerformanceHintEd'", EditText.class);
    // These four inputs have no matching rating bar.
    target.praiseTheCarFeel = Utils.findRequiredViewAsType(source, R.id.praise_the_car_feel, "field 'praiseTheCarFeel'", EditText.class);
    target.praiseSatisfaction = Utils.findRequiredViewAsType(source, R.id.praise_satisfaction, "field 'praiseSatisfaction'", EditText.class);
    target.praiseYawp = Utils.findRequiredViewAsType(source, R.id.praise_yawp, "field 'praiseYawp'", EditText.class);
    target.praiseReason = Utils.findRequiredViewAsType(source, R.id.praise_reason, "field 'praiseReason'", EditText.class);
    // The toolbar is looked up by the plain toolbar id, as in PraiseActivity_ViewBinding.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling drops the activity's references to the views so these fields no longer keep them
    // alive after unbind.
    target.praiseSpaceBar = null;
    target.praisePowerBar = null;
    target.praiseControlBar = null;
    target.praiseOilWearBar = null;
    target.praiseComfortBar = null;
    target.praiseAppearanceBar = null;
    target.praiseTrimBar = null;
    target.praisePerformanceBar = null;
    target.praiseSpaceHintEd = null;
    target.praisePowerHintEd = null;
    target.praiseControlHintEd = null;
    target.praiseOilWearHintEd = null;
    target.praiseComfortHintEd = null;
    target.praiseAppearanceHintEd = null;
    target.praiseTrimHintEd = null;
    target.praisePerformanceHintEd = null;
    target.praiseTheCarFeel = null;
    target.praiseSatisfaction = null;
    target.praiseYawp = null;
    target.praiseReason = null;
    target.toolbar = null;

    // Cleared last, after every field, so the guard above trips on any later call.
    this.target = null;
  }
}
