/*
 * Shows one image per URL in a grid, asking the shared ImageLoader instance to load each URL into
 * the row's ImageView. A null URL array gives an empty grid, and each bind starts a load for the
 * current position on a view that may have been recycled from another position.
 */
package com.dravilix.flowminer.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dravilix.flowminer.R;

public class ImageGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * Indexed directly by position in getView, so the length reported by getCount bounds every
     * bind.
     */
    private String[] urls;

    public ImageGridAdapter(Context context, String[] urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls != null ? urls.length : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ImageHolder mHolder;

        // Inflation and lookup happen once per new view; recycled views bring their holder in the
        // tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.itme_listview_fb_summary_para, parent, false);
            mHolder = new ImageHolder();
            mHolder.imageView = (ImageView) convertView.findViewById(R.id.img_flow_box_summary_para);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ImageHolder) convertView.getTag();
        }
        // A load is requested on every bind; the listener only logs each stage under the tag
        // ImageLoader and leaves the view to the loader.
        ImageLoader.getInstance().displayImage(urls[i], mHolder.imageView, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                Log.d("ImageLoader", "onLoadingStarted");
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                Log.d("ImageLoader", "onLoadingFailed");
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                Log.d("ImageLoader", "onLoadingComplete");
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                Log.d("ImageLoader", "onLoadingCancelled");
            }
        });

        return convertView;
    }

    private class ImageHolder {
        ImageView imageView;
    }


}
