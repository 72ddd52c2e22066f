/*
 * A FrameLayout that inflates news_view_date_tag into itself on creation and sets the label text
 * through setDate.
 */
package com.calnetor.iia.news.main_v2.flash.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.calnetor.iia.news.databinding.NewsViewDateTagBinding;

/**
 * The date label over a day's flash items (layout news_view_date_tag).
 */
public class DateTagView extends FrameLayout {

    private final NewsViewDateTagBinding mBinding;

    public DateTagView(Context context) {
        this(context, null);
    }

    public DateTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attached to this view during construction, so tvDate exists before any setDate call.
        mBinding = NewsViewDateTagBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setDate(String date) {
        mBinding.tvDate.setText(date);
    }
}
