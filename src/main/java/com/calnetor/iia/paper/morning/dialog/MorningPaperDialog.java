/*
 * Shows a morning paper prompt at most once per server day, as an activity queued through
 * WindowQueueManager. showDialog checks login, a stored never-show flag, the last shown day and
 * the server time. It then either queues a handler that starts this activity or ends the queue
 * turn at once. Every button closes through finish, which records today's day string and ends the
 * queue turn, so each turn ends on either path.
 */
package com.calnetor.iia.paper.morning.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_storage.SPUtils;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.manager.windowqueue.BaseWindowHandler;
import com.calnetor.iia.module_common.manager.windowqueue.WindowQueueManager;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.iia.paper.Paper;
import com.calnetor.iia.paper.R;

import io.reactivex.Single;

import java.util.Locale;

public class MorningPaperDialog extends AppCompatActivity {
    /**
     * Holds the yyyyMMdd server day of the last close; showDialog compares it with today's string.
     */
    public static final String SP_MORNING_PAPER_LAST_SHOWING_DATE = "sp_morning_paper_last_showing_date";
    /**
     * True by default; the no-hint button stores false, and after that showDialog's check always
     * fails.
     */
    public static final String SP_MORNING_PAPER_HINT_FOREVER = "sp_hint_forever";

    private String mToday;

    public static void showDialog() {
        // The login state is evaluated when showDialog is called, before the Single is subscribed.
        Single.just(User.INSTANCE.isLogin()).map(isLogin -> {
            if (isLogin &&
                    (boolean) SPUtils.getInstance().get(Utils.getContext(), SP_MORNING_PAPER_HINT_FOREVER, true, Paper.INSTANCE)) {
                String todayStr = IiaTimeManager.INSTANCE.format(Locale.CHINA, "yyyyMMdd", IiaTimeManager.INSTANCE.getServerTimeStamp());
                String lastShowing = (String) SPUtils.getInstance().get(Utils.getContext(), SP_MORNING_PAPER_LAST_SHOWING_DATE, "19700101", Paper.INSTANCE);
                // This string uses the same format as mToday in onCreate, so a prompt closed
                // earlier on the same server day blocks another one.
                if (!lastShowing.equals(todayStr)) {
                    long startTime = TimeUtils.getTodayHourTime(8, 0);
                    long endTime = TimeUtils.getTodayHourTime(9, 30);
                    long nowTime = IiaTimeManager.INSTANCE.getServerTimeStamp();
                    // Both ends are inclusive: a server time exactly at 9:30 still shows the
                    // prompt, and 9:31 does not. Outside the window nothing is stored, so a later
                    // call on the same day can still show it.
                    return nowTime >= startTime && nowTime <= endTime;
                }
            }
            return false;
        })
                .compose(RxJavaUtils.singleIoToMain())
                .subscribe(isShowing -> {
                    if (isShowing) {
                        WindowQueueManager.Companion.instance().pushHandler(new BaseWindowHandler() {
                            @Override
                            public void onShow(Activity context) {
                                Intent intent = new Intent(context, MorningPaperDialog.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        }, false);
                    } else {
                        // Not shown: the turn of the window that asked ends here, as finish() ends it.
                        WindowQueueManager.Companion.instance().windowFinish();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paper_activity_morning_paper);

        // Computed once at creation, so a close after the server day changes still records the day
        // the prompt opened.
        mToday = IiaTimeManager.INSTANCE.format(Locale.CHINA, "yyyyMMdd", IiaTimeManager.INSTANCE.getServerTimeStamp());

        RxJavaUtils.viewClick(findViewById(R.id.v_close), view -> finish());
        RxJavaUtils.viewClick(findViewById(R.id.tv_no_hint), view -> {
            // Turning the flag off also goes through finish, so today is recorded as well.
            SPUtils.getInstance().put(Utils.getContext(), SP_MORNING_PAPER_HINT_FOREVER, false, Paper.INSTANCE);
            finish();
        });
        RxJavaUtils.viewClick(findViewById(R.id.tv_check), view -> {
            // Opens the morning paper main screen through this ARouter path, then closes the
            // prompt.
            ARouter.getInstance().build("/paper/morning/main").navigation();
            finish();
        });
    }

    @Override
    public void finish() {
        // Each close path records the day and ends the queue turn before the activity itself
        // finishes.
        SPUtils.getInstance().put(Utils.getContext(), SP_MORNING_PAPER_LAST_SHOWING_DATE, mToday, Paper.INSTANCE);
        WindowQueueManager.Companion.instance().windowFinish();
        super.finish();
    }
}
