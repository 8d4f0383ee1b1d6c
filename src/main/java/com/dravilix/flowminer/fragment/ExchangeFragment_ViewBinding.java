/*
 * Connects ExchangeFragment to its inflated layout: the constructor finds pl_list in the source
 * view and stores it in mPlListView, failing if it is missing or of another type. unbind clears
 * that field and the target, and a second unbind throws IllegalStateException.
 */
package com.dravilix.flowminer.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;
import com.dravilix.flowminer.R;

public class ExchangeFragment_ViewBinding implements Unbinder {
    private ExchangeFragment target;

    public ExchangeFragment_ViewBinding(ExchangeFragment target, View source) {
        this.target = target;

        target.mPlListView = Utils.findRequiredViewAsType(source, R.id.pl_list, "field 'mPlListView'", StickyListHeadersListView.class);
    }

    @Override
    public void unbind() {
        ExchangeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPlListView = null;
    }
}
