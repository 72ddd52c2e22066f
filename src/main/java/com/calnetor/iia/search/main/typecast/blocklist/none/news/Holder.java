/*
 * Binds one related news or announcement row. Title and content pass through one EmSpannableString
 * built in the constructor with the search-result styles and color_R1, while date and source are
 * set as plain text; each view is null-checked before it is written.
 */
package com.calnetor.iia.search.main.typecast.blocklist.none.news;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnetor.common_utils.string.StringUtil;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia.module_common.utils.EmSpannableString;

/**
 * description: 相关新闻和公告列表项的 Holder
 */
public class Holder extends BaseHolder<RelativeAnnouncementAndNewBean> {

    @BindView(R2.id.tv_title)
    TextView mTvTitle;

    @BindView(R2.id.tv_date)
    TextView mTvDate;

    @BindView(R2.id.tv_source)
    TextView mTvSource;

    @BindView(R2.id.tv_content)
    TextView mTvContent;

    @BindView(R2.id.v_line)
    View mVLine;

    /**
     * Built once per holder and shared by the title and content of every item it binds.
     */
    private EmSpannableString mIRASpannableString;

    public Holder(Context context, View itemView) {
        super(context, itemView);
        ButterKnife.bind(this, itemView);
        mIRASpannableString = new EmSpannableString(EmSpannableString.IRASpannableConfigs
                .searchResultSpannableStyles(context,
                R.color.color_R1));
    }

    @Override
    protected void setContent(Context context, RelativeAnnouncementAndNewBean relativeAnnouncementAndNewBean) {
        // A null item is skipped entirely, so the row keeps whatever the previous item put there.
        if (relativeAnnouncementAndNewBean != null) {
            if (mTvTitle != null) {
                mTvTitle.setText(mIRASpannableString.getSpannableText(relativeAnnouncementAndNewBean.getTitle()));
            }
            if (mTvDate != null) {
                // The time is the date string the news view formatted, which it sets only when the
                // result had a publish time.
                mTvDate.setText(relativeAnnouncementAndNewBean.getTime());
            }
            if (mTvSource != null) {
                mTvSource.setText(relativeAnnouncementAndNewBean.getSource());
            }
            // Content is shown when the item has some and hidden otherwise, so a reused view
            // does not keep earlier content.
            if (mTvContent != null && !StringUtil.checkStringEmpty(relativeAnnouncementAndNewBean.getContent())) {
                mTvContent.setVisibility(View.VISIBLE);
                mTvContent.setText(mIRASpannableString.getSpannableText(relativeAnnouncementAndNewBean.getContent()));
            } else if (mTvContent != null) {
                mTvContent.setVisibility(View.GONE);
            }
        }
    }
}
