package com.dravilix.flowminer.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.util.ViewUtils;

import org.greenrobot.eventbus.j;

public abstract class BaseFragment extends me.yokeyword.fragmentation.c implements View.OnTouchListener{
    private View view;
    @Override
    public void a(Bundle savedInstanceState) {
        initView();
        super.a(savedInstanceState);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        super.a(inflater,container,savedInstanceState);
        // The root view is built only once and returned again on later calls until the field is
        // cleared.
        if (view == null) {
            view = createView(inflater,container);
        }
        view.setOnTouchListener(this);
        // This runs on every call, also for a reused view, so listener setup must cope with
        // running more than once.
        initListener();
        // A reused view may still have its old parent, and Android throws when a view that has a
        // parent is added again.
        ViewUtils.removeParent(view);
        return view;
    }

    /**
     * view 已经初始化完成
     */
    @j
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        initData();
        super.onActivityCreated(savedInstanceState);
        // Register only once, because EventBus throws when the same subscriber registers twice.
        if (!org.greenrobot.eventbus.c.a().b(this)) {
            org.greenrobot.eventbus.c.a().a(this);
        }
    }

    public void initView() {

    }

    public void initData() {

    }

    public void initListener() {

    }

    /**
     * Called only when no root view is cached.
     */
    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //键盘消失
        if(o().getCurrentFocus()!=null){
            // The window token comes from the focused view, so nothing is done when no view has
            // focus.
            InputMethodManager imm = UiUtils.getInputMethodManager();
            imm.hideSoftInputFromWindow(o().getCurrentFocus()
                    .getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Returning false leaves the touch unconsumed.
        return false;
    }

    @Override
    public void C() {
        org.greenrobot.eventbus.c.a().c(this);
        super.C();
    }

    @Override
    public void h() {
        if(view!=null){
            // Clearing the cache makes the next view creation call createView again.
            view=null;
        }
        super.h();
    }
}
