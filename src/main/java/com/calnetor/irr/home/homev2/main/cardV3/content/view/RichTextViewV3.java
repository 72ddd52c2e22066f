/*
 * Shows a feed item's text capped at a set number of lines, plus a check-all view that opens the
 * item's detail page through FeedRouteHelper. setContent picks the first non-empty of three text
 * fields, strips HTML tags and shows it, while a one-shot pre-draw listener toggles the check-all
 * view once the text has been laid out.
 */
package com.calnetor.irr.home.homev2.main.cardV3.content.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetor.iia.news.common.bean.FeedListBean;
import com.calnetor.irr.home.R;
import com.calnetor.irr.home.homev2.main.cardV3.content.FeedRouteHelper;
import com.calnetor.irr.home.utils.FeedTagUtils;

public class RichTextViewV3 extends LinearLayout {
    private TextView mTvContent;

    private DotView mCheckAllView;

    /**
     * Read when setContent runs, so setMaxLines must come before setContent to affect that
     * content.
     */
    private int mMaxLines = 3;

    public RichTextViewV3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    public RichTextViewV3(Context context) {
        this(context, null);
    }

    public RichTextViewV3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.home_card_v3_richtext_view, this);
        mTvContent = findViewById(R.id.tv_content);
        mCheckAllView = findViewById(R.id.check_all);
    }

    public void setMaxLines(int maxLines) {
        mMaxLines = maxLines;
    }

    public void setContent(FeedListBean.DataBean.ListBean listBean) {
        if (listBean == null) {
            return;
        }

        // Text is cleared first so an item with no usable text does not keep the previous item's
        // text.
        mTvContent.setText("");
        mTvContent.setMaxLines(mMaxLines);
        mCheckAllView.setOnClickListener(v -> FeedRouteHelper.jumpToDetail(listBean));
        mTvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Line count is only known after layout, so the check runs just before drawing;
                // the listener removes itself to fire once per setContent call, and returning
                // false cancels this frame so the next one draws with the new visibility.
                if (mTvContent.getLineCount() > mMaxLines) {
                    mCheckAllView.setVisibility(VISIBLE);
                } else {
                    mCheckAllView.setVisibility(GONE);
                }
                mTvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });

        String content = listBean.getContentText();
        String contentHtml = listBean.getContent();
        String source = listBean.getContentPreview();
        // Fallback order is content text, then HTML content, then preview; an empty content text
        // with non-empty HTML shows the HTML with its tags removed.
        if (TextUtils.isEmpty(content)) {
            if (!TextUtils.isEmpty(contentHtml)) {
                content = contentHtml;
            } else {
                content = source;
            }
        }

        if (TextUtils.isEmpty(content)) {
            return;
        }
        mTvContent.setText(FeedTagUtils.delHtmlTag(content));
    }

    public void setContent(String content, FeedListBean.DataBean.ListBean bean) {
        if (TextUtils.isEmpty(content) || bean == null) {
            return;
        }
        mTvContent.setText(content);

    }

    public void setText(CharSequence charSequence){
        if (mTvContent != null){
            mTvContent.setText(charSequence);
        }
    }
}
