/*
 * Wraps a text view so that long text shows collapsed to a few lines, with a tappable expand or
 * collapse control. setContent lays the text out at the collapsed limit and then checks after
 * layout whether the last line was cut off. That check sets hasMoreContent, which decides whether
 * the control is shown and whether a tap on the whole view switches modes. Each switch goes
 * through checkExpandStatus, which updates the line limit, arrow and label together and then
 * notifies the listener.
 */
package com.calnetor.iia.module_common.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnetor.iia.module_common.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 主要用于展示某段文字是否展示全部
 */
public class ExpandedTextView extends RelativeLayout {

    private final TextView mTvContent;
    private final TextView mTvExpand;
    private final LinearLayout mExpandLayout;
    private final ImageView mIvArrow;

    /**
     * Collapsed line limit, 3 by default; setContent and checkExpandStatus read it, so setMaxLines
     * should be called before content is set.
     */
    private int maxLines = 3;
    /**
     * Only setContent writes this; while it is false, taps on the view are ignored.
     */
    private boolean hasMoreContent;
    private boolean isExpandStatus;

    private OnExPandListener mListener;

    public ExpandedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(context).inflate(R.layout.common_merge_expanded_text, this, true);

        mTvContent = view.findViewById(R.id.tv_content);
        mTvExpand = view.findViewById(R.id.tv_expand);
        mExpandLayout = view.findViewById(R.id.expand);
        mIvArrow = view.findViewById(R.id.iv_arrow);

        // The listener is attached to the whole RelativeLayout, so a tap anywhere in it switches
        // mode, not only a tap on the arrow or label.
        setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (hasMoreContent) {
                isExpandStatus = !isExpandStatus;
                checkExpandStatus(isExpandStatus);

                if (mListener != null) {
                    mListener.onExpand(isExpandStatus);
                }
            }
        });

        if (attrs != null) {
            @SuppressLint("Recycle") TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ExpandedTextView);
            // When the attribute is absent, the content text falls back to the color_H8 resource.
            int contentColor = array.getColor(R.styleable.ExpandedTextView_content_color, getResources().getColor(R.color.color_H8));
            array.recycle();

            mTvContent.setTextColor(contentColor);
        }
    }

    private void checkExpandStatus(boolean expandStatus) {
        isExpandStatus = expandStatus;
        // Expanding raises the cap to 20 lines rather than removing it, so a 25-line text still
        // shows only 20 lines when expanded.
        mTvContent.setMaxLines(isExpandStatus ? 20 : maxLines);
        mExpandLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mExpandLayout, View.VISIBLE);
        mIvArrow.setImageResource(isExpandStatus ? R.drawable.common_ic_shrink_up : R.drawable.common_ic_shrink_down);
        mTvExpand.setText(isExpandStatus ? "收起" : "展开");
    }

    public void setContent(String content, boolean isExpandStatus){
        // Null text, or text equal to what is already shown, returns at once, so calling again
        // with the same text only to change the expanded flag has no effect.
        if (content == null || TextUtils.equals(content, mTvContent.getText().toString())) {
            return;
        }

        // An expanded request sets hasMoreContent without measuring, so the control is shown even
        // for text that would fit.
        if (isExpandStatus) {
            hasMoreContent = true;
            checkExpandStatus(true);
            mTvContent.setText(content);
        } else {
            mTvContent.setText(content);
            mTvContent.setMaxLines(maxLines);
            // The check is posted because the Layout from setText is built only at the next layout
            // pass; before then getLayout may return null, which is counted as no truncation.
            mTvContent.post(new Runnable() {
                @Override
                public void run() {
                    Layout layout = mTvContent.getLayout();
                    // A non-zero ellipsis count on the last visible line means the text was cut at
                    // maxLines.
                    int line = layout == null ? 0 : layout.getEllipsisCount(mTvContent.getLineCount() - 1);
                    if (line > 0) {
                        hasMoreContent = true;
                        mExpandLayout.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mExpandLayout, View.VISIBLE);

                        // Inside the Runnable, isExpandStatus is the method parameter, which is
                        // false on this branch, so the collapsed arrow and label are applied.
                        checkExpandStatus(isExpandStatus);
                    } else {
                        hasMoreContent = false;
                        mExpandLayout.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mExpandLayout, View.GONE);
                    }
                }
            });
        }
    }
    public TextView getTvContent() {
        return mTvContent;
    }

    /**
     * The limit is stored and also applied at once, so already shown text is clipped again without
     * a new setContent call.
     */
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        mTvContent.setMaxLines(maxLines);
    }

    public void setOnExpandListener(OnExPandListener listener) {
        mListener = listener;
    }

    public interface OnExPandListener {
        void onExpand(boolean isExpand);
    }
}
