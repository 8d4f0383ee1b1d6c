/*
 * Runs a two-page flow in a pager using the activity_change_mobile layout. Page 0 is
 * ValidateMobileFragmentFirst with no arguments, and page 1 is ChangeMobileFragmentSecond with an
 * int argument "type" of 0. The pager starts on page 0 and moves to page 1 only when a
 * ChangeMobileType0Step event with validateStep true reaches getMessage. Both back controls call
 * the base class's handleBackPressed. The fragment fields are shared between the activity and its
 * inner adapter, which creates each fragment once.
 */
package com.dravilix.flowminer.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.base.BaseFragment;
import com.dravilix.flowminer.bean.eventBean.ChangeMobileType0Step;
import com.dravilix.flowminer.fragment.changeMobile.ChangeMobileFragmentSecond;
import com.dravilix.flowminer.fragment.changeMobile.ValidateMobileFragmentFirst;
import com.dravilix.flowminer.view.vierpager.NoScrollViewPager;

import org.greenrobot.eventbus.Subscribe;

public class ValidateMobileChangeMobileActivity extends BaseActivity {
    @BindView(R.id.img_change_mobile_back)
    ImageButton mImgChangeMobileBack;
    @BindView(R.id.rl_change_mobile_back)
    RelativeLayout mRlChangeMobileBack;
    @BindView(R.id.vp_change_mobile)
    NoScrollViewPager mVpChangeMobile;
    private ValidateMobileFragmentFirst firstFragment;
    private ChangeMobileFragmentSecond secondFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_mobile;
    }

    @Override
    public void initView() {
        // Scrolling is switched off before the adapter is set; setCurrentItem(1) in getMessage is
        // the only page change made in this class.
        mVpChangeMobile.setScrollable(false);
        mVpChangeMobile.setAdapter(new ValidateMobileChangeMobilePagerAdapter(getSupportFragmentManager()));
    }


    @OnClick({R.id.rl_change_mobile_back, R.id.img_change_mobile_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_change_mobile_back:
            case R.id.img_change_mobile_back:
                handleBackPressed();
                break;
            default:
                break;
        }
    }


    @Subscribe
    public void getMessage(ChangeMobileType0Step step) {
        if (step.validateStep) {
            mVpChangeMobile.setCurrentItem(1);
        }
    }

    private class ValidateMobileChangeMobilePagerAdapter extends FragmentPagerAdapter {
        private ValidateMobileChangeMobilePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    if (firstFragment == null) {
                        firstFragment = new ValidateMobileFragmentFirst();
                    }
                    fragment = firstFragment;
                    break;
                case 1:
                    // The "type" argument of 0 is set once, at creation, and the cached instance
                    // is returned unchanged for every later request for position 1.
                    if (secondFragment == null) {
                        secondFragment = new ChangeMobileFragmentSecond();
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 0);
                        secondFragment.setArguments(bundle);
                    }
                    fragment = secondFragment;
                    break;
            }
            return fragment;
        }

        /**
         * A count of 2 limits getItem to positions 0 and 1.
         */
        @Override
        public int getCount() {
            return 2;
        }
    }
}
