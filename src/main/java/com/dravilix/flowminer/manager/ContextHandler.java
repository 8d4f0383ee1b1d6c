/*
 * Whatever thread builds it, its messages and posts run on the context's main looper.
 */
package com.dravilix.flowminer.manager;

import android.content.Context;
import android.os.Handler;

/**
 * 主线程 Handler
 */
public class ContextHandler extends Handler {
    public ContextHandler(Context context) {
        super(context.getMainLooper());
    }
}
