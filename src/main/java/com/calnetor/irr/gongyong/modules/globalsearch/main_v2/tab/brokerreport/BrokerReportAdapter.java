/*
 * Binds broker report search results to list rows by turning each data bean into a MultiTextBean,
 * an ordered list of styled text pieces that MultiTextViewHolder renders. getView checks the
 * position and skips null entries, then handleNetData builds the pieces in this order: highlighted
 * title, report type, institution, first author, page count, rating and relative publish time.
 * Report type, institution and publish time are left out when missing, while a missing author or
 * rating shows the no_data text. The institution and author pieces carry click listeners that
 * navigate through ARouter. The rows come from mList and mContext held by the ArrayListAdapter
 * base.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.main_v2.tab.brokerreport;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.utils.EmSpannableString;
import com.calnetor.iia.search.common.beans.ExReportResultBean;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.adapter.ArrayListAdapter;
import com.calnetor.irr.gongyong.comm.view.OnItemClickListener;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.gongyong.modules.report.common.MultiTextBean;
import com.calnetor.irr.gongyong.modules.report.common.MultiTextViewHolder;
import com.calnetor.irr.gongyong.modules.report.common.StringClickBean;
import com.calnetor.irr.gongyong.utils.ConstantUtils;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.List;

public class BrokerReportAdapter extends ArrayListAdapter<ExReportResultBean.SearchResultDetail.ExternalReportSearchResultBean, MultiTextViewHolder> {

    public BrokerReportAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getConvertView(ViewGroup parent) {
        // Inflates with attachToRoot false: the parent is passed only for layout params, and the
        // list view attaches the row itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_research_report_common, parent, false);
    }


    @Override
    protected void getView(int position, View convertView, MultiTextViewHolder vh, ViewGroup convertViewParent) {
        // A position past the current list size returns without binding, so the row keeps whatever
        // it showed before.
        if (mList.size() <= position) {
            return;
        }

        ExReportResultBean.SearchResultDetail.ExternalReportSearchResultBean dataBean = mList.get(position);

        if (dataBean != null) {
            handleNetData(dataBean, vh);
        }
    }

    @Override
    protected MultiTextViewHolder holderChildView(View convertView) {
        return new MultiTextViewHolder(mContext, convertView);
    }

    private void handleNetData(final ExReportResultBean.SearchResultDetail.ExternalReportSearchResultBean dataBean,
                               final MultiTextViewHolder vh) {
        final int title_textcolor = ConstantUtils.getColor(R.color.color_H9);
        final int content_textcolor = ConstantUtils.getColor(R.color.color_H5);
        int xdtcolors = ConstantUtils.getColor(R.color.color_B1);

        MultiTextBean bean = new MultiTextBean();
        bean.setPosition(getList().size());
        bean.setOriginalBean(dataBean);
        List<StringBean> contentList = new ArrayList<>();
        bean.setContentList(contentList);

        // Turns the highlight title into spanned text using the search-result style with color_R1,
        // so the matched parts stand out from the title color.
        SpannableStringBuilder titleSpannableStringBuilder = new EmSpannableString(
                EmSpannableString.IRASpannableConfigs.searchResultSpannableStyles(mContext,
                        R.color.color_R1))
                .getSpannableText(dataBean.getHighlightTitle());
        contentList.add(new StringBean(titleSpannableStringBuilder, title_textcolor));
        if (dataBean.getReportType() != null) {
            contentList.add(new StringBean(formatReportType(dataBean.getReportType()), xdtcolors));
        }
        //机构
        if (dataBean.getOrgName() != null) {
            // The em markers are stripped because the name is shown as plain text and passed as
            // the router parameter.
            final String insStr = dataBean.getOrgName().replaceAll("<em>", "")
                    .replaceAll("</em>", "");
            // Tapping the institution opens its detail route, keyed by the cleaned name.
            contentList.add(new StringClickBean(insStr,
                    xdtcolors,
                    (view, bean1, position) -> ARouter.getInstance().build("/research/institution/detail")
                            .withString("insName", insStr).navigation()));
        }
        //分析师
        List<ExReportResultBean.SearchResultDetail.ExternalReportSearchResultBean.AuthorBean> authorList = dataBean.getAuthorList();
        // Only the first author is shown; the list size decides the suffix below.
        if (authorList != null && !authorList.isEmpty()) {
            ExReportResultBean.SearchResultDetail
                    .ExternalReportSearchResultBean.AuthorBean authorBean = authorList.get(0);
            if (authorBean != null) {
                // A missing name or id falls back to an empty string and 0, so the click still
                // navigates and sends "0" as authorId.
                String authorName = "";
                long realEmpId = 0;
                if (authorBean.getAuthorName() != null) {
                    authorName = authorBean.getAuthorName().replaceAll("<em>", "").replaceAll("</em>", "");
                }
                if (authorBean.getAid() != null) {
                    realEmpId = authorBean.getAid();
                }
                final String authorNameF = authorName;
                final long authorId = realEmpId;
                OnItemClickListener<StringBean> listener = (view, bean1, position) -> ARouter.getInstance()
                        .build("/contact/analyst/detail")
                        .withString("authorName", authorNameF)
                        .withString("authorId", String.valueOf(authorId))
                        .navigation();
                // The 等 suffix is added only when there are several authors and the name has at
                // most four characters. For example, a three-character name with two authors gets
                // the suffix, while a five-character name is shown bare.
                if (authorNameF.length() > 4 || authorList.size() == 1) {
                    contentList.add(new StringClickBean(authorNameF,
                            xdtcolors, listener));
                } else {
                    contentList.add(new StringClickBean(String.format("%s等", authorNameF),
                            xdtcolors, listener));
                }
            }
        } else {
            // With no authors this slot shows the no_data text in content color and cannot be
            // clicked.
            contentList.add(new StringBean(mContext.getString(R.string.no_data),
                    content_textcolor));
        }

        //页数
        contentList.add(new StringBean(String.format("%s页", dataBean.getPageCount()),
                content_textcolor));

        // A null or empty rating still fills its slot with no_data text.
        if (!TextUtils.isEmpty(dataBean.getRatingContent())) {
            contentList.add(new StringBean(dataBean.getRatingContent(), content_textcolor));
        } else {
            contentList.add(new StringBean(mContext.getString(R.string.no_data), content_textcolor));
        }
        // The timestamp is rendered relative to today by GlobalUtil; when it is null the piece is
        // left out.
        if (dataBean.getPublishTimeStm() != null) {
            contentList.add(new StringBean(GlobalUtil
                    .getDayFromTodayString(dataBean.getPublishTimeStm(), false),
                    content_textcolor));
        }

        // Handed to the holder only once every piece has been added.
        vh.setBean(bean);
    }

    /**
     * Maps a type code to a localized label, and any unknown code falls back to the literal 其他.
     * The argument must be non-null, because a switch on a null String throws
     * NullPointerException; this is why the caller checks for null first.
     */
    private String formatReportType(String reportType) {
        String res = "其他";
        switch (reportType) {
            case "BOND":
                res = mContext.getString(R.string.bond);
                break;
            case "COMPANY":
                res = mContext.getString(R.string.tab_title_company);
                break;
            case "INDUSTRY":
                res = mContext.getString(R.string.hangye);
                break;
            case "MACRO":
                res = mContext.getString(R.string.tab_title_marco);
                break;
            case "MORNING":
                res = mContext.getString(R.string.share_conference);
                break;
            case "OTHER":
                res = mContext.getString(R.string.share_others);
                break;
            default:
                break;
        }
        return res;
    }
}
