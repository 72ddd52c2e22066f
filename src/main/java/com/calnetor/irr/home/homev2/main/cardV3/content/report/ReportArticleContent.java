/*
 * Renders a research-report feed item as a title, numbered pre-reading points and a single image.
 * setData parses the item's content string as JSON into ReportArticleBean and keeps it for
 * getReportArticleBean. The RichTextWrapper is used as a converter: each point is rendered into
 * mTvContent and read back as plain text before the numbered list is assembled.
 * setViewClickListener sends clicks on the title, the content and the whole card to one listener.
 */
package com.calnetor.irr.home.homev2.main.cardV3.content.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_utils.parse.GsonUtils;
import com.calnetor.iia.module_common.view.richtext.wrapper.RichTextWrapper;
import com.calnetor.iia.news.common.bean.FeedListBean;
import com.calnetor.irr.home.R;
import com.calnetor.irr.home.homev2.main.cardV3.content.feed.IFeedContent;
import com.calnetor.irr.home.homev2.main.cardV3.content.view.ImageContainerViewV3;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

/**
 * 研报
 */
public class ReportArticleContent extends FrameLayout implements IFeedContent {
    private TextView mTvTitle;              // 标题
    private ImageContainerViewV3 mIvContainer;
    private TextView mTvContent;
    private RichTextWrapper mRichTextWrapper;
    private View mRootView;
    private ReportArticleBean mReportArticleBean;    // 解析后的bean

    public ReportArticleContent(Context context) {
        this(context, null);
    }

    public ReportArticleContent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportArticleContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mRootView = LayoutInflater.from(getContext())
                .inflate(R.layout.home_card_v3_content_report_article, this);
        mTvTitle = mRootView.findViewById(R.id.tv_title);
        mIvContainer = mRootView.findViewById(R.id.iv_container);
        mTvContent = mRootView.findViewById(R.id.tv_content);
        mRichTextWrapper = new RichTextWrapper(mTvContent);
    }

    public RichTextWrapper getRichTextWrapper() {
        return mRichTextWrapper;
    }

    @Override
    public View getContentView() {
        return mRootView;
    }

    public ReportArticleBean getReportArticleBean() {
        return mReportArticleBean;
    }

    @Override
    public void setData(FeedListBean.DataBean.ListBean bean) {
        // Reset first so that a null item or a failed parse leaves getReportArticleBean returning
        // null.
        mReportArticleBean = null;
        if (bean == null) {
            return;
        }
        try {
            // Only JsonSyntaxException is caught. In that case the bean stays null and the title
            // and content are hidden below.
            mReportArticleBean = GsonUtils.changeGsonToBean(bean.getContent(), ReportArticleBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (mReportArticleBean != null) {
            mTvTitle.setVisibility(VISIBLE);
            mTvContent.setVisibility(VISIBLE);
            // The title text is set only when it is non-null; otherwise the view keeps whatever
            // text it already had.
            if (null != mReportArticleBean.getTitle()) {
                mTvTitle.setText(mReportArticleBean.getTitle());
            }

            // 逐条解析富文本，去掉换行符并加上序号
            StringBuilder contentBuilder = new StringBuilder();
            if (!CollectionUtils.isEmpty(mReportArticleBean.getPreReadingList())) {
                int i = 1;
                for (String str :
                        mReportArticleBean.getPreReadingList()) {
                    // Each point is written through the wrapper and then read back from
                    // mTvContent, so the rendered plain text is what gets numbered. Newlines are
                    // stripped so each point takes one line. Points rendering as "a\nb" and "c"
                    // give "1. ab\n2. c\n", with a trailing newline.
                    mRichTextWrapper.setContent(str);
                    String content = mTvContent.getText().toString().replaceAll("\n", "");
                    contentBuilder.append(i++).append(". ").append(content).append("\n");
                }
                // The combined list overwrites the text left by the last rendered point.
                mTvContent.setText(contentBuilder.toString());
            }
        } else {
            mTvTitle.setVisibility(GONE);
            mTvContent.setVisibility(GONE);
        }

        // 图片
        if (!CollectionUtils.isEmpty(bean.getMaterialList())) {
            // As in the feed cards, only the first non-null image URL is used.
            List<String> images = new ArrayList<>();
            for (FeedListBean.DataBean.ListBean.MaterialListBean materialListBean :
                    bean.getMaterialList()) {
                if (materialListBean.getImgUrl() != null) {
                    images.add(materialListBean.getImgUrl());
                    break;
                }
            }
            mIvContainer.setContainer(images);
        }
    }

    /**
     * The same listener goes on the title, the content and the card itself, so a tap anywhere on
     * it has one effect.
     */
    public void setViewClickListener(OnClickListener onclickListener) {
        mTvTitle.setOnClickListener(onclickListener);
        mTvContent.setOnClickListener(onclickListener);
        this.setOnClickListener(onclickListener);
    }
}
