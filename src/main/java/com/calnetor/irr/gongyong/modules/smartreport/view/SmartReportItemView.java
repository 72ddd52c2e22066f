/*
 * A compound row view that inflates a report-detail layout into itself, caches three title labels,
 * three value labels and two unit labels, then lets callers fill them. setTitle writes strings
 * unchanged, while setContent formats three numbers through NumberFormatUtils, colours the second
 * and third by sign and picks the unit text. initContent has to run after inflation, because
 * findViewById only finds children once the layout is attached.
 */
package com.calnetor.irr.gongyong.modules.smartreport.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.utils.NumberFormatUtils;

/**
 * @brief: 财报 item
 */

public class SmartReportItemView extends LinearLayout {

    private TextView mTvTitle1;
    private TextView mTvTitle2;
    private TextView mTvTitle3;

    private TextView mTvContent1;
    private TextView mTvContent2;
    private TextView mTvContent3;
    private TextView mTvUnit1;
    private TextView mTvUnit2;

    public SmartReportItemView(Context context) {
        this(context, null);
    }

    public SmartReportItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartReportItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The two-argument inflate attaches the layout to this view, so its labels become children
        // that initContent can look up.
        LayoutInflater.from(context).inflate(R.layout.item_intelligence_report_detail, this);
        initContent();
    }

    private void initContent() {
        mTvTitle1 = findViewById(R.id.tv_title1);
        mTvTitle2 = findViewById(R.id.tv_title2);
        mTvTitle3 = findViewById(R.id.tv_title3);

        mTvContent1 = findViewById(R.id.tv_content1);
        mTvContent2 = findViewById(R.id.tv_content2);
        mTvContent3 = findViewById(R.id.tv_content3);
        mTvUnit1 = findViewById(R.id.tv_unit1);
        mTvUnit2 = findViewById(R.id.tv_unit2);

    }

    public void setTitle(String title1, String title2, String title3) {
        mTvTitle1.setText(title1);
        mTvTitle2.setText(title2);
        mTvTitle3.setText(title3);
    }

    /**
     * content3 is treated as a ratio and shown as a signed percent, so 0.125 formats 12.5 and
     * becomes "+" + text + "%". Zero and negative values all take the else branches. For content1
     * that means a "-" prefix on the absolute value. content2 is shown unsigned, and its sign
     * appears only through colour: positive is color_R1, otherwise color_G2.
     */
    public void setContent(double content1, double content2, double content3, boolean isPerShare) {

        mTvContent1.setText(content1 > 0 ? NumberFormatUtils.number2StringArray(content1)[0] : "-" + NumberFormatUtils.number2StringArray(Math.abs(content1))[0]);
        mTvContent2.setText(content2 > 0 ? NumberFormatUtils.number2StringArray(content2)[0] : NumberFormatUtils.number2StringArray(Math.abs(content2))[0]);
        mTvContent3.setText(content3 > 0 ? "+" + NumberFormatUtils.number2StringArray(content3*100)[0] + "%" : "-" + NumberFormatUtils.number2StringArray(Math.abs(content3*100))[0] + "%");

        mTvContent2.setTextColor(ContextCompat.getColor(getContext(), content2 > 0 ? R.color.color_R1 : R.color.color_G2));
        mTvContent3.setTextColor(ContextCompat.getColor(getContext(), content3 > 0 ? R.color.color_R1 : R.color.color_G2));

        // Per-share rows use the fixed "元/股" unit. Other rows use the second element of the
        // formatter's array for the signed raw value, followed by "元".
        mTvUnit1.setText(isPerShare ? "元/股" : NumberFormatUtils.number2StringArray(content1)[1] + "元");
        mTvUnit2.setText(isPerShare ? "元/股" : NumberFormatUtils.number2StringArray(content2)[1] + "元");

    }
}
