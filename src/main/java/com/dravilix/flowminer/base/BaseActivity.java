/*
 * Each screen sets itself up in a fixed order inside onCreate. Window flags go on before the
 * layout is set. Binding runs only after setContentView, so the views exist. The three hooks run
 * last, so they can already use bound views and receive events. The system back key and on-screen
 * back buttons share handleBackPressed, so overriding that one method changes both.
 */
package com.dravilix.flowminer.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.dravilix.flowminer.manager.ActivityStack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.ButterKnife;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * 所有界面的基类: 布局 getLayoutId(), ButterKnife 绑定, EventBus 注册, 入栈出栈,
 * 然后依次调用 initView / initData / initListener.
 */
public abstract class BaseActivity extends SupportActivity {
    /**
     * Like BaseFragment.onActivityCreated, the annotation lets every screen register with EventBus,
     * also those without a subscriber method of their own.
     */
    @Subscribe
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isImmersive()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        ActivityStack.getInstance().addActivity(this);
        // A second register call for the same instance throws in EventBus, and this check avoids
        // it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
        initListener();
    }

    /**
     * 是否全屏沉浸
     */
    public boolean isImmersive() {
        return false;
    }

    public abstract int getLayoutId();

    public void initView() {

    }

    public void initData() {

    }

    public void initListener() {

    }

    /**
     * 返回: 关闭当前界面. 返回键和各界面的返回按钮都走这里
     */
    public void handleBackPressed() {
        finish();
    }

    /**
     * dp 转 px, 四舍五入, 例如密度 2.0 时 0.5dp 为 1px
     */
    public int dip2px(Context context, float dpValue) {
        // At density 3.0, 10dp gives 30 + 0.5 = 30.5, and the cast truncates that to 30.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        ActivityStack.getStackInstance().remove(this);
        super.onDestroy();
    }
}
