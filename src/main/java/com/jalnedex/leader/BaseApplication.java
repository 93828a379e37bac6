/*
 * Sets up process-wide services at app start: the crash handler first, so later failures in
 * onCreate already reach it, then the shared image loader.
 */
package com.jalnedex.leader;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class BaseApplication extends Application{

    public int pendingIndex = -1;
    @Override
    public void onCreate() {
        super.onCreate();
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(this);
        initImageLoader(getApplicationContext());
    }

    /**
     * Configures the singleton loader once: three download threads at priority 3, below the normal
     * 5; newest requests first; one cached size per image; a 50 MB (52,428,800-byte) disk cache
     * with MD5 file names; and a weakly referenced memory cache.
     */
    public static void initImageLoader(Context context) {
        // 图片加载器的全局配置
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3).threadPriority(3).denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator()).diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO).memoryCache(new WeakMemoryCache()).build();
        ImageLoader.getInstance().init(config);
    }



}
