package com.calnetor.iia.stockmarket.marketv3.settings.avg;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calnetor.iia.stockmarket.R;

/**
 * One moving-average row of the average line settings screen: the line's name, its period in days
 * (a seek bar with the number beside it) and a check box. The layout gives each row its name, its
 * default period and its default check state (attributes avlsTitle, avlsDefaultProgress,
 * avlsDefaultChecked); reset() brings the row back to them.
 */
public class AvgLineSettingsView extends LinearLayout {

    private static final int MIN_PROGRESS = 1;
    private static final int MAX_PROGRESS = 250;

    private final TextView mTvTitle;
    private final SeekBar mSeekBar;
    private final TextView mTvValue;
    private final CheckBox mCheckBox;

    private int mDefaultProgress = 5;
    private boolean mDefaultChecked = false;

    public AvgLineSettingsView(Context context) {
        this(context, null);
    }

    public AvgLineSettingsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvgLineSettingsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.stockmarket_view_avg_line_settings, this, true);
        mTvTitle = findViewById(R.id.tvAvgLineTitle);
        mSeekBar = findViewById(R.id.sbAvgLineMinute);
        mTvValue = findViewById(R.id.tvAvgLineMinute);
        mCheckBox = findViewById(R.id.cbAvgLine);

        String title = null;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AvgLineSettingsView);
            title = array.getString(R.styleable.AvgLineSettingsView_avlsTitle);
            mDefaultProgress = array.getInt(R.styleable.AvgLineSettingsView_avlsDefaultProgress, mDefaultProgress);
            mDefaultChecked = array.getBoolean(R.styleable.AvgLineSettingsView_avlsDefaultChecked, mDefaultChecked);
            array.recycle();
        }
        if (title != null) {
            mTvTitle.setText(title);
        }
        mSeekBar.setMax(MAX_PROGRESS - MIN_PROGRESS);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mTvValue.setText(String.valueOf(progress + MIN_PROGRESS));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        reset();
    }

    /** The period in days, MIN_PROGRESS to MAX_PROGRESS. */
    public int getProgress() {
        return mSeekBar.getProgress() + MIN_PROGRESS;
    }

    public void setProgress(int progress) {
        int value = Math.max(MIN_PROGRESS, Math.min(MAX_PROGRESS, progress));
        mSeekBar.setProgress(value - MIN_PROGRESS);
        mTvValue.setText(String.valueOf(value));
    }

    public boolean isChecked() {
        return mCheckBox.isChecked();
    }

    public void setChecked(boolean checked) {
        mCheckBox.setChecked(checked);
    }

    /** Back to the period and check state the layout gave the row. */
    public void reset() {
        setProgress(mDefaultProgress);
        setChecked(mDefaultChecked);
    }
}
