/*
 * Hosts both the register and the bind flow in one two-page pager that cannot be swiped. initView
 * reads a string extra to choose mode and the title. initData passes that mode to a pager adapter,
 * which hands it to both pages as an int argument. Event-bus handlers switch pages or open the
 * user agreement screen. mode is read when the adapter is built, so it has to be set before
 * initData runs.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.eventBean.RegisterType;
import com.dravilix.flowminer.bean.eventBean.ToArgument;
import com.dravilix.flowminer.fragment.register.RegisterEmailFragment;
import com.dravilix.flowminer.fragment.register.RegisterFragment;
import com.dravilix.flowminer.fragment.register.RegisterFragment2;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.view.vierpager.NoScrollViewPager;

import org.greenrobot.eventbus.Subscribe;

/**
 * 注册页面
 */

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.tv_title_register_or_bind)
    TextView mTvTitleRegisterOrBind;
    @BindView(R.id.vp_register)
    NoScrollViewPager mVpRegister;
    @BindView(R.id.img_register_back)
    ImageButton mImgRegisterBack;
    @BindView(R.id.register_back)
    RelativeLayout mRegisterBack;
    /**
     * 0 for register and 1 for bind; it stays 0 when the extra matches neither value.
     */
    private int mode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    /**
     * 获取传值, 是注册还是绑定
     */
    @Override
    public void initView() {
        /**
         * 添加标志位, 用于判断是注册还是绑定
         */
        Intent intent = getIntent();
        String registerOrBind = intent.getStringExtra("registerOrBind");
        // Only the exact strings register and bind change anything. Any other value leaves mode at
        // 0 and the title as the layout set it.
        switch (registerOrBind) {
            case "register":
                mode = 0;
                mTvTitleRegisterOrBind.setText("注册");
                break;
            case "bind":
                mode = 1;
                mTvTitleRegisterOrBind.setText("绑定示例账号");
                break;
        }
    }

    @Override
    public void initData() {
        // With swiping turned off, the page changes only through setCurrentItem in getMessage.
        mVpRegister.setScrollable(false);
        // The adapter copies mode when it is constructed, so a later change to the activity's mode
        // does not reach it.
        mVpRegister.setAdapter(new RegisterPagerAdapter(getSupportFragmentManager(),mode));
    }

    @OnClick({R.id.register_back, R.id.img_register_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_back:
                handleBackPressed();
                break;
            case R.id.img_register_back:
                handleBackPressed();
                break;
        }
    }



    /**
     * Handles RegisterType events: type 0 shows the first page, type 1 shows the second, and any
     * other value leaves the current page unchanged.
     */
    @Subscribe
    public void getMessage(RegisterType type) {
        switch (type.type) {
            case 0:
                mVpRegister.setCurrentItem(0);
                break;
            case 1:
                mVpRegister.setCurrentItem(1);
                break;
        }
    }

    /**
     * Any non-null ToArgument event opens UserAgreementActivity; the event's contents are never
     * read.
     */
    @Subscribe
    public void getMessageToArgument(ToArgument argument) {
        if (argument != null) {
            /**
             * 获取到的值可用, 跳转到用户协议页面
             */
            ActivityUtil.toAnotherActivity(RegisterActivity.this, UserAgreementActivity.class);
        }
    }

    /**
     * Creates each page at most once and returns the same instance afterwards. Both pages receive
     * the same registerOrBind int that was captured at construction.
     */
    private class RegisterPagerAdapter extends FragmentPagerAdapter {

        private RegisterFragment2 registerFragment;
        private RegisterEmailFragment bindFragment;
        private int mode;

        private RegisterPagerAdapter(FragmentManager fm, int mode) {
            super(fm);
            this.mode = mode;
        }

        @Override
        public Fragment getItem(int position) {
            // Typed as RegisterFragment, so both page classes assigned below have to be subtypes
            // of it. A position other than 0 or 1 falls through and returns null.
            RegisterFragment fragment = null;
            switch (position) {
                case 0:
                    // The cached fragment keeps the arguments from its first creation, so later
                    // calls never rebuild its bundle.
                    if (registerFragment == null) {
                        registerFragment = new RegisterFragment2();
                        Bundle bundle = new Bundle();
                        bundle.putInt("registerOrBind", mode);
                        registerFragment.setArguments(bundle);
                    }
                    fragment = registerFragment;
                    break;
                case 1:
                    if (bindFragment == null) {
                        bindFragment = new RegisterEmailFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("registerOrBind", mode);
                        bindFragment.setArguments(bundle);
                    }
                    fragment = bindFragment;
                    break;

            }
            return fragment;
        }

        /**
         * 2 matches the two positions getItem(int) can fill.
         */
        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Every page reports a null title.
            return null;
        }

    }

}
