/*
 * Shows one news item as a subtitle line over its content text. setSubtitleAndContent writes both
 * and hides the content line when it is null or empty.
 */
package com.calnetor.iia.forecast.main.summary.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetor.iia.forecast.R;

/**
 * One news line of the message card: its numbered title over its abstract.
 */
public class MessageCellView extends LinearLayout {

    private final TextView mTvSubtitle;
    private final TextView mTvContent;

    public MessageCellView(Context context) {
        this(context, null);
    }

    public MessageCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.forecast_view_summary_message_cell, this);
        mTvSubtitle = findViewById(R.id.tv_subtitle);
        mTvContent = findViewById(R.id.tv_content);
    }

    public void setSubtitleAndContent(String subtitle, String content) {
        mTvSubtitle.setText(subtitle);
        mTvContent.setText(content);
        // GONE rather than INVISIBLE, so an item without an abstract takes up only its title's
        // height.
        mTvContent.setVisibility(content == null || content.isEmpty() ? GONE : VISIBLE);
    }
}
