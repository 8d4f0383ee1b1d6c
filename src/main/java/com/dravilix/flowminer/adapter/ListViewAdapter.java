/*
 * Abstract generic base for list adapters. It passes its constructor arguments to
 * BaseLoadingAdapter and overrides onRowClick only to call the parent version, so subclasses
 * inherit the loading and click behaviour.
 */
package com.dravilix.flowminer.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

public abstract class ListViewAdapter<T> extends BaseLoadingAdapter<T> implements AdapterView.OnItemClickListener {

    /**
     * to init listview
     */
    public ListViewAdapter(Activity activity, List<T> data, ListView lv) {
        super(activity, data, lv);
    }

    /**
     * to init listview
     */
    public ListViewAdapter(Activity activity, List<T> data, ListView lv, String dataKey) {
        super(activity, data, lv, dataKey);
    }

    @Override
    public void onRowClick(AdapterView<?> parent, View view, int position) {
        super.onRowClick(parent, view, position);
    }

}
