/*
 * Shows one miner's mining totals above two tabbed history pages. initView reads the miner's data
 * bean from the "MillDataBean" extra and fills three totals, whose titles and unit depend on the
 * "IsLLTMill" preference. It also builds one fragment per tab title through
 * MiningIncomeFragmentFactory using the miner's mac. The lazy pager adapter serves those fragments
 * from the shared fragments list. A page-change listener resizes the pager to the current child's
 * measured height whenever the scroll state changes.
 */
package com.dravilix.flowminer.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.responseEntry.MillDetailResEntry;
import com.dravilix.flowminer.fragment.miningIncome.MiningIncomeFragmentFactory;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.view.SmartViewPager;
import com.dravilix.flowminer.view.lazyViewPager.LazyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MiningIncomeActivity extends BaseActivity {

  /**
   * Gives the tab count and labels: index 0 covers the last 24 hours and index 1 the last 30 days.
   * Both the adapter count and the fragment loop follow this array's length.
   */
  private static final String[] TAB_TITLES = new String[]{"近24小时", "近30天"};
  @BindView(R.id.rl_mining_income_back)
  RelativeLayout mRlMiningIncomeBack;
  @BindView(R.id.img_mining_income_back)
  ImageButton mImgMiningIncomeBack;
  @BindView(R.id.tv_mining_income_todaty)
  TextView mTvMiningIncomeTodaty;
  @BindView(R.id.rl_mining_income_todaty)
  RelativeLayout mRlMiningIncomeTodaty;
  @BindView(R.id.rl_mining_income_total)
  RelativeLayout mRlMiningIncomeTotal;
  @BindView(R.id.rl_mining_income_yestoday)
  RelativeLayout mRlMiningIncomeYestoday;
  @BindView(R.id.tab_mining_income)
  TabLayout mTabMiningIncome;
  @BindView(R.id.vp_mining_income)
  SmartViewPager mVpMiningIncome;
  @BindView(R.id.tv_mining_income_yestoday)
  TextView mTvMiningIncomeYestoday;
  @BindView(R.id.tv_mining_income_total)
  TextView mTvMiningIncomeTotal;
  @BindView(R.id.tv_mining_income_todaty_title)
  TextView mTvMiningIncomeTodatyTitle;
  @BindView(R.id.tv_mining_income_yestoday_title)
  TextView mTvMiningIncomeYestodayTitle;
  @BindView(R.id.tv_mining_income_total_title)
  TextView mTvMiningIncomeTotalTitle;

  private List<Fragment> fragments;

  @Override
  public int getLayoutId() {
    return R.layout.activity_mining_income;
  }

  @Override
  public void initView() {
    Intent intent = getIntent();
    // Nothing checks this value for null, and both branches below and the fragment loop
    // dereference it, so the extra is required.
    MillDetailResEntry.DataBean mineEntry = (MillDetailResEntry.DataBean) intent.getSerializableExtra("MillDataBean");
    //上方布局
    if (SpUtils.getBoolean(this, "IsLLTMill", false)) {
      mTvMiningIncomeTodatyTitle.setText("今日收益");
      mTvMiningIncomeYestodayTitle.setText("昨日收益");
      mTvMiningIncomeTotalTitle.setText("累计收益");
      // concat appends the unit, so "12.5" becomes "12.5 个".
      mTvMiningIncomeTodaty.setText(mineEntry.getToday_llt().concat(" 个"));
      mTvMiningIncomeYestoday.setText(mineEntry.getYest_llt().concat(" 个"));
      mTvMiningIncomeTotal.setText(mineEntry.getTotal_llt().concat(" 个"));
    } else {
      mTvMiningIncomeTodatyTitle.setText("今日挖矿");
      mTvMiningIncomeYestodayTitle.setText("昨日挖矿");
      mTvMiningIncomeTotalTitle.setText("累计挖矿");
      // Same pattern with kg, so "3.2" becomes "3.2 kg".
      mTvMiningIncomeTodaty.setText(mineEntry.getToday_mineral().concat(" kg"));
      mTvMiningIncomeYestoday.setText(mineEntry.getYest_mineral().concat(" kg"));
      mTvMiningIncomeTotal.setText(mineEntry.getTotal_mineral().concat(" kg"));
    }
    // getFragment reads fragments by position, so fragments must be filled before the adapter
    // first asks for an item.
    mVpMiningIncome.setAdapter(new MiningIncomePagerAdapter(getSupportFragmentManager()));
    mTabMiningIncome.setupWithViewPager(mVpMiningIncome);
    mTabMiningIncome.setTabMode(TabLayout.MODE_FIXED);
    fragments = new ArrayList<>();
    for (int i = 0; i < TAB_TITLES.length; i++) {
      // The factory receives the tab index, so fragment i matches TAB_TITLES[i].
      Fragment fragment = MiningIncomeFragmentFactory.create(i, mineEntry.getMac());
      fragments.add(fragment);
    }
  }

  @Override
  public void initListener() {
    // onPageScrollStateChanged reads the current item each time, so it measures the child at that
    // index.
    mVpMiningIncome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {

      }

      @Override
      public void onPageScrolled(int arg0, float arg1, int arg2) {

      }

      // Runs on every change of scroll state, and each time sets the pager height to the measured
      // height of the child at the current item index.
      @Override
      public void onPageScrollStateChanged(int arg0) {
        //按子页面的测量高度调整 ViewPager 的高度
        View childAt = mVpMiningIncome.getChildAt(mVpMiningIncome.getCurrentItem());
        int h = childAt.getMeasuredHeight();
        // The cast requires the pager's layout params to be LinearLayout params; otherwise it
        // throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mVpMiningIncome.getLayoutParams();
        layoutParams.height = h;
        mVpMiningIncome.setLayoutParams(layoutParams);
      }
    });
  }

  private class MiningIncomePagerAdapter extends LazyFragmentPagerAdapter {
    private MiningIncomePagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public int getCount() {
      return TAB_TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return TAB_TITLES[position];
    }

    protected Fragment getFragment(ViewGroup container, int position) {
      // container is ignored, and the fragment built in initView is returned, so each tab reuses
      // that same instance.
      return fragments.get(position);
    }

    @Override
    protected Object createItem(ViewGroup container, int position) {
      // Creating an item only delegates to getFragment, so the lazy adapter never builds fragments
      // itself.
      return getFragment(container, position);
    }
  }

  /**
   * Both back controls leave through handleBackPressed.
   */
  @OnClick({R.id.rl_mining_income_back, R.id.img_mining_income_back})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_mining_income_back:
      case R.id.img_mining_income_back:
        handleBackPressed();
        break;
      default:
        break;
    }
  }
}
