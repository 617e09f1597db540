package com.bumptech.glide.load.engine.executor;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.google.common.util.concurrent.MoreExecutors;

/**
 * Test helper: Glide loading on the calling thread, so that a load has ended when the main looper
 * is idle. GlideExecutor's constructor is package-private, hence this package.
 */
public final class DirectGlide {

    public static void init(Context context) {
        GlideExecutor direct = new GlideExecutor(MoreExecutors.newDirectExecutorService());
        Glide.init(context, new GlideBuilder().setSourceExecutor(direct)
                .setDiskCacheExecutor(direct).setAnimationExecutor(direct));
    }
}
