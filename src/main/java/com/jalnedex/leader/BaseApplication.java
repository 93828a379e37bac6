package com.jalnedex.leader;

import android.app.Application;
import android.content.Context;

import com.c.a.a.b.a.c;
import com.c.a.b.h;

public class BaseApplication extends Application{

    public int pendingIndex = -1;
    @Override
    public void onCreate() {
        super.onCreate();
        CrashHandler crashHandler = CrashHandler.getInstance();
        // The crash handler is installed before the image loader is configured, so failures during
        // that configuration are already caught by it.
        crashHandler.init(this);
        initImageLoader(getApplicationContext());
    }

    public static void initImageLoader(Context context) {
        // 图片加载器的全局配置
        h config = new com.c.a.b.j(context)
                .b(3).a(3)
                .a()
                .a(new com.c.a.a.a.b.c())
                .c(50 * 1024 * 1024)
                .a(com.c.a.b.a.h.LIFO)
                .a(new c())
                .b();
        com.c.a.b.g_2.a().a(config);
    }



}
