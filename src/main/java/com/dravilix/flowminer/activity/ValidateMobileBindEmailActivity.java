/*
 * Runs a two-page flow in a pager: page 0 is ValidateMobileBindEmailFragmentFirst and page 1 is
 * ValidateMobileBindEmailFragmentSecond. initView reads the "ValidateMobile" string from the
 * launching Intent and passes it through the pager adapter into the first fragment's arguments.
 * The pager starts on page 0 and moves to page 1 only when a ValidateMobileBindEmailStep event
 * with validateStep true reaches getMessage. Both back controls call the base class's
 * handleBackPressed. The two fragment instances are kept in activity fields that the inner adapter
 * fills and reads.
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
import com.dravilix.flowminer.bean.eventBean.ValidateMobileBindEmailStep;
import com.dravilix.flowminer.fragment.validateMobileBindEmail.ValidateMobileBindEmailFragmentFirst;
import com.dravilix.flowminer.fragment.validateMobileBindEmail.ValidateMobileBindEmailFragmentSecond;
import com.dravilix.flowminer.view.vierpager.NoScrollViewPager;

import org.greenrobot.eventbus.Subscribe;

public class ValidateMobileBindEmailActivity extends BaseActivity {
    @BindView(R.id.img_validate_mobile_bind_email_back)
    ImageButton mImgValidateMobileBindEmailBack;
    @BindView(R.id.rl_validate_mobile_bind_email_back)
    RelativeLayout mRlValidateMobileBindEmailBack;
    @BindView(R.id.vp_validate_mobile_bind_email)
    NoScrollViewPager mVpValidateMobileBindEmail;
    /**
     * Each fragment field is null until the adapter first builds that page, and is then reused on
     * later getItem calls for the same position.
     */
    private ValidateMobileBindEmailFragmentFirst firstFragment;
    private ValidateMobileBindEmailFragmentSecond secondFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_validate_mobile_bind_email;
    }

    @Override
    public void initView() {
        mVpValidateMobileBindEmail.setScrollable(false);
        // getStringExtra returns null when the extra is missing, and that null is stored unchanged
        // in the first fragment's Bundle under the same "ValidateMobile" key.
        String validateMobile = getIntent().getStringExtra("ValidateMobile");
        mVpValidateMobileBindEmail.setAdapter(new ValidateMobileBindEmailPagerAdapter(getSupportFragmentManager(), validateMobile));
    }

    /**
     * Both ids fall through to the same handleBackPressed call, so the icon and the layout around
     * it act as one back target.
     */
    @OnClick({R.id.rl_validate_mobile_bind_email_back, R.id.img_validate_mobile_bind_email_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_validate_mobile_bind_email_back:
            case R.id.img_validate_mobile_bind_email_back:
                handleBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Only moves forward: a true flag selects page 1, which changes nothing if page 1 is already
     * shown, and a false flag leaves the current page as it is.
     */
    @Subscribe
    public void getMessage(ValidateMobileBindEmailStep step) {
        if (step.validateStep) {
            mVpValidateMobileBindEmail.setCurrentItem(1);
        }
    }

    private class ValidateMobileBindEmailPagerAdapter extends FragmentPagerAdapter {
        private String validateMobile;

        private ValidateMobileBindEmailPagerAdapter(FragmentManager fm, String validateMobile) {
            super(fm);
            this.validateMobile = validateMobile;
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment baseFragment = null;
            switch (position) {
                case 0:
                    // The Bundle is attached only when the fragment is first created, so a reused
                    // instance keeps the mobile value it was given the first time.
                    if (firstFragment == null) {
                        firstFragment = new ValidateMobileBindEmailFragmentFirst();
                        Bundle bundle = new Bundle();
                        bundle.putString("ValidateMobile", validateMobile);
                        firstFragment.setArguments(bundle);
                    }
                    baseFragment = firstFragment;
                    break;
                case 1:
                    if (secondFragment == null) {
                        secondFragment = new ValidateMobileBindEmailFragmentSecond();
                    }
                    baseFragment = secondFragment;
                    break;
            }
            return baseFragment;
        }

        /**
         * With a count of 2, the pager asks getItem only for positions 0 and 1.
         */
        @Override
        public int getCount() {
            return 2;
        }
    }
}
