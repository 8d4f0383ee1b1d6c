/*
 * Shows a screen with two tabs, each holding a JingJiaOrderFragment: the first is created with an
 * empty status and the second with "NEW". A TabLayout is linked to a ViewPager whose adapter pairs
 * tab titles with fragments by index. Whenever the user lands on a page, the listener asks that
 * page's fragment to reload its orders using the fragment's own status. Both back controls lead to
 * handleBackPressed.
 */
package com.dravilix.flowminer.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.adapter.OrderPagerAdapter;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.fragment.jingjiaOrder.JingJiaOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class JingJiaOrderActivity extends BaseActivity {
    @BindView(R.id.img_jingjia_order_back)
    ImageButton mImgJingjiaOrderBack;
    @BindView(R.id.rl_jingjia_order_back)
    RelativeLayout mRlJingjiaOrderBack;
    @BindView(R.id.tab_jingjia_order)
    TabLayout mTabJingjiaOrder;
    @BindView(R.id.vp_jingjia_order)
    ViewPager mVpJingjiaOrder;

    /**
     * The pager position is used directly as an index into this list, so its order must match the
     * order of tabTitles.
     */
    private List<JingJiaOrderFragment> fragments;
    /**
     * One title per fragment. Index 0 pairs with the empty-status fragment and index 1 with the
     * "NEW" fragment.
     */
    private final static String[] tabTitles = new String[]{"全部", "待确认"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_jingjia_order;
    }

    @Override
    public void initView() {
        // initView dereferences the bound view fields, so view binding must already have run
        // before it is called.
        fragments = new ArrayList<>();
        fragments.add(JingJiaOrderFragment.newInstance(""));
        fragments.add(JingJiaOrderFragment.newInstance("NEW"));

        // setupWithViewPager builds the tabs from the adapter, so the adapter has to be set before
        // the call on the next line.
        mVpJingjiaOrder.setAdapter(new OrderPagerAdapter(getSupportFragmentManager(), tabTitles, fragments));
        //加载Tab
        mTabJingjiaOrder.setupWithViewPager(mVpJingjiaOrder);
        //加载默认选中的Item
        mVpJingjiaOrder.setCurrentItem(0);

        // The listener is attached only after setCurrentItem(0), so the initial selection does not
        // go through it. Refreshes come only from later page changes.
        mVpJingjiaOrder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: swiping to position 1 takes the "NEW" fragment and refreshes it with
                // its own status, "NEW".
                JingJiaOrderFragment frag = fragments.get(position);
                frag.refreshOrders(frag.getOrderStatus());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.rl_jingjia_order_back, R.id.img_jingjia_order_back})
    public void onViewClicked(View view) {
        // Both back ids fall through to the same handleBackPressed call.
        switch (view.getId()) {
            case R.id.rl_jingjia_order_back:
            case R.id.img_jingjia_order_back:
                handleBackPressed();
                break;
        }
    }
}
