/*
 * Extends RecyclerView so that a listener is asked for the next page once scrolling stops at the
 * end of the list. It also holds a footer view to show while that page loads. The constructors
 * inflate the footer and hide it; onScrollStateChanged shows it and calls onLoadMore when the last
 * item is visible. onScrolled records the scroll direction. When footerButton is non-null, it
 * hides the button while scrolling down and shows it while scrolling up.
 */
package com.dravilix.flowminer.view.widget;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dravilix.flowminer.R;

import java.util.ArrayList;

/**
 * 解决RecyclerView的分页加载需求和添加尾View的需求
 */
public class LoadMoreRecyclerView extends RecyclerView {
    /**
     * The owner implements this to fetch and append the next page. It is called from
     * onScrollStateChanged when scrolling settles at the end of the list.
     */
    public interface LoadMoreListener {
        public void onLoadMore();
    }

    private boolean scrollingDown = true;
    private LoadMoreListener loadMoreListener;
    /**
     * Holds at most one view, because setFooterView clears the list before adding. Index 0 is the
     * view that onScrollStateChanged makes visible.
     */
    private ArrayList<View> footerViews = new ArrayList<>();
    private FloatingActionButton footerButton;


    public LoadMoreRecyclerView(Context context) {
        super(context);
        initFooter(context);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFooter(context);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFooter(context);
    }


    private void initFooter(Context context) {
        // Inflated with a null parent, so its layout params are set explicitly on the next lines.
        View footerLayout = LayoutInflater.from(context).inflate(R.layout.listview_footer, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        footerLayout.setLayoutParams(lp);
        setFooterView(footerLayout);
        // The footer starts hidden and becomes visible only when a load is triggered.
        footerViews.get(0).setVisibility(GONE);
    }


    public void setFooterView(View view) {
        footerViews.clear();
        footerViews.add(view);
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        // A dy of 0 counts as not scrolling down, so in that case the button is shown.
        scrollingDown = dy > 0;
        if (footerButton != null) {
            if (scrollingDown) {
                if (footerButton.isShown()) {
                    footerButton.hide();
                }
            } else {
                if (!footerButton.isShown()) {
                    footerButton.show();
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && loadMoreListener != null) {


            LayoutManager layoutManager = getLayoutManager();

            int lastVisibleItem = 0;
            // Grid is checked before the linear fallback. Staggered layouts report one last
            // position per span, and the largest of them is used.
            if (layoutManager instanceof GridLayoutManager) {
                lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                int[] into = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
                ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(into);
                lastVisibleItem = findMax(into);
            } else {
                // Any other layout manager is cast to LinearLayoutManager, so a custom manager
                // must extend it.
                lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            }

            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            // Example: 20 items, 8 attached children and last visible position 19 pass all three
            // tests (19 >= 19, 20 > 8), so a load is triggered. A list of 5 items that all fit on
            // screen fails the last test, so a short first page never loads more.
            if (visibleItemCount > 0 && lastVisibleItem >= totalItemCount - 1 && totalItemCount > visibleItemCount) {
                footerViews.get(0).setVisibility(VISIBLE);
                loadMoreListener.onLoadMore();
            }
        }
    }

    /**
     * Returns the largest span position; for example, {17, 19, 18} gives 19. The array must have
     * at least one element.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

}
