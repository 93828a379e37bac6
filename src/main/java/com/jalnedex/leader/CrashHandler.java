/*
 * Records fatal exceptions to a text file before the process ends. init keeps the previous default
 * handler and registers the single shared instance in its place, so uncaughtException then runs
 * for any thread's uncaught throwable. For a non-null throwable it gathers the app version and
 * Build fields into the shared map. It writes them with the stack traces to a timestamped file
 * under the SD card root, then kills the process.
 */
package com.jalnedex.leader;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.jalnedex.leader.util.SdCardUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    //系统默认的UncaughtException处理类 
    private Thread.UncaughtExceptionHandler defaultHandler;
    //CrashHandler实例
    private static CrashHandler instance = new CrashHandler();
    //程序的Context对象
    private Context context;
    //用来存储设备信息和异常信息
    private Map infos = new HashMap();

    //用于格式化日期,作为日志文件名的一部分
    private DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * Returns false only for null; any other throwable counts as handled even when the file write
     * fails.
     */
    private boolean handleException(Throwable ex) {
        boolean handled = false;
        if (ex == null) {
        } else {
            ex.printStackTrace();
            //收集设备参数信息 
            collectDeviceInfo(context);
            //保存日志文件 
            saveCrashInfo(ex);
            handled = true;
        }
        return handled;
    }

    //保存错误信息到文件中
    private String saveCrashInfo(Throwable ex) {
        StringBuffer sb = new StringBuffer();
        // One key=value line per entry, in the HashMap's unspecified order, ahead of the traces.
        for (Map.Entry entry : (Set<Map.Entry>) infos.entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            sb.append(key + "=" + value + "\n");
        }

        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        // After the full trace, prints each cause in the chain on its own until getCause returns
        // null.
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        sb.append(result);
        String fileName = null;
        try {
            long timestamp = System.currentTimeMillis();
            String time = formatter.format(new Date());
            // Joins the formatted local time and the millisecond clock, e.g.
            // crash-<yyyy-MM-dd-HH-mm-ss>-<millis>.txt, so crashes within one second still get
            // distinct names.
            fileName = "crash-" + time + "-" + timestamp + ".txt";
            String sdcardRoot = SdCardUtil.getSdCardRoot();

            // The directory name is appended to the root with no separator added; with a null root
            // no file is written.
            if (sdcardRoot != null) {
                String dir = sdcardRoot + "com.jalnedex.zzx.leader";
                String crashDir = dir + "/crash/";
                File logDir = new File(crashDir);
                if (!logDir.exists())
                    logDir.mkdirs();
                FileOutputStream fos = new FileOutputStream(crashDir + fileName);
                try {
                    fos.write(sb.toString().getBytes());
                } finally {
                    fos.close();
                }
            }
        } catch (Exception e) {
            Log.e("CrashHandler", "An error occured while writing file.", e);
            // Any failure in naming, creating the directory or writing is logged and reported as a
            // null name.
            fileName = null;
        }
        return fileName;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        this.context = context;
        // Read before replacing, or there would be no previous handler left to delegate to.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    //收集设备参数信息
    public void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                infos.put("versionName", versionName);
                infos.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("CrashHandler", "An error occured when collect package info.", e);
        }
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                // Every declared Build field is read as a static value; a field whose read or
                // toString throws is logged and skipped without ending the loop.
                infos.put(field.getName(), field.get(null).toString());
                Log.d("CrashHandler", field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Log.e("CrashHandler", "An error occured when collect crash info.", e);
            }
        }
    }

    /**
     * 当UncaughtException发生时会转入该重写的方法来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Delegates only for a null throwable when a previous handler exists; otherwise it waits
        // one second, then kills its own process and calls System.exit(0).
        if (!handleException(ex) && defaultHandler != null) {
            //如果自定义的没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        } else {
            //如果自己处理了异常，则需要手动退出app
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                Log.e("CrashHandler", "error : ", e);
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0); 
        }
    }
}
