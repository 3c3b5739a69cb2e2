/*
 * Moves a page's fullscreen video into the activity's video container. onShowCustomView hides the
 * normal content, adds the WebView's video view to activityVideoView so it fills it, and reports
 * true. onHideCustomView undoes these steps in reverse and reports false. videoView is non-null
 * exactly while a video is shown, and both onHideCustomView and onBackPressed test it.
 */
package com.solvirio.autoformedia.webview;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * Shows a page's fullscreen video in the activity's video layout instead of its normal content,
 * and tells the activity through ToggledFullscreenCallback. Back leaves the video first.
 */
public class VideoEnabledWebChromeClient extends WebChromeClient {

    public interface ToggledFullscreenCallback {
        void toggledFullscreen(boolean fullscreen);
    }

    private View activityNonVideoView;
    private ViewGroup activityVideoView;
    private View loadingView;
    private View videoView;
    /**
     * Must be called once the video view is gone, so the WebView can end its fullscreen playback.
     */
    private CustomViewCallback videoViewCallback;
    private ToggledFullscreenCallback toggledFullscreenCallback;

    public VideoEnabledWebChromeClient(View activityNonVideoView, ViewGroup activityVideoView, View loadingView, VideoEnabledWebView webView) {
        this.activityNonVideoView = activityNonVideoView;
        this.activityVideoView = activityVideoView;
        this.loadingView = loadingView;
    }

    public void setOnToggledFullscreen(ToggledFullscreenCallback callback) {
        this.toggledFullscreenCallback = callback;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        videoView = view;
        videoViewCallback = callback;
        activityNonVideoView.setVisibility(View.INVISIBLE);
        activityVideoView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activityVideoView.setVisibility(View.VISIBLE);
        if (toggledFullscreenCallback != null) {
            toggledFullscreenCallback.toggledFullscreen(true);
        }
    }

    @Override
    public void onHideCustomView() {
        // Returns early when no video is shown, so a repeated call does nothing and the then-null
        // videoViewCallback is never used.
        if (videoView == null) {
            return;
        }
        activityVideoView.setVisibility(View.INVISIBLE);
        activityVideoView.removeView(videoView);
        activityNonVideoView.setVisibility(View.VISIBLE);
        // The WebView is told only after the video view has left the container. The fields are
        // cleared afterwards so that the next onShowCustomView starts with no video held.
        videoViewCallback.onCustomViewHidden();
        videoView = null;
        videoViewCallback = null;
        if (toggledFullscreenCallback != null) {
            toggledFullscreenCallback.toggledFullscreen(false);
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        // WebView shows this view, the loadingView given to the constructor, while a video is
        // loading.
        return loadingView;
    }

    /**
     * Leaves a fullscreen video; false when none is showing, so the activity goes back itself.
     */
    public boolean onBackPressed() {
        if (videoView == null) {
            return false;
        }
        onHideCustomView();
        return true;
    }
}
