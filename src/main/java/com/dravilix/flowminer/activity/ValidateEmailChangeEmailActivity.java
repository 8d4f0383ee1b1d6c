/*
 * Runs a two-step email change in a pager that the user cannot swipe: page 0 is the email
 * validation fragment and page 1 is the change-email fragment, created with type 0. Tapping either
 * back control goes to the base class's handleBackPressed. A ChangeEmailType0Step event whose flag
 * is true moves the pager to page 1. The inner adapter creates each fragment lazily and caches it
 * in a field of the activity, so repeated requests for one position return the same instance.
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
import com.dravilix.flowminer.bean.eventBean.ChangeEmailType0Step;
import com.dravilix.flowminer.fragment.changeEmail.ChangeEmailFragmentSecond;
import com.dravilix.flowminer.fragment.changeEmail.ValidateEmailChangeEmailFragmentFirst;
import com.dravilix.flowminer.view.vierpager.NoScrollViewPager;

import org.greenrobot.eventbus.Subscribe;

public class ValidateEmailChangeEmailActivity extends BaseActivity {

    @BindView(R.id.img_validate_email_change_email_back)
    ImageButton mImgValidateEmailChangeEmailBack;
    @BindView(R.id.rl_validate_email_change_email_back)
    RelativeLayout mRlValidateEmailChangeEmailBack;
    @BindView(R.id.vp_validate_email_change_email)
    NoScrollViewPager mVpValidateEmailChangeEmail;
    private ValidateEmailChangeEmailFragmentFirst mFirstFragment;
    private ChangeEmailFragmentSecond mSecondFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_validate_email_change_email;
    }

    @Override
    public void initView() {
        // With swiping turned off, the user can move from page 0 to page 1 only through the event
        // handler below.
        mVpValidateEmailChangeEmail.setScrollable(false);
        mVpValidateEmailChangeEmail.setAdapter(new ChangeEmailPagerAdapter(getSupportFragmentManager()));
    }

    @OnClick({R.id.rl_validate_email_change_email_back, R.id.img_validate_email_change_email_back})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both ids fall through to the same branch, so the image and the larger surrounding
            // layout behave the same; any other id is ignored.
            case R.id.rl_validate_email_change_email_back:
            case R.id.img_validate_email_change_email_back:
                handleBackPressed();
                break;
        }
    }

    /**
     * EventBus calls this for each ChangeEmailType0Step that is posted; a false flag leaves the
     * current page as it is.
     */
    @Subscribe
    public void getMessage(ChangeEmailType0Step step) {
        if (step.changeEmailType0Step) {
            mVpValidateEmailChangeEmail.setCurrentItem(1);
        }
    }

    private class ChangeEmailPagerAdapter extends FragmentPagerAdapter {

        private ChangeEmailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getCount returns 2, so the pager asks only for positions 0 and 1; any other position
            // would return this null.
            BaseFragment baseFragment = null;
            switch (position) {
                case 0:
                    if (mFirstFragment == null) {
                        mFirstFragment = new ValidateEmailChangeEmailFragmentFirst();
                    }
                    baseFragment = mFirstFragment;
                    break;
                case 1:
                    if (mSecondFragment == null) {
                        mSecondFragment = new ChangeEmailFragmentSecond();
                        // The type argument is attached only when the fragment is first created; a
                        // cached instance keeps the bundle it already has.
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 0);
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
