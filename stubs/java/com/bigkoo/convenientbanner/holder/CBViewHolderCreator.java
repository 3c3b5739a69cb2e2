/*
 * A replacement for the unobtainable library ConvenientBanner (com.bigkoo:convenientbanner),
 * written from the app's callers: makes one Holder per banner page.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
