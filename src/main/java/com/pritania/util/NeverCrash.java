/*
 * Installs the single shared instance as the process default uncaught-exception handler and sends
 * each crash to one of two CrashHandler callbacks, chosen by whether the crash happened on the
 * main thread. The chained setters only store fields, which are read when a crash happens. After a
 * main-thread crash, the handler that was installed before register still runs.
 */
package com.pritania.util;

import android.app.Application;
import android.os.Looper;
import android.util.Log;

/**
 * 崩溃兜底：以默认未捕获异常处理器上报异常。子线程异常被吞掉；主线程无法继续运行，
 * 上报后交给原处理器。
 */
public class NeverCrash implements Thread.UncaughtExceptionHandler {
    private static final NeverCrash INSTANCE = new NeverCrash();
    private boolean debugMode;
    private CrashHandler mainCrashHandler;
    private CrashHandler uncaughtCrashHandler;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static NeverCrash getInstance() {
        return INSTANCE;
    }

    public NeverCrash setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public NeverCrash setMainCrashHandler(CrashHandler handler) {
        this.mainCrashHandler = handler;
        return this;
    }

    public NeverCrash setUncaughtCrashHandler(CrashHandler handler) {
        this.uncaughtCrashHandler = handler;
        return this;
    }

    public void register(Application application) {
        // Comparing with this keeps a second register call from saving itself as defaultHandler,
        // which would make a main-thread crash call itself again and again.
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (debugMode) {
            Log.e("NeverCrash", "uncaught exception in " + thread.getName(), throwable);
        }
        // The main looper's thread tells the main thread apart from all others.
        boolean isMain = thread == Looper.getMainLooper().getThread();
        CrashHandler handler = isMain ? mainCrashHandler : uncaughtCrashHandler;
        if (handler != null) {
            try {
                handler.uncaughtException(thread, throwable);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // For other threads the handling stops here, and only that thread ends; a main-thread
        // crash also goes to the saved handler when there is one.
        if (isMain && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }

    public interface CrashHandler {
        void uncaughtException(Thread thread, Throwable throwable);
    }
}
