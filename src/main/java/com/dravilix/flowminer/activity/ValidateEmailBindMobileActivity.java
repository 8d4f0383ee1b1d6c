/*
 * Runs a two-step flow in a pager that cannot be swiped. The first page receives the email that
 * the launching Intent passes under "ValidateEmail". The pager moves to the second page when a
 * ValidateEmailBindMobileStep event with validateStep true is delivered to getMessage. The pager
 * adapter creates both fragments lazily, caches them in activity fields and reuses them.
 */
package com.dravilix.flowminer.activity;

import android.content.Intent;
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
import com.dravilix.flowminer.bean.eventBean.ValidateEmailBindMobileStep;
import com.dravilix.flowminer.fragment.validateEmailBindMobile.ValidateEmailBindMobileFragmentFirst;
import com.dravilix.flowminer.fragment.validateEmailBindMobile.ValidateEmailBindMobileFragmentSecond;
import com.dravilix.flowminer.view.vierpager.NoScrollViewPager;

import org.greenrobot.eventbus.Subscribe;

public class ValidateEmailBindMobileActivity extends BaseActivity {


    @BindView(R.id.img_validate_email_bind_mobile_back)
    ImageButton mImgValidateEmailBindMobileBack;
    @BindView(R.id.rl_validate_email_bind_mobile_back)
    RelativeLayout mRlValidateEmailBindMobileBack;
    @BindView(R.id.vp_validate_email_bind_mobile)
    NoScrollViewPager mVpValidateEmailBindMobile;
    /**
     * Created on first request by the adapter and reused afterwards, so each page stays one
     * instance for the life of the activity.
     */
    private ValidateEmailBindMobileFragmentFirst firstFragment;
    private ValidateEmailBindMobileFragmentSecond secondFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_validate_email_bind_mobile;
    }

    @Override
    public void initData() {
        // With swiping off, pages change only through setCurrentItem in getMessage.
        mVpValidateEmailBindMobile.setScrollable(false);
        Intent intent = getIntent();
        // If the extra is absent, email is null and is forwarded to the first fragment unchanged.
        String email = intent.getStringExtra("ValidateEmail");
        mVpValidateEmailBindMobile.setAdapter(new StepPagerAdapter(getSupportFragmentManager(), email));
    }

    @OnClick({R.id.rl_validate_email_bind_mobile_back, R.id.img_validate_email_bind_mobile_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_validate_email_bind_mobile_back:
            case R.id.img_validate_email_bind_mobile_back:
                handleBackPressed();
                break;
        }
    }

    /**
     * Only an event with validateStep true moves the pager; false is ignored, and nothing here
     * returns to page 0.
     */
    @Subscribe
    public void getMessage(ValidateEmailBindMobileStep step) {
        if (step.validateStep) {
            // Index 1 is the second fragment, matching case 1 in the adapter.
            mVpValidateEmailBindMobile.setCurrentItem(1);
        }
    }

    // Two pages: validate the email, then bind the mobile number
    private class StepPagerAdapter extends FragmentPagerAdapter {

        /**
         * The email given at construction, handed only to the first fragment.
         */
        private String email;

        private StepPagerAdapter(FragmentManager fm, String email) {
            super(fm);
            this.email = email;
        }

        @Override
        public Fragment getItem(int position) {
            // A position outside 0 and 1 would return null; getCount of 2 keeps requests in that
            // range.
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    // Creation and argument setup happen only once, so later calls return the same
                    // instance with its original arguments.
                    if (firstFragment == null) {
                        firstFragment = new ValidateEmailBindMobileFragmentFirst();
                        Bundle bundle = new Bundle();
                        // The same key as the Intent extra is reused for the fragment's arguments.
                        bundle.putString("ValidateEmail", email);
                        firstFragment.setArguments(bundle);
                    }
                    fragment = firstFragment;
                    break;
                case 1:
                    if (secondFragment == null) {
                        secondFragment = new ValidateEmailBindMobileFragmentSecond();
                    }
                    fragment = secondFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Exactly two steps, one per case in getItem.
            return 2;
        }

    }
}
