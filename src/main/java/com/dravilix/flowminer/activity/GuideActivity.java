/*
 * Shows a swipeable guide built from the guideImages entries, with one pointer dot per image under
 * the pager. initData prebuilds ImageViews for every page except the last, adds the dots, and sets
 * the adapter. onPageSelected moves the selected-dot drawable as the page changes. The last page
 * is built inside instantiateItem and carries a start button whose click stores isNeedGuide as
 * false, opens LoginActivity and asks ActivityStack to finish all activities. Pressing back twice
 * within two seconds ends the process.
 */
package com.dravilix.flowminer.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.manager.ActivityStack;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * The last entry is drawn by the adapter as the start page. Every earlier entry gets a
     * prebuilt ImageView.
     */
    private static final int[] guideImages = new int[]{R.mipmap.guide01, R.mipmap.guide04_};
    /**
     * Holds pages for positions 0 through length-2, so a pager position below the last one can
     * index this list directly.
     */
    private List<ImageView> guidePages;
    private int pointerWidth = UiUtils.px2dip(60);
    private int pointerHeight = UiUtils.px2dip(60);
    /**
     * The dot sizes and the gap between dots come from UiUtils converters applied to 60.
     */
    private int pointerMargin = UiUtils.px2sp(60f);
    /**
     * The index of the highlighted dot. It starts at 0 to match the dot that initData draws as
     * selected.
     */
    private int currentPage;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.ll_pionter)
    LinearLayout mLlPionter;


    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }


    @Override
    public void initData() {
        guidePages = new ArrayList<>();
        // With the two current images, i=0 adds an ImageView page and a selected dot without
        // margin. i=1 adds only an unselected dot with a left margin. The result is two dots and
        // one prebuilt page.
        for (int i = 0; i < guideImages.length; i++) {
            if (i != guideImages.length - 1) {
                ImageView page = new ImageView(this);
                page.setBackgroundResource(guideImages[i]);
                page.setScaleType(ImageView.ScaleType.FIT_XY);
                guidePages.add(page);
            }

            View point = new View(this);
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(pointerWidth, pointerHeight);
            if (i == 0) {
                point.setBackgroundResource(R.drawable.shape_selected_point);
            } else {
                mLayoutParams.leftMargin = pointerMargin;
                point.setBackgroundResource(R.drawable.shape_unselected_point);
            }
            point.setLayoutParams(mLayoutParams);
            mLlPionter.addView(point);
        }
        // The adapter is attached only after guidePages is filled, because instantiateItem reads
        // from that list.
        mViewPager.setAdapter(new GuidePagerAdapter());
    }

    @Override
    public void initListener() {
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Each image has exactly one dot, so child indices match pager positions. The old dot is
        // cleared before the new one is highlighted.
        mLlPionter.getChildAt(currentPage).setBackgroundResource(R.drawable.shape_unselected_point);
        mLlPionter.getChildAt(position).setBackgroundResource(R.drawable.shape_selected_point);
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        // Only the start button on the last page is given this activity as its click listener.
        SpUtils.putBoolean(this, "isNeedGuide", false);
        //引导界面点击按钮跳转到登陆界面
        ActivityUtil.toAnotherActivity(GuideActivity.this, LoginActivity.class);
        ActivityStack.getInstance().killAllActivity();
    }


    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The count includes the last page, even though guidePages has no entry for it.
            return guideImages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page's own view is returned as its key, so a view matches only the object that
            // it is.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The last page is rebuilt each time it is instantiated, with the guide image as
            // background and the start button anchored at the bottom centre.
            if (position == guideImages.length - 1) {
                RelativeLayout item = new RelativeLayout(GuideActivity.this);
                item.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                        .MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                mParams.setMargins(0, 0, 0, UiUtils.px2dip(222));
                item.setBackground(getResources().getDrawable(guideImages[position]));
                item.setLayoutParams(mParams);

                View startButton = UiUtils.getInflater().inflate(R.layout.view_btn_start, null);
                // The button is 180 by 50 dp with a 100 dp bottom margin, converted to pixels with
                // the display metrics. At density 2, for example, that gives 360 by 100 px and a
                // 200 px margin.
                RelativeLayout.LayoutParams mParams2 = new RelativeLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, getResources().getDisplayMetrics()),
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
                mParams2.setMargins(0, 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics()));
                startButton.setLayoutParams(mParams2);
                startButton.setOnClickListener(GuideActivity.this);
                item.addView(startButton);
                container.addView(item);
                return item;
            } else {
                // Earlier pages reuse their prebuilt ImageView. destroyItem removes it from the
                // container, which lets it be added again later.
                container.addView(guidePages.get(position));
                return guidePages.get(position);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes whatever view instantiateItem returned for this position, whether an
            // ImageView or the built start page.
            container.removeView((View) object);
        }
    }


    /**
     * The time of the last back press that showed the exit hint.
     */
    private long lastBackPressTime = 0;

    @Override
    public void handleBackPressed() {
        long currentTime = System.currentTimeMillis();
        // A press 2000 ms or more after the last hint shows the hint again. A quicker press exits.
        // For example, after a hint at 10000, a press at 11500 exits, while a press at 12000 shows
        // the hint again.
        if (currentTime - lastBackPressTime >= 2000) {
            ToastUtils.showShortToast("再按一次退出程序");
            lastBackPressTime = currentTime;
        } else {
            super.handleBackPressed();
            // After the base handling, the process is killed, and System.exit is called after
            // that.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

}
