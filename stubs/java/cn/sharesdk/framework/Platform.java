/*
 * A stand-in for ShareSDK (cn.sharesdk.framework), which no registry serves and which shares to
 * social services: a share target. share() sends nothing anywhere; it only reports onComplete to
 * the listener.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {

    private static final int ACTION_SHARE = 9;

    /** What is shared: a title and the page it links to. */
    public static class ShareParams {
        private String title;
        private String url;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    private PlatformActionListener mListener;

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public void share(ShareParams params) {
        if (mListener != null) {
            mListener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }
}
