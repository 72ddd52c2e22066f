package com.calnetor.iia.forecast.main.summary.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetor.iia.forecast.R;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The title row of a closing summary card: the card's title (attribute summary_title) and a
 * fold toggle; each tap on the toggle flips the card open or folded and is told through
 * onOpenClick (true: open).
 */
public class SummaryTitleView extends LinearLayout {

    private final PublishSubject<Boolean> mOpenSubject = PublishSubject.create();
    private final TextView mTvTitle;
    private final TextView mTvOpen;
    private boolean mIsOpen = true;

    public SummaryTitleView(Context context) {
        this(context, null);
    }

    public SummaryTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.forecast_view_summary_title, this);
        mTvTitle = findViewById(R.id.tv_summary_title);
        mTvOpen = findViewById(R.id.tv_summary_open);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SummaryTitleView);
            mTvTitle.setText(array.getString(R.styleable.SummaryTitleView_summary_title));
            array.recycle();
        }
        mTvOpen.setOnClickListener(v -> {
            mIsOpen = !mIsOpen;
            mTvOpen.setText(mIsOpen ? "收起" : "展开");
            mOpenSubject.onNext(mIsOpen);
        });
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /** The card's fold state, each time the toggle is tapped (true: open). */
    public Observable<Boolean> onOpenClick() {
        return mOpenSubject;
    }

    /** Whether the card is open. */
    public boolean isOpen() {
        return mIsOpen;
    }
}
