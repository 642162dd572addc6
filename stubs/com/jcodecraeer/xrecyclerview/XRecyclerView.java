/*
 * Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview), which no registry serves:
 * a RecyclerView with the loading-listener members the app calls. It draws no refresh header.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class XRecyclerView extends RecyclerView {
    private LoadingListener loadingListener;

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    /** Loading more is not offered by this stand-in; the app only turns it off. */
    public void setLoadingMoreEnabled(boolean enabled) {
    }

    /** The refresh header's style; this stand-in draws none. */
    public void setRefreshProgressStyle(int style) {
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing && loadingListener != null) {
            loadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
