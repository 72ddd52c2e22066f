/*
 * Shows a date header for a morning paper card. setData keeps the raw string, then handleTopDate
 * reformats it inside an RxJava chain using the schedulers from RxJavaUtils.observableIoToMain.
 * The result, or an empty string on error, is written to mTvDate. A null or empty input leaves the
 * current text unchanged.
 */
package com.calnetor.irr.home.homev2.main.cardV3.content.paper;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.iia.module_common.utils.DateUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.home.R;

import io.reactivex.Observable;

public class MorningPaperContent extends FrameLayout implements IPaperContent {

    /**
     * Length of a date with separators at indexes 4 and 7, such as yyyy-MM-dd.
     */
    public static final int FORMAT_LENGTH_1 = 10;
    /**
     * Length of a compact date such as yyyyMMdd.
     */
    public static final int FORMAT_LENGTH_2 = 8;

    private AppCompatTextView mTvDate;
    private LinearLayout mContent;

    private View mRootView;

    /**
     * The raw string as passed to setData, not the formatted text.
     */
    private String mData;

    public MorningPaperContent(Context context) {
        this(context, null);
    }

    public MorningPaperContent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MorningPaperContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mRootView = LayoutInflater.from(getContext())
                .inflate(R.layout.home_card_v3_content_morning_paper, this);
        mTvDate = mRootView.findViewById(R.id.tv_date);
        mContent = mRootView.findViewById(R.id.ll_content);
    }

    @Override
    public View getContentView() {
        return mRootView;
    }

    public String getData() {
        return mData;
    }

    @Override
    public void setData(String data) {
        mData = data;
        handleTopDate(mData);
    }

    private void handleTopDate(String date) {
        if (!TextUtils.isEmpty(date)) {
            Observable.just(date).map(s -> {
                // A 10-character input first has its separators dropped, becoming 8 characters, so
                // the next check handles both forms.
                if (s.length() == FORMAT_LENGTH_1) {
                    String replace1 = s.substring(0, 4);
                    String replace2 = s.substring(5, 7);
                    String replace3 = s.substring(8, 10);
                    s = replace1 + replace2 + replace3;
                }

                // For an 8-character value the result is the week name, a space, then month and
                // day with their leading zeros, as "<week> MM月dd日". So yyyy-MM-dd becomes yyyyMMdd
                // and then "<week> MM月dd日". Any other length yields an empty string.
                if (s.length() == FORMAT_LENGTH_2) {
                    String sub = s.substring(4, 6);
                    String sub2 = s.substring(6, 8);

                    // 加上星期几
                    String week = DateUtils.getWeekByDate(s);

                    s = week + " " + sub + "月" + sub2 + "日";
                } else {
                    s = "";
                }
                return s;
            }).compose(RxJavaUtils.observableIoToMain())
                    .subscribe(new BaseNetObserver<String>() {
                        @Override
                        public void doNext(String s) {
                            mTvDate.setText(s);
                        }

                        @Override
                        public void doError(Throwable e) {
                            // Errors in the chain, such as one from DateUtils.getWeekByDate, clear
                            // the date text.
                            mTvDate.setText("");
                        }

                        @Override
                        public void doComplete() {

                        }
                    });
        }
    }
}
