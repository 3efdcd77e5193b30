/*
 * Adds a footer to a ListView that shows either a loading view or a no-more-data view, and asks a
 * listener for more rows when the user stops or flings at the bottom. onScroll records whether the
 * last row is visible, and onScrollStateChanged uses that together with isLoading and
 * isHaveMoreData to fire onLoadMore once. Callers then call loadMoreComplete or loadNoMoreData to
 * clear isLoading, and refreshStatusReset to allow loading again.
 */
package com.selmetra.xiaoe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.selmetra.xiaoe.R;
import com.socks.library.KLog;

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    private LinearLayout llLoading;
    private FrameLayout flNoMoreData;
    private View footer;
    private int firstVisibleItem; // 当前屏幕的第一条的位置
    private boolean isScrollToBottom; // 屏幕最后一条是否为adapter的最后一条数据
    private boolean isLoading = false; // 避免多次重复加载
    public boolean isHaveMoreData = true; // 添加是否有更多数据，default is true

    /**
     * 加载更多重写 onLoadMore 方法
     */
    private ILoadMoreListener iLoadMoreListener;

    public LoadMoreListView(Context context) {
        super(context);
        initView(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // The footer is inflated with no parent and added as non-selectable with no data. It
        // counts in getCount and totalItemCount.
        footer = LayoutInflater.from(context).inflate(R.layout.layout_load_more, null);
        llLoading = footer.findViewById(R.id.llLoadingView);
        flNoMoreData = footer.findViewById(R.id.flNoMoreDataView);
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    public void refreshStatusReset() {
        isHaveMoreData = true;
        llLoading.setVisibility(View.VISIBLE);
        flNoMoreData.setVisibility(View.GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 在刷新情况下，判断是否滚动到最后是否没有更多数据，如果是则为了避免在没有更多数据下接着刷新，所以不再执行
        if ((scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING)) {
            // isLoading stays true until loadMoreComplete or loadNoMoreData runs, which blocks
            // repeat requests while one is pending. It is set even when no listener is registered.
            if (isScrollToBottom && !isLoading && isHaveMoreData) {
                isLoading = true;
                // Selecting past the last position scrolls to the end so that the footer's loading
                // view comes into sight.
                setSelection(getCount());

                if (iLoadMoreListener != null) {
                    iLoadMoreListener.onLoadMore();
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        // The footer is included in totalItemCount. With 10 data rows plus the footer, the total
        // is 11, so the bottom is reached when last visible position 10, the footer, is on screen.
        if (getLastVisiblePosition() == (totalItemCount - 1)) {
            isScrollToBottom = true;
        } else {
            isScrollToBottom = false;
        }
    }

    public void loadMoreComplete() {
        isLoading = false;
        llLoading.setVisibility(View.VISIBLE);
        flNoMoreData.setVisibility(View.GONE);
    }

    public void loadNoMoreData() {
        // Once this is false, onScrollStateChanged never requests more until refreshStatusReset
        // sets it back to true.
        isHaveMoreData = false; // 没有更多数据了
        isLoading = false;
        llLoading.setVisibility(View.GONE);
        KLog.d();
        flNoMoreData.setVisibility(View.VISIBLE);
    }

    public void setOnLoadMoreListener(ILoadMoreListener iLoadMoreListener) {
        this.iLoadMoreListener = iLoadMoreListener;
    }

    public interface ILoadMoreListener {
        void onLoadMore();
    }
}
