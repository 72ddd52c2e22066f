/*
 * Installs a process-wide uncaught-exception handler that can keep the app alive after a
 * main-thread crash. When protection is on and the crash is on the main thread, it posts a
 * CrashDefenderWorkEvent. It then re-runs the main Looper forever, so the UI thread keeps taking
 * messages. Other crashes are logged by DyCrashLogHelper, then passed to whatever default handler
 * was set before install.
 */
package com.calnetor.common.whoseyourdaddy.crash.defender;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.calnetor.common_bus.BusManager;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.whoseyourdaddy_api.crash.CrashDefenderWorkEvent;

public class DyCrashDefender {

    //是否可用
    private boolean mEnable = true;

    //默认异常处理
    private Thread.UncaughtExceptionHandler defaultHandler;

    private static boolean sInstalled = false;

    private DyCrashLogHelper mDyCrashHelper;

    /**
     * mEnable is written before the sInstalled check, so calling again on the same instance can
     * switch protection on or off after the handler is in place. The static flag lets only the
     * first call in the process install a handler.
     */
    public synchronized void install(Context context, boolean enable) {
        mEnable = enable;
        if (sInstalled) {
            return;
        }
        sInstalled = true;
        mDyCrashHelper = new DyCrashLogHelper(context);
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

        //替换异常Handler
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            try {
                Log.e("DyCrashDefender", "闪退");
                //未开启保护时直接交给默认处理
                if (mEnable) {
                    // Protection applies only to the main thread. Crashes on other threads fall
                    // through to onCrashHappened and the previous handler.
                    if (thread == Looper.getMainLooper().getThread()) {
                        //检测是否Choreographer异常
                        isChoreographerException(throwable);
                        //进入安全模式
                        safeMode("正常闪退", throwable);
                    }
                }
                // On a protected main-thread crash, safeMode never returns, so the crash is
                // neither logged here nor passed to the previous handler.
                onCrashHappened(thread, throwable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Guards against starting a nested Looper loop when a crash reaches the handler while safe
     * mode is already running.
     */
    private boolean sIsSafeMode;

    /**
     * 安全模式
     * 看由于Looper.loop创建基于当前线程loop队列的消息循环,如果消息循环（MessageQueue）没有消息会阻塞在loop的queue.next()，
     * 当有消息来会继续执行，我们上层捕获异常后提交消息，当handler提交消息时
     * 会向队列尾部添加新的消息,当loop方法循环读取消息取到我们提交的消息后,我们又继续走到了自己提交的消息处理.
     */
    private void safeMode(String reason, Throwable throwable) {
        if (throwable != null) {
            // 崩溃抛出事件,其他闪退保护后,模拟未保护的情况,莫名满足一些像UI异常不会造成崩溃
            // 而是整个视图异常不可用的情况的线上问题
            BusManager.getBus().post(new CrashDefenderWorkEvent(reason, throwable));
        }
        //不做重复保护
        if (sIsSafeMode) {
            return;
        }
        sIsSafeMode = true;
        // Each exception thrown out of Looper.loop() is caught and the loop restarts, so the main
        // thread keeps handling messages. These later crashes get only the Choreographer check,
        // not a new event.
        while (true) {
            try {
                //启动消息循环
                Log.e("DyCrashDefender", "Looper");
                Looper.loop();
            } catch (Throwable e) {
                Log.e("DyCrashDefender", "safeMode error" + e.getMessage());
                //检测是否Choreographer异常，给出提示语句
                isChoreographerException(e);
            }
        }
    }

    /**
     * 上报异常
     */
    private void onCrashHappened(Thread t, Throwable e) {
        try {
            mDyCrashHelper.uncaughtException(t, e);
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(t, e);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Scans from the outermost stack frame inward and checks at most the 20 bottom frames. For a
     * 50-frame trace, frames 49 down to 30 are checked, and at i=29, 50−29=21>20 ends the scan.
     * Each matching Choreographer.doFrame frame shows the long toast.
     */
    private void isChoreographerException(Throwable e) {
        if (null == e) {
            return;
        }
        try {
            final StackTraceElement[] stackTrace = e.getStackTrace();
            int length = stackTrace.length - 1;
            // 遍历堆栈信息
            for (int i = length; i > -1; --i) {
                final StackTraceElement stackTraceElement = stackTrace[i];
                // 如果堆栈超过20还没有找到,那就算了
                if (stackTrace.length - i > 20) {
                    return;
                }
                //判断异常关键堆栈
                if ("android.view.Choreographer".equals(stackTraceElement.getClassName())
                        && "Choreographer.java".equals(stackTraceElement.getFileName())
                        && "doFrame".equals(stackTraceElement.getMethodName())) {
                    String errorMessage = "程序异常，建议杀死APP. APP反馈系统中可以一键发送日志给开发！！";
                    ToastUtils.showLongToastSafe(Utils.getContext(), errorMessage);
                }
            }
        } catch (Exception t) {
            t.printStackTrace();
        }
    }
}
