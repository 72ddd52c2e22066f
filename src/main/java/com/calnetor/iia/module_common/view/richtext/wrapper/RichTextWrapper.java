/*
 * Renders a content string into a TextView as rich text with restyled links, and splits taps into
 * two outcomes: a tap on a link sends its URL to the content listener, and any other tap goes to
 * the view listener. A shared flag carries the outcome. The touch listener clears it on each touch
 * event, the link callback sets it, and the view's click handler reads it to decide whether to
 * fire.
 */
package com.calnetor.iia.module_common.view.richtext.wrapper;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calnetor.iia.module_common.view.richtext.RichText;

public class RichTextWrapper implements View.OnClickListener, View.OnTouchListener {

    private TextView mTextView;
    /**
     * True once a link callback has fired since the last touch event; onTouch resets it.
     */
    private boolean mIsHitLink;
    private OnContentClickListener mContentClickListener;
    private OnViewClickListener mViewClickListener;

    public interface OnViewClickListener {
        void onClick(View view);
    }

    public interface OnContentClickListener {
        void onClick(String url);
    }

    public RichTextWrapper(TextView textView) {
        mTextView = textView;
    }

    public void setViewClickListener(OnViewClickListener viewClickListener) {
        mViewClickListener = viewClickListener;
    }

    public void setContentClickListener(OnContentClickListener contentClickListener) {
        mContentClickListener = contentClickListener;
    }


    /**
     * Null or empty content makes this call do nothing: no text is set and no listeners are
     * attached.
     */
    public void setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            RichText.from(content)
                    .linkFix(holder -> {
                        holder.setColor(Color.parseColor("#226dd2"));
                        holder.setUnderLine(false);
                    })
                    .urlClick(url -> {
                        mIsHitLink = true;
                        if (null != mContentClickListener) {
                            mContentClickListener.onClick(url);
                        }
                        return true;
                    })
                    .into(mTextView);
            mTextView.setOnTouchListener(this);
            mTextView.setOnClickListener(this);
        }
    }


    @Override
    public void onClick(View v) {
        //当没有hit链接时 调用自己的点击事件
        if (!mIsHitLink && null != mViewClickListener) {
            mViewClickListener.onClick(v);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the view keep handling the touch, so link callbacks and the click
        // listener still run after the flag is cleared.
        mIsHitLink = false;
        return false;
    }

}
