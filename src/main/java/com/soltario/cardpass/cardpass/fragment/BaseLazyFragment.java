/*
 * Fragment base that records the visibility reported through setUserVisibleHint. It calls lazyload
 * each time the fragment becomes visible, so subclasses load data when their page is shown.
 */
package com.soltario.cardpass.cardpass.fragment;

import android.support.v4.app.Fragment;

/**
 * 懒加载: 可见时调用lazyload
 */
public abstract class BaseLazyFragment extends Fragment {
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // Fires on every switch to visible, not only the first, and can arrive before the
        // fragment's view exists.
        if (isVisibleToUser) {
            lazyload();
        }
    }

    protected abstract void lazyload();
}
