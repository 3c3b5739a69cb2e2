/*
 * A replacement for the unobtainable library ConvenientBanner (com.bigkoo:convenientbanner),
 * written from the app's callers: makes and fills the view of one banner page.
 */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
