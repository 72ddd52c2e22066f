/*
 * Binds one ResearchDataBean onto a row showing title, summary, source, institution and date.
 * ButterKnife injects the views in the constructor, and setContent, the BaseHolder override, fills
 * them, styling the highlighted title when one is present.
 */
package com.calnetor.iia.search.main.typecast.blocklist.none.reportdata;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia.module_common.utils.EmSpannableString;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none.ResearchDataBean;

/**
 * Public, and created for each row by ResReportDataView's ListWrapper.
 */
public class Holder extends BaseHolder<ResearchDataBean> {

    @BindView(R2.id.tv_title) TextView mTvTitle;
    @BindView(R2.id.tv_content) TextView mTvContent;
    @BindView(R2.id.tv_organize) TextView mTvOrganize;
    @BindView(R2.id.tv_source) TextView mTvSource;
    @BindView(R2.id.tv_date) TextView mTvDate;
    @BindView(R2.id.ll_content) LinearLayout mLlContent;
    @BindView(R2.id.v_bottom_line) View mVBottomLine;



    public Holder(Context context, View itemView) {
        super(context, itemView);
        // Must run before setContent, since every view field stays null until it is bound.
        ButterKnife.bind(this, itemView);
    }


    @Override
    protected void setContent(Context context, ResearchDataBean data) {
        // A null bean leaves every view with its current text; the source and institution lines
        // prefix their labels to the bean's values.
        if (data != null) {
            // 标题
            if (!TextUtils.isEmpty(data.getHighlightTitle())) {
                // A non-empty highlighted title is styled by EmSpannableString with color R1;
                // otherwise the plain title is shown.
                mTvTitle.setText(new EmSpannableString(EmSpannableString.IRASpannableConfigs.searchResultSpannableStyles(
                        mContext, R.color.color_R1)).getSpannableText(data.getHighlightTitle()));
            } else {
                mTvTitle.setText(data.getTitle());
            }
            // 内容概要

            mTvContent.setText(data.getContent());
            // 报告来源
            mTvSource.setText(mContext.getString(R.string.search_source) + data.getTitleSource());
            // 所属机构
            mTvOrganize.setText(mContext.getString(R.string.search_belong_institution) + data.getRrOrgName());
            // 时间
            mTvDate.setText(TimeUtils.getNewsCellDate(data.getPublishTimeStm()));
        }
    }
}
