/*
 * Binds each annotated field of SearchSynthesisFragment to its view in a given tree, and unbind
 * clears those fields again. The constructor finds every id in the source view, checks the view's
 * type, and assigns it to the matching field of the target. unbind sets the same fields to null
 * and then drops the target, so a second call fails instead of running again.
 */
package com.solvirio.autoformedia.search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.R;

/**
 * T lets the same binder fill a subclass of SearchSynthesisFragment, because every field it
 * touches is declared on that class.
 */
public class SearchSynthesisFragment_ViewBinding<T extends SearchSynthesisFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SearchSynthesisFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.messageKeys = Utils.findRequiredViewAsType(source, R.id.message_keys, "field 'messageKeys'", TextView.class);
    target.forumKeys = Utils.findRequiredViewAsType(source, R.id.forum_keys, "field 'forumKeys'", TextView.class);
    target.dealerKeys = Utils.findRequiredViewAsType(source, R.id.dealer_keys, "field 'dealerKeys'", TextView.class);
    target.messageLayout = Utils.findRequiredViewAsType(source, R.id.synthesis_message_layout, "field 'messageLayout'", Button.class);
    target.lookingButton = Utils.findRequiredViewAsType(source, R.id.synthesis_looking_button, "field 'lookingButton'", Button.class);
    target.dealerLayout = Utils.findRequiredViewAsType(source, R.id.synthesis_dealer_layout, "field 'dealerLayout'", Button.class);
    target.forumLayout = Utils.findRequiredViewAsType(source, R.id.synthesis_forum_layout, "field 'forumLayout'", Button.class);
    target.lookingListview = Utils.findRequiredViewAsType(source, R.id.synthesis_looking_listview, "field 'lookingListview'", RecyclerView.class);
    target.messageListview = Utils.findRequiredViewAsType(source, R.id.synthesis_message_listview, "field 'messageListview'", RecyclerView.class);
    target.forumListview = Utils.findRequiredViewAsType(source, R.id.synthesis_forum_listview, "field 'forumListview'", RecyclerView.class);
    target.dealerListview = Utils.findRequiredViewAsType(source, R.id.synthesis_dealer_listview, "field 'dealerListview'", RecyclerView.class);
    target.synthesisLookingLayoutAll = Utils.findRequiredViewAsType(source, R.id.synthesis_looking_layout_all, "field 'synthesisLookingLayoutAll'", LinearLayout.class);
    target.synthesisMessageLayoutAll = Utils.findRequiredViewAsType(source, R.id.synthesis_message_layout_all, "field 'synthesisMessageLayoutAll'", LinearLayout.class);
    target.synthesisForumLayoutAll = Utils.findRequiredViewAsType(source, R.id.synthesis_forum_layout_all, "field 'synthesisForumLayoutAll'", LinearLayout.class);
    target.synthesisDealerLayoutAll = Utils.findRequiredViewAsType(source, R.id.synthesis_dealer_layout_all, "field 'synthesisDealerLayoutAll'", LinearLayout.class);
    target.lookingLayout = Utils.findRequiredViewAsType(source, R.id.synthesis_looking_layout, "field 'lookingLayout'", FrameLayout.class);
    // Bound as a plain View with findRequiredView, so only the id has to be present and no type is
    // checked.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Catches a repeated unbind, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.messageKeys = null;
    target.forumKeys = null;
    target.dealerKeys = null;
    target.messageLayout = null;
    target.lookingButton = null;
    target.dealerLayout = null;
    target.forumLayout = null;
    target.lookingListview = null;
    target.messageListview = null;
    target.forumListview = null;
    target.dealerListview = null;
    target.synthesisLookingLayoutAll = null;
    target.synthesisMessageLayoutAll = null;
    target.synthesisForumLayoutAll = null;
    target.synthesisDealerLayoutAll = null;
    target.lookingLayout = null;
    target.view = null;

    // Cleared last so that the guard above is the only thing a repeated call reaches.
    this.target = null;
  }
}
