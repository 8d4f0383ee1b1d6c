/*
 * Contract for a list item: build its view once, then bind data of type T.
 */
package com.dravilix.flowminer.base;

import android.view.View;

public abstract class BaseItem<T> {
    public abstract View createView();
    public abstract void bindData(T data);
}
