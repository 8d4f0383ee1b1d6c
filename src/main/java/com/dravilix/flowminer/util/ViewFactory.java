package com.dravilix.flowminer.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dravilix.flowminer.R;

public class ViewFactory {
    /**
     * 创建banner用的ImageView并加载url对应的图片
     */
    public static ImageView getImageView(String url) {
        ImageView view = (ImageView) UiUtils.getInflater().inflate(R.layout.view_banner, null);
        // Relies on UiUtils.init having passed the loader config to ImageLoader.getInstance().
        ImageLoader.getInstance().displayImage(url, view);
        return view;
    }
}
