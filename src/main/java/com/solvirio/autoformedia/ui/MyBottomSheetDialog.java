package com.solvirio.autoformedia.ui;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.BottomSheetDialog;

import com.solvirio.autoformedia.share.ShareModel;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Bottom sheet of the owning screen. For sharing it keeps the page to share and shares it to the
 * platform of the tapped grid position; the result goes to the PlatformActionListener.
 */
public class MyBottomSheetDialog extends BottomSheetDialog {
    /** Share targets by grid position; 0 and 2 are the WeChat ones. */
    private static final String[] PLATFORMS = {"Wechat", "QQ", "WechatMoments", "SinaWeibo"};

    private PlatformActionListener platformActionListener;
    private ShareModel shareModel;

    public MyBottomSheetDialog(Context context, Activity owner) {
        super(context);
        setOwnerActivity(owner);
    }

    public void setPlatformActionListener(PlatformActionListener platformActionListener) {
        this.platformActionListener = platformActionListener;
    }

    public void initShareParams(ShareModel shareModel) {
        this.shareModel = shareModel;
    }

    public void share(int position) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(shareModel.getTitle());
        params.setUrl(shareModel.getUrl());
        Platform platform = ShareSDK.getPlatform(PLATFORMS[position]);
        platform.setPlatformActionListener(platformActionListener);
        platform.share(params);
    }
}
