/*
 * Runs a two-step mobile-number change in a pager that the user cannot swipe. Step 0 is
 * ValidateSecretChangeMobileFirst. A ChangeMobileType2Step event delivered through EventBus with
 * validateStep set moves the pager to step 1, a ChangeMobileFragmentSecond created with the
 * argument type=2. Both back views go to handleBackPressed().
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
import com.dravilix.flowminer.bean.eventBean.ChangeMobileType2Step;
import com.dravilix.flowminer.fragment.changeMobile.ChangeMobileFragmentSecond;
import com.dravilix.flowminer.fragment.changeMobile.ValidateSecretChangeMobileFirst;
import com.dravilix.flowminer.view.vierpager.NoScrollViewPager;

import org.greenrobot.eventbus.Subscribe;

public class ValidateSecretChangeMobileActivity extends BaseActivity {
    @BindView(R.id.img_validate_secret_change_mobile_back)
    ImageButton mImgValidateSecretBindMobileBack;
    @BindView(R.id.rl_validate_secret_change_mobile_back)
    RelativeLayout mRlValidateSecretBindMobileBack;
    @BindView(R.id.vp_validate_secret_change_mobile)
    NoScrollViewPager mVpValidateSecretBindMobile;

    /**
     * These are created lazily by StepAdapter and then reused, so each step keeps one fragment
     * instance for the activity's lifetime.
     */
    private ValidateSecretChangeMobileFirst firstFragment;
    private ChangeMobileFragmentSecond secondFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_validate_secret_change_mobile;
    }

    @Override
    public void initView() {
        // Scrolling is disabled, so the user cannot swipe to step 1 before the validation event
        // arrives.
        mVpValidateSecretBindMobile.setScrollable(false);
        mVpValidateSecretBindMobile.setAdapter(new StepAdapter(getSupportFragmentManager()));
    }

    @OnClick({R.id.rl_validate_secret_change_mobile_back, R.id.img_validate_secret_change_mobile_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_validate_secret_change_mobile_back:
            case R.id.img_validate_secret_change_mobile_back:
                handleBackPressed();
                break;
        }
    }

    /**
     * This is delivered by EventBus only while the activity is registered. A false validateStep
     * leaves the pager where it is, and nothing here returns to step 0.
     */
    @Subscribe
    public void getMessage(ChangeMobileType2Step type2Step) {
        if (type2Step.validateStep) {
            mVpValidateSecretBindMobile.setCurrentItem(1);
        }
    }

    private class StepAdapter extends FragmentPagerAdapter {
        private StepAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // This stays null for positions outside 0 and 1; getCount() returning 2 keeps the
            // pager within that range.
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    if (firstFragment == null) {
                        firstFragment = new ValidateSecretChangeMobileFirst();
                    }
                    fragment = firstFragment;
                    break;

                case 1:
                    if (secondFragment == null) {
                        secondFragment = new ChangeMobileFragmentSecond();
                        // The "type" argument of 2 is attached only when the second fragment is
                        // first built, before the pager adds it.
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 2);
                        secondFragment.setArguments(bundle);
                    }
                    fragment = secondFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
