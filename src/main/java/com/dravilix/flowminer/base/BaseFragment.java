/*
 * Base fragment that runs subclass hooks in a fixed order: initView in onCreate, then createView
 * and initListener in onCreateView, then initData in onActivityCreated. After initData it
 * registers itself with the default EventBus, and it unregisters in onDestroy. The created view is
 * kept in a field and uses this fragment as its touch listener, which hides the soft keyboard.
 */
package com.dravilix.flowminer.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.util.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseFragment extends SupportFragment implements View.OnTouchListener{
    private View view;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView runs before super.onCreate and before any view exists, so it cannot reach the
        // layout.
        initView();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        super.onCreateView(inflater,container,savedInstanceState);
        // The stored view is reused when present; onDestroyView clears it, so a later creation
        // calls createView again.
        if (view == null) {
            view = createView(inflater,container);
        }
        view.setOnTouchListener(this);
        // initListener runs on every onCreateView, after the view is set.
        initListener();
        ViewUtils.removeParent(view);
        return view;
    }

    /**
     * view 已经初始化完成
     */
    @Subscribe
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        initData();
        super.onActivityCreated(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void initView() {

    }

    public void initData() {

    }

    public void initListener() {

    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //键盘消失
        if(getActivity().getCurrentFocus()!=null){
            InputMethodManager imm = UiUtils.getInputMethodManager();
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                    .getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Returning false leaves the touch unconsumed, so it still reaches the view's normal
        // handling.
        return false;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if(view!=null){
            view=null;
        }
        super.onDestroyView();
    }
}
