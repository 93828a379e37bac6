/*
 * Resolves resources by name through getIdentifier, against the Resources and package name
 * captured by init. init must run first, or each lookup throws a NullPointerException; later init
 * calls change nothing once both are set.
 */
package com.jalnedex.zzx.leader.photo.album;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

public class ResourceUtil {

    private static Resources resources;
    private static String packageName;

    public static void init(Context context) {
        if (packageName == null || resources == null) {
            packageName = context.getPackageName();
            resources = context.getResources();
            Log.d(ResourceUtil.class.getSimpleName(), "package name = " + packageName);
        }
    }

    public static int getLayoutId(String name) {
        // getIdentifier returns 0 when no resource of that name and type exists.
        return resources.getIdentifier(name, "layout", packageName);
    }

    public static int getIdRes(String name) {
        return resources.getIdentifier(name, "id", packageName);
    }

    public static int getDrawableId(String name) {
        return resources.getIdentifier(name, "drawable", packageName);
    }

    public static int getDimenId(String name) {
        return resources.getIdentifier(name, "dimen", packageName);
    }

    public static int getStringId(String name) {
        return resources.getIdentifier(name, "string", packageName);
    }

    public static String getString(String name) {
        int id = getStringId(name);
        // An unknown name gives id 0, on which getString throws Resources.NotFoundException.
        return resources.getString(id);
    }

    public static Bitmap getDrawable(String name) {
        int id = getDrawableId(name);
        return BitmapFactory.decodeResource(resources, id);
    }

}
