/*
 * A horizontal row built in code from three text views: a relative publish time, a "from" label,
 * and the author source with a person icon. setContent stores the author and feed id, then formats
 * the texts through an Rx Single and writes them back to the views. Tapping the source opens the
 * author's column page and logs a click with the feed id. This happens only when an author is set.
 * convertTime is a static helper that turns a millisecond timestamp into a label relative to the
 * server clock.
 */
package com.calnetor.irr.home.homev2.main.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.home.R;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.Locale;

public class SourceView extends LinearLayout {

    private TextView mTvTime;
    private TextView mTvFrom;
    private TextView mTvSource;

    private String mAuthor;
    /**
     * Boxed and null until the first setContent, so a click before then logs the text "null".
     */
    private Long mFeedId;
    /**
     * Holds the latest formatting job so the next setContent can dispose it.
     */
    private Disposable mDisposable;

    public SourceView(Context context) {
        this(context, null);
    }

    public SourceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SourceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Takes a time in milliseconds. "now" is cut to whole seconds and then scaled back, so
     * difference can read up to 999ms low. A future time gives a negative difference and falls
     * through to the last branch.
     */
    public static String convertTime(long time) {
        long now = IiaTimeManager.INSTANCE.getServerTimeStamp() / 1000;
        long ONE_MINUTE = 60;
        long ONE_HOUR = 60 * ONE_MINUTE;
        long ONE_DAY = 24 * ONE_HOUR;
        long ONE_YEAR = 365 * ONE_DAY;
        // Tiers: over a day, over an hour, over a minute, else the just-now label. For example, 5
        // minutes ago gives 300000ms and "5" plus the minutes-ago suffix. Division truncates, so
        // 119 seconds still shows 1.
        long difference = (now * 1000 - time);
        if (difference > ONE_DAY * 1000) {
            // 以 365 天为一年计算的当前年起点
            long differenceYear = now / ONE_DAY / 365 * ONE_YEAR * 1000 - time;
            if (differenceYear < 8 * ONE_HOUR * 1000) {
                return IiaTimeManager.INSTANCE.format(Locale.CHINA,"MM/dd", time);
            } else {
                return IiaTimeManager.INSTANCE.format(Locale.CHINA,"yyyy-MM-dd", time);
            }

        } else if (difference > ONE_HOUR * 1000) {
            // 当天 UTC 零点，加 8 小时时差判断是否为今天
            long differenceDay = now / ONE_DAY * ONE_DAY * 1000 - time;
            // For example, at 10:00 UTC with the time at 20:00 UTC the previous day, differenceDay
            // is 4 hours, which is under 8, so HH:mm is shown.
            if (differenceDay < 8 * ONE_HOUR * 1000) {
                return IiaTimeManager.INSTANCE.format(Locale.CHINA,"HH:mm", time);
            } else {
                return IiaTimeManager.INSTANCE.format(Locale.CHINA,"MM/dd", time);
            }
        } else if (difference > ONE_MINUTE * 1000) {
            return (difference / (1000 * ONE_MINUTE) + "分钟前");
        } else {
            return ("刚刚");
        }
    }

    /**
     * The children are created here rather than inflated, and the order of addView sets their
     * left-to-right order.
     */
    private void initView() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        mTvTime = new TextView(getContext());
        // The 12dp right padding separates the time from the label after it.
        mTvTime.setPadding(0, 0, ScreenUtils.dp2px(12), 0);
        mTvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.color_H4));
        mTvTime.setTextSize(12);
        mTvTime.setMaxLines(1);

        mTvFrom = new TextView(getContext());
        mTvFrom.setTextColor(ContextCompat.getColor(getContext(), R.color.color_H4));
        mTvFrom.setTextSize(12);
        mTvFrom.setMaxLines(1);
        mTvFrom.setEllipsize(TextUtils.TruncateAt.END);

        mTvSource = new TextView(getContext());
        mTvSource.setTextColor(ContextCompat.getColor(getContext(), R.color.color_B13));
        mTvSource.setTextSize(12);
        mTvSource.setMaxLines(1);
        mTvSource.setEllipsize(TextUtils.TruncateAt.END);
        Drawable personalDrawable = ContextCompat.getDrawable(getContext(), R.drawable.home_ic_personal);
        // setCompoundDrawables draws with the bounds it is given, so the icon needs explicit 13dp
        // square bounds to show.
        personalDrawable.setBounds(0, 0, ScreenUtils.dp2px(13), ScreenUtils.dp2px(13));
        mTvSource.setCompoundDrawables(personalDrawable, null, null, null);
        mTvSource.setCompoundDrawablePadding(ScreenUtils.dp2px(4));

        addView(mTvTime);
        addView(mTvFrom);
        addView(mTvSource);

        // Reads mAuthor and mFeedId at tap time, so the values from the latest setContent are
        // used.
        mTvSource.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(mAuthor)) {
                ARouter.getInstance()
                        .build("/feed/column/author")
                        .withString("author", mAuthor)
                        .navigation();
                Tracking tracking = Tracking.INSTANCE;
                ClickTrackInfo clickTrackInfo = new ClickTrackInfo.Builder().setModuleId(3)
                        .setPageId(1)
                        .setClickId(37)
                        .setName("Feed流萝卜号个人主页")
                        .setInfo(String.valueOf(mFeedId))
                        .build();
                tracking.getHelper().clickTrack(clickTrackInfo);
            }
        });
    }

    public void setContent(long time, String source, String author, long feedId) {
        // A time of zero or less hides the time view, but the formatter still runs and sets its
        // text.
        mTvTime.setVisibility((time > 0) ? View.VISIBLE : View.GONE);

        mAuthor = author;
        mFeedId = feedId;
        // Formatting runs off the main thread and the texts are set back on main. A pending
        // earlier job is disposed so its result cannot land last.
        if (mDisposable != null) {
            // Disposing here means a reused row only shows texts from its latest bind.
            mDisposable.dispose();
        }
        mDisposable = Single.just(time)
                .map(aLong -> {
                    String times = convertTime(aLong);
                    // With an empty source the label is blank and the source shows "--". Otherwise
                    // the label precedes the source text unchanged.
                    String fromLabel = TextUtils.isEmpty(source) ? "" : "来自：";
                    String tempSource = String.format("%s", TextUtils.isEmpty(source) ? "--" : source);
                    return new String[]{times, fromLabel, tempSource};
                })
                .compose(RxJavaUtils.singleIoToMain())
                .subscribe(lists -> {
                    // The array order fixed in map, time then label then source, is relied on
                    // here.
                    mTvTime.setText(lists[0]);
                    mTvFrom.setText(lists[1]);
                    mTvSource.setText(lists[2]);
                });
    }

    /**
     * Toggles the label and source together. The time view is unaffected.
     */
    public void setSourceVisible(boolean visible) {
        if (mTvSource != null) {
            mTvFrom.setVisibility(visible ? View.VISIBLE : View.GONE);
            mTvSource.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Visibility of the label and source is left as it was. Only their text is cleared.
     */
    public void clear() {
        mTvTime.setVisibility(View.GONE);
        mTvFrom.setText("");
        mTvSource.setText("");

    }
}
