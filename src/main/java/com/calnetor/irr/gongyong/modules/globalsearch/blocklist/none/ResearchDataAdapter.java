/*
 * Binds report-data search results to list rows. getConvertView inflates item_research_data,
 * holderChildView caches the row's five text views in a ViewHolder, and getView fills them from
 * the result at the given index of the inherited mList. For a non-null result getView writes every
 * text view, so a reused row never shows leftovers.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnetor.common_utils.Utils;
import com.calnetor.iia.module_common.utils.EmSpannableString;
import com.calnetor.iia.search.common.beans.ReportDataResultBean;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.adapter.ArrayListAdapter;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

/**
 * Items are the raw IndicFromReportSearchResult server objects rather than ResearchDataBean, so
 * fields are read straight from the response.
 */
public class ResearchDataAdapter extends ArrayListAdapter<ReportDataResultBean.SearchResultDetail.IndicFromReportSearchResult, ResearchDataAdapter.ViewHolder> {

    public ResearchDataAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected void getView(int index, View view, ViewHolder vh, ViewGroup parent) {
        // An index past the end of the list leaves the row as it was instead of throwing from
        // mList.get.
        if (mList.size() <= index) {
            return;
        }
        ReportDataResultBean.SearchResultDetail.IndicFromReportSearchResult bean = mList.get(index);
        if (bean != null) {
            // A non-empty highlight title is styled through EmSpannableString with the color_R1
            // search style; otherwise the plain title is shown. Both branches write the title.
            if(!GlobalUtil.checkStringEmpty(bean.getHighlightTitle())){
                CharSequence contentSpannable = new EmSpannableString(EmSpannableString.IRASpannableConfigs.searchResultSpannableStyles(mContext, R.color.color_R1))
                        .getSpannableText(bean.getHighlightTitle());
                vh.mTvTitle.setText(contentSpannable);
            }else {
                vh.mTvTitle.setText(bean.getTitle());
            }
            // The content line shows the report title (getRrTitle), not the item title.
            vh.mTvContent.setText(bean.getRrTitle());
            // The source and organization lines are a localized label followed by the raw value,
            // joined by string concatenation.
            vh.mTvSource.setText(Utils.getContext().getString(R.string.research_data_from) + bean.getTitleSource());
            vh.mTvOrganize.setText(Utils.getContext().getString(R.string.research_data_belong) + bean.getRrOrgName());
            // The date view is cleared when there is no timestamp, so a recycled row does not
            // keep the previous row's date.
            if(bean.getPublishTimeStm() != null){
                vh.mTvDate.setText(GlobalUtil.getNewsCellDate(bean.getPublishTimeStm()));
            }else {
                vh.mTvDate.setText("");
            }
        }
    }

    @Override
    protected View getConvertView(ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(R.layout.item_research_data, null);
    }

    @Override
    protected ViewHolder holderChildView(View view) {
        return new ViewHolder(view);
    }

    /**
     * Looks up the text views once per inflated row, so getView does not search the layout on
     * every bind.
     */
    static class ViewHolder {
        TextView mTvTitle, mTvContent, mTvDate, mTvSource, mTvOrganize;

        ViewHolder(View view) {
            mTvTitle = view.findViewById(R.id.tv_title);
            mTvContent = view.findViewById(R.id.tv_content);
            mTvDate = view.findViewById(R.id.tv_date);
            mTvSource = view.findViewById(R.id.tv_source);
            mTvOrganize = view.findViewById(R.id.tv_organize);
        }
    }
}
