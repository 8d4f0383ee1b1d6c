/*
 * Hosts a two-step email-change flow in a pager that the user cannot swipe, so the page changes
 * only from code. Step 0 is ValidateSecretChangeEmailFirst. When a ChangeEmailType2Step event with
 * its flag set arrives through EventBus, getMessage moves the pager to step 1, a
 * ChangeEmailFragmentSecond created with the argument type=2. Both back views call
 * handleBackPressed().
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
import com.dravilix.flowminer.bean.eventBean.ChangeEmailType2Step;
import com.dravilix.flowminer.fragment.changeEmail.ChangeEmailFragmentSecond;
import com.dravilix.flowminer.fragment.changeEmail.ValidateSecretChangeEmailFirst;
import com.dravilix.flowminer.view.vierpager.NoScrollViewPager;

import org.greenrobot.eventbus.Subscribe;

public class ValidateSecretChangeEmailActivity extends BaseActivity {
    /**
     * The view ids have "mobile" in their names but point into
     * activity_validate_secret_change_email; the change-mobile screen binds ids with the same
     * names.
     */
    @BindView(R.id.img_validate_secret_change_mobile_back)
    ImageButton mImgValidateSecretChangeMobileBack;
    @BindView(R.id.rl_validate_secret_change_mobile_back)
    RelativeLayout mRlValidateSecretChangeMobileBack;
    @BindView(R.id.vp_validate_secret_change_mobile)
    NoScrollViewPager mVpValidateSecretChangeMobile;

    /**
     * The fragments are cached here so that StepAdapter returns the same instance each time the
     * pager asks for a position.
     */
    private ValidateSecretChangeEmailFirst firstFragment;
    private ChangeEmailFragmentSecond secondFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_validate_secret_change_email;
    }

    @Override
    public void initView() {
        // Swiping is turned off before the adapter is attached, so setCurrentItem in getMessage is
        // the only thing that advances the flow.
        mVpValidateSecretChangeMobile.setScrollable(false);
        mVpValidateSecretChangeMobile.setAdapter(new StepAdapter(getSupportFragmentManager()));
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

    @Subscribe
    public void getMessage(ChangeEmailType2Step type2Step) {
        if (type2Step.changeEmailType2Step) {
            mVpValidateSecretChangeMobile.setCurrentItem(1);
        }
    }

    private class StepAdapter extends FragmentPagerAdapter {
        private StepAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // This stays null for any position other than 0 or 1; getCount() returning 2 keeps the
            // pager from asking for other positions.
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    if (firstFragment == null) {
                        firstFragment = new ValidateSecretChangeEmailFirst();
                    }
                    fragment = firstFragment;
                    break;

                case 1:
                    if (secondFragment == null) {
                        secondFragment = new ChangeEmailFragmentSecond();
                        // The arguments are set only once, when the fragment is first created and
                        // before the pager attaches it. A later getItem call returns the same
                        // instance without touching its arguments.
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
