/*
 * Binds one research-report search result onto a row of text views. ButterKnife injects the views
 * in the constructor, so setContent, the BaseHolder override that receives a BrokerStudyBean, can
 * only fill them after construction. setContent writes the title, source, type tag, date, page
 * count and rating, and puts placeholder text in place of empty fields. formatReportType turns the
 * server's English type codes into localized labels.
 */
package com.calnetor.iia.search.main.typecast.blocklist.none.report;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia.module_common.utils.EmSpannableString;

/**
 * Package-private, so only classes in this package, such as ResReportView's ListWrapper, can
 * create it.
 */
class Holder extends BaseHolder<BrokerStudyBean> {

    @BindView(R2.id.tv_title) TextView mTvTitle;
    @BindView(R2.id.tv_source) TextView mTvSource;
    @BindView(R2.id.tv_mark) TextView mTvMark;
    @BindView(R2.id.tv_date) TextView mTvDate;
    @BindView(R2.id.tv_page) TextView mTvPage;
    @BindView(R2.id.tv_grade) TextView mTvGrade;
    @BindView(R2.id.v_bottom_line) View mVBottomLine;


    public Holder(Context context, View view) {
        super(context, view);
        // Fills the @BindView fields from the inflated row; until this runs every view field is
        // null.
        ButterKnife.bind(this, view);
    }

    @Override
    protected void setContent(Context context, BrokerStudyBean data) {
        // A null bean leaves every view with its current text.
        if (data != null) {
            // 标题
            if (!TextUtils.isEmpty(data.getHighlightTitle())) {
                // The highlighted title is turned into styled text by EmSpannableString with the
                // search result styles and color R1; the plain title is used only when no
                // highlighted one is present.
                mTvTitle.setText(new EmSpannableString(EmSpannableString.IRASpannableConfigs.searchResultSpannableStyles(
                        mContext, R.color.color_R1)).getSpannableText(data.getHighlightTitle()));
            } else {
                mTvTitle.setText(data.getTitle());
            }
            // 来源
            String source;
            if (TextUtils.isEmpty(data.getOrgName())) {
                source = mContext.getString(R.string.no_data);
            } else {
                source = data.getOrgName();
            }
            // Strips <em> and </em> tags so the organization name shows as plain text, e.g.
            // "a<em>b</em>c" becomes "abc"; the placeholder string passes through unchanged unless
            // it contains these tags.
            source = source.replaceAll("<em>", "").replaceAll("</em>", "");
            mTvSource.setText(source);
            // 标签
            mTvMark.setText(formatReportType(data.getReportType()));
            // 时间
            mTvDate.setText(TimeUtils.getNewsCellDate(data.getPublishTimeStm()));
            // 页数
            mTvPage.setText(data.getPageCount() + mContext.getString(R.string.search_study_page));

            // A null or empty rating shows "--" instead of a blank field.
            if (!TextUtils.isEmpty(data.getRatingContent())) {
                mTvGrade.setText(data.getRatingContent());
            } else {
                mTvGrade.setText("--");
            }
        }
    }

    /**
     * Maps a type code to a label, e.g. "MACRO" gives the search_tab_title_marco string; null and
     * any unlisted code, including another letter case such as "macro", keep the initial no_data
     * string because the default branch changes nothing.
     */
    private String formatReportType(String typeEn) {
        String typeCn = mContext.getString(R.string.no_data);
        // Required because a switch on a null String throws a NullPointerException.
        if (typeEn == null) {
            return typeCn;
        }
        switch (typeEn) {
            case "OTHER" : typeCn = mContext.getString(R.string.search_share_others); break;
            case "MACRO" : typeCn = mContext.getString(R.string.search_tab_title_marco); break;
            case "MORNING" : typeCn = mContext.getString(R.string.search_share_conference); break;
            case "COMPANY" : typeCn = mContext.getString(R.string.search_tab_title_company); break;
            case "INDUSTRY" : typeCn = mContext.getString(R.string.search_hangye); break;
            case "BOND" : typeCn = mContext.getString(R.string.search_bond); break;
            default:  break;

        }
        return typeCn;
    }

}
