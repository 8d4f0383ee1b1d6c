/*
 * Runs a two-step mobile change in a pager that cannot be swiped: page 0 is the email validation
 * fragment and page 1 is the change-mobile fragment, created with type 1. Both back controls call
 * the base class's handleBackPressed. A ChangeMobileType1Step event with validateStep set to true
 * moves the pager to page 1. The adapter creates each fragment on first request and caches it in
 * an activity field, so the pager always gets the same instance for a position.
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
import com.dravilix.flowminer.bean.eventBean.ChangeMobileType1Step;
import com.dravilix.flowminer.fragment.changeMobile.ChangeMobileFragmentSecond;
import com.dravilix.flowminer.fragment.changeMobile.ValidateEmailFragmentFirst;
import com.dravilix.flowminer.view.vierpager.NoScrollViewPager;

import org.greenrobot.eventbus.Subscribe;

public class ValidateEmailChangeMobileActivity extends BaseActivity {

    @BindView(R.id.img_validate_email_change_mobile_back)
    ImageButton mImgValidateEmailChangeMobileBack;
    @BindView(R.id.rl_validate_email_change_mobile_back)
    RelativeLayout mRlValidateEmailChangeMobileBack;
    @BindView(R.id.vp_validate_email_change_mobile)
    NoScrollViewPager mVpValidateEmailChangeMobile;
    private ChangeMobileFragmentSecond mSecondFragment;
    private ValidateEmailFragmentFirst mFirstFragment;


    @Override
    public int getLayoutId() {
        return R.layout.activity_validate_email_change_mobile;
    }

    @Override
    public void initView() {
        // Swiping is turned off so that page 1 is reached only when the event below reports that
        // validation has finished.
        mVpValidateEmailChangeMobile.setScrollable(false);
        mVpValidateEmailChangeMobile.setAdapter(new ChangeMobilePagerAdapter(getSupportFragmentManager()));
    }

    @OnClick({R.id.rl_validate_email_change_mobile_back, R.id.img_validate_email_change_mobile_back})
    public void onClick(View view) {
        switch (view.getId()) {
            // The surrounding layout and the image share one branch, so a tap on either one leaves
            // the screen the same way.
            case R.id.rl_validate_email_change_mobile_back:
            case R.id.img_validate_email_change_mobile_back:
                handleBackPressed();
                break;
        }
    }

    /**
     * EventBus calls this for each ChangeMobileType1Step that is posted; when validateStep is
     * false, the pager stays on its current page.
     */
    @Subscribe
    public void getMessage(ChangeMobileType1Step step) {
        if (step.validateStep) {
            mVpValidateEmailChangeMobile.setCurrentItem(1);
        }
    }

    private class ChangeMobilePagerAdapter extends FragmentPagerAdapter {

        private ChangeMobilePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // With getCount at 2, the pager requests only positions 0 and 1; any other position
            // would return this null.
            BaseFragment baseFragment = null;
            switch (position) {
                case 0:
                    if (mFirstFragment == null) {
                        mFirstFragment = new ValidateEmailFragmentFirst();
                    }
                    baseFragment = mFirstFragment;
                    break;
                case 1:
                    if (mSecondFragment == null) {
                        mSecondFragment = new ChangeMobileFragmentSecond();
                        Bundle bundle = new Bundle();
                        // Type 1 is written into the arguments only when the fragment is first
                        // built; later calls reuse the cached instance and its existing bundle.
                        bundle.putInt("type", 1);
                        mSecondFragment.setArguments(bundle);
                    }
                    baseFragment = mSecondFragment;
                    break;
            }
            return baseFragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

}
