package com.solvirio.autoformedia.find;

import android.support.v4.app.Fragment;

/**
 * 懒加载Fragment：isVisible follows whether the user can see the fragment, and lazyLoad runs each
 * time it becomes visible.
 */
public abstract class BaseFragment extends Fragment {
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        onVisibleChanged(getUserVisibleHint());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onVisibleChanged(!hidden);
    }

    private void onVisibleChanged(boolean visible) {
        isVisible = visible;
        if (visible) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
