package com.dravilix.flowminer.base;

import android.view.View;

/**
 * Holder的基类
 */
public abstract class BaseHolder<T> {

    /**设置Item的点击事件*/
    public void initListener() {
    }
    /**加载状态变化*/
    public void onStateChange(int state) {
    }
    /**初始化Holder的视图*/
    public abstract View inflaterHolderView();
    /**绑定数据*/
    public abstract void setData(T data);
}
