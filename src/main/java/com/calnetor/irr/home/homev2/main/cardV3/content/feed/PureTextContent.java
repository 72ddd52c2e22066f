/*
 * Shows a feed item as plain title and content text, with no images, link row or tags. setData
 * first clears and hides both text views, then shows each one only if its field is non-empty. The
 * title is bold when content is present. setViewClickListener lets the caller handle taps, since
 * this card installs no listeners of its own.
 */
package com.calnetor.irr.home.homev2.main.cardV3.content.feed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calnetor.iia.news.common.bean.FeedListBean;
import com.calnetor.irr.home.R;

public class PureTextContent extends FrameLayout implements IFeedContent {

    private TextView mTvTitle;
    private TextView mTvContent;
    private View mRootView;

    public PureTextContent(Context context) {
        this(context, null);
    }

    public PureTextContent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PureTextContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Attached to this FrameLayout, so getContentView returns the card itself.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.home_card_v3_content_pure_text, this);

        mTvTitle = mRootView.findViewById(R.id.tv_title);
        mTvContent = mRootView.findViewById(R.id.tv_content);
    }

    @Override
    public View getContentView() {
        return mRootView;
    }

    @Override
    public void setData(FeedListBean.DataBean.ListBean feedBean) {
        // A null item leaves both text views hidden and empty.
        clear();
        if (feedBean == null) {
            return;
        }

        if (!TextUtils.isEmpty(feedBean.getTitle())) {
            mTvTitle.setVisibility(VISIBLE);
            mTvTitle.setText(feedBean.getTitle());
        }

        if (!TextUtils.isEmpty(feedBean.getContent())) {
            mTvContent.setVisibility(VISIBLE);
            mTvContent.setText(feedBean.getContent());
        }

        // The title is bold when content text is present and normal weight otherwise; for example,
        // a title with empty content stays normal.
        if (!TextUtils.isEmpty(feedBean.getContent())) {
            mTvTitle.setTypeface(Typeface.defaultFromStyle(1));
        } else {
            mTvTitle.setTypeface(Typeface.defaultFromStyle(0));
        }
    }

    /**
     * The same listener goes on both text views and on the card, so taps on any of them reach it.
     */
    public void setViewClickListener(View.OnClickListener listener) {
        mTvTitle.setOnClickListener(listener);
        mTvContent.setOnClickListener(listener);
        setOnClickListener(listener);
    }

    /**
     * Runs before every bind so a previous item's text is not left visible.
     */
    private void clear() {
        mTvTitle.setText(null);
        mTvContent.setText(null);

        mTvTitle.setVisibility(GONE);
        mTvContent.setVisibility(GONE);
    }

}
