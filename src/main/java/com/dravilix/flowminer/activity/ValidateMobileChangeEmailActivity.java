/*
 * Runs a two-page flow in a pager: page 0 is ValidateMobileChangeEmailFragmentFirst, and page 1 is
 * ChangeEmailFragmentSecond, created with an int argument "type" of 1. The pager moves to page 1
 * when a ChangeEmailType1Step event with changeEmailType1Step true reaches getMessage, and nothing
 * in this class moves it back. Both back controls call the base class's handleBackPressed. The
 * fragment instances live in activity fields that the inner adapter fills on first request and
 * reuses after that.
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
import com.dravilix.flowminer.bean.eventBean.ChangeEmailType1Step;
import com.dravilix.flowminer.fragment.changeEmail.ChangeEmailFragmentSecond;
import com.dravilix.flowminer.fragment.changeEmail.ValidateMobileChangeEmailFragmentFirst;
import com.dravilix.flowminer.view.vierpager.NoScrollViewPager;

import org.greenrobot.eventbus.Subscribe;

public class ValidateMobileChangeEmailActivity extends BaseActivity {
    @BindView(R.id.img_validate_mobile_change_email_back)
    ImageButton mImgValidateMobileChangeEmailBack;
    @BindView(R.id.rl_validate_mobile_change_email_back)
    RelativeLayout mRlValidateMobileChangeEmailBack;
    @BindView(R.id.vp_validate_mobile_change_email)
    NoScrollViewPager mVpValidateMobileChangeEmail;
    private ValidateMobileChangeEmailFragmentFirst firstFragment;
    private ChangeEmailFragmentSecond secondFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_validate_mobile_change_email;
    }

    @Override
    public void initView() {
        // Scrolling is turned off before the adapter is attached; the only page change made in
        // this class is setCurrentItem(1) in getMessage.
        mVpValidateMobileChangeEmail.setScrollable(false);
        mVpValidateMobileChangeEmail.setAdapter(new ValidateMobileChangeEmailPagerAdapter(getSupportFragmentManager()));
    }


    @Subscribe
    public void getMessage(ChangeEmailType1Step step) {
        if (step.changeEmailType1Step) {
            mVpValidateMobileChangeEmail.setCurrentItem(1);
        }
    }

    @OnClick({R.id.rl_validate_mobile_change_email_back, R.id.img_validate_mobile_change_email_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_validate_mobile_change_email_back:
            case R.id.img_validate_mobile_change_email_back:
                handleBackPressed();
                break;
            default:
                break;
        }
    }

    private class ValidateMobileChangeEmailPagerAdapter extends FragmentPagerAdapter {
        private ValidateMobileChangeEmailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment baseFragment = null;
            switch (position) {
                case 0:
                    // The first page gets no arguments, unlike the second, which is given a type.
                    if (firstFragment == null) {
                        firstFragment = new ValidateMobileChangeEmailFragmentFirst();
                    }
                    baseFragment = firstFragment;
                    break;
                case 1:
                    if (secondFragment == null) {
                        // Arguments are set only when the fragment is first built; later requests
                        // for position 1 return the same instance with its "type" of 1 unchanged.
                        secondFragment = new ChangeEmailFragmentSecond();
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        secondFragment.setArguments(bundle);
                    }
                    baseFragment = secondFragment;
                    break;
            }
            return baseFragment;
        }

        /**
         * The pager asks getItem only for positions 0 and 1 because the count is 2.
         */
        @Override
        public int getCount() {
            return 2;
        }
    }
}
