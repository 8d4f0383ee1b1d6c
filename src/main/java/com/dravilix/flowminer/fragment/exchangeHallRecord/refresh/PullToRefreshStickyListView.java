/*
 * Wraps a sticky-header list in a pull-to-refresh container whose readiness checks read the list's
 * laid-out rows. createRefreshableView builds that list, keeps it in stickyListView and registers
 * this view as its scroll listener, so the list must exist before isAtTop or isAtBottom run.
 * Scroll state changes can start an end-of-list load when scroll loading is enabled, and scroll
 * events are then passed on to an optional caller listener.
 */
package com.dravilix.flowminer.fragment.exchangeHallRecord.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;
import com.dravilix.flowminer.view.pullwebview.HeaderLoadingLayout;
import com.dravilix.flowminer.view.pullwebview.LoadingLayout;

public class PullToRefreshStickyListView extends PullToRefreshStickyBase<StickyListHeadersListView>
  implements AbsListView.OnScrollListener {

  private StickyListHeadersListView stickyListView;
  private AbsListView.OnScrollListener scrollListener;

  @Override
  protected StickyListHeadersListView createRefreshableView(Context context, AttributeSet attrs) {
    return createStickyListView(context, attrs);
  }

  public PullToRefreshStickyListView(Context context) {
    this(context, null);
  }

  public PullToRefreshStickyListView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PullToRefreshStickyListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Pull-up gesture loading starts off; reaching the end can still load through scroll loading
    // in onScrollStateChanged.
    setPullLoadEnabled(false);
  }

  protected StickyListHeadersListView createStickyListView(Context context, AttributeSet attrs) {
    StickyListHeadersListView stickyListView = new StickyListHeadersListView(context);
    this.stickyListView = stickyListView;
    this.stickyListView.setOnScrollListener(this);
    return stickyListView;
  }

  /**
   * Keeps the caller's listener instead of installing it on the list, so this view remains the
   * list's listener and can start scroll loading before forwarding each event.
   */
  public void setOnScrollListener(AbsListView.OnScrollListener listener) {
    this.scrollListener = listener;
  }

  @Override
  protected boolean isReadyForPullEnd() {
    return isAtBottom();
  }

  @Override
  protected boolean isReadyForPullStart() {
    return isAtTop();
  }

  @Override
  protected void onPullUpRefresh() {
    super.onPullUpRefresh();
  }

  @Override
  public void onPullDownRefresh() {
    super.onPullDownRefresh();
  }

  @Override
  public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
    super.setScrollLoadEnabled(scrollLoadEnabled);
  }

  @Override
  public LoadingLayout getFooterLoadingLayout() {
    if (isScrollLoadEnabled()) {
    }
    return super.getFooterLoadingLayout();
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    // Loads when scrolling comes to rest or starts a fling with the end in view; isAtBottom is
    // true for a null or empty adapter, so an empty list also triggers a load.
    if (isScrollLoadEnabled() && (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) && isReadyForPullEnd()) {
      onPullUpRefresh();
    }
    if (scrollListener != null) {
      scrollListener.onScrollStateChanged(view, scrollState);
    }
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    if (scrollListener != null) {
      scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
  }

  @Override
  protected LoadingLayout createHeaderLoadingLayout(Context context, AttributeSet attrs) {
    return new HeaderLoadingLayout(context);
  }

  private boolean isAtTop() {
    Adapter adapter = stickyListView.getAdapter();
    if (adapter == null || adapter.isEmpty()) {
      return true;
    }
    // Child 0 is checked only when adapter position 0 is the first visible row; a top of -12 means
    // that row is partly scrolled off, giving false.
    int firstVisiblePosition = 0;
    if (stickyListView.getFirstVisiblePosition() > firstVisiblePosition) {
      return false;
    }
    // The rows are children of the inner list (getListChildAt), not of the sticky view itself.
    if (stickyListView.getListChildCount() > 0) {
      final View firstVisibleChild = stickyListView.getListChildAt(firstVisiblePosition);
      return firstVisibleChild.getTop() >= 0;
    }
    // With no rows laid out yet, the list counts as at top.
    return true;
  }

  private boolean isAtBottom() {
    Adapter adapter = stickyListView.getAdapter();
    if (adapter == null || adapter.isEmpty()) {
      return true;
    }
    int lastItemPosition = adapter.getCount() - 1;
    int lastVisiblePosition = stickyListView.getLastVisiblePosition();
    // Treat the list as near its end once the last or second-to-last item is visible.
    if (lastVisiblePosition >= lastItemPosition - 1) {
      // Maps the adapter position to a child index, capped to the last child: with 20 items, last
      // visible 18 passes the check against 18, and first visible 12 gives child 6, whose bottom
      // is compared with the list's bottom.
      final int childIndex = Math.min(lastVisiblePosition - stickyListView.getFirstVisiblePosition(), stickyListView.getListChildCount() - 1);
      final View lastVisibleChild = stickyListView.getListChildAt(childIndex);
      if (lastVisibleChild != null) {
        return lastVisibleChild.getBottom() <= stickyListView.getBottom();
      }
    }
    // The last visible row is more than one item from the end, or no child exists at that index.
    return false;
  }
}
