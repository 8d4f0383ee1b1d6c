/*
 * Detaches a view from its current parent so it can be added to another container.
 */
package com.dravilix.flowminer.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * View 工具
 */
public class ViewUtils {

    /**
     * 把 view 从它的父容器中移除, 以便重新添加到别的容器
     */
    public static void removeParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        // With no parent, or a parent that is not a ViewGroup, the view is left as it is.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
