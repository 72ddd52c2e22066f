/*
 * Shows inner research-report search results as rows in a list, built on ArrayListAdapter. That
 * base class keeps the row data in mList and, judging by the overrides, asks getConvertView to
 * inflate a row, holderChildView to wrap it in a ViewHolder, and getView to fill it. getView draws
 * several parts of a row from one ReportSearchResult: a highlighted or plain title, author and
 * publish date, an optional line for the first related stock, a highlighted conclusion, and a
 * three-star priority rating.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.main_v2.tab.inner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetor.bdb.rrp.common.pb.bean.SearchResultDetailProto;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.module_common.utils.EmSpannableString;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.adapter.ArrayListAdapter;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class InnerStudyAdapter extends ArrayListAdapter<SearchResultDetailProto.ReportSearchResult, InnerStudyAdapter.ViewHolder> {


    public InnerStudyAdapter(Context context) {
        super(context);
    }

    /**
     * Returns early when the position is past the end of mList, so a list that shrinks between
     * layout passes leaves a recycled row untouched instead of throwing; a null entry is skipped
     * the same way.
     */
    @Override
    protected void getView(int position, View view, ViewHolder holder, ViewGroup viewGroup) {
        if(mList.size() <= position){
            return;
        }
        SearchResultDetailProto.ReportSearchResult innerReportResult = mList.get(position);
        if (innerReportResult!=null){

            // A non-empty highlight title is turned into a spannable using the search-result
            // styles with color_R1; otherwise the plain title is shown.
            if(!GlobalUtil.checkStringEmpty(innerReportResult.getHighlightTitle())){
                EmSpannableString highlightTitle = new EmSpannableString(EmSpannableString.IRASpannableConfigs
                        .searchResultSpannableStyles(mContext, R.color.color_R1));
                holder.mTvTitle.setText(highlightTitle.getSpannableText(innerReportResult.getHighlightTitle()));
            }else {
                holder.mTvTitle.setText(innerReportResult.getTitle());
            }

            holder.mTvAuthor.setText(innerReportResult.getRealname());
            holder.mPublishTime.setText(innerReportResult.getPublishDate());

            // Only the first entry of the stock list is shown; with no stocks the whole stock
            // block is set to GONE, so a recycled row never keeps a previous row's stock. Each
            // setVisibility is paired with VdsAgent.onSetViewVisibility so the analytics SDK sees
            // the same change.
            if(innerReportResult.getSecListCount()>0){
                holder.mLlStockInfo.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) holder.mLlStockInfo, View.VISIBLE);
                SearchResultDetailProto.StockItem1 stockItem1 = innerReportResult.getSecList(0);

                // The short stock name can carry <em> highlight tags, which are stripped here
                // because this field is set as plain text; a null name becomes an empty string.
                String text = stockItem1.getSecShort();
                if(text!=null){
                    text = text.replaceAll("<em>","").replaceAll("</em>","");
                }else {
                    text = "";
                }
                holder.mTvStockName.setText(text);
                holder.mTvPeValue.setText(GlobalUtil.dF(stockItem1.getPe()));
                // Market value is divided by 1e8 and shown with the 亿 unit, so 2.5e9 becomes 25
                // before GlobalUtil.dF formats it.
                double marketValue = stockItem1.getMarketValue();
                marketValue = (marketValue) / (1e8);
                holder.mTvTotalValue.setText(GlobalUtil.dF(marketValue)+"亿");
            }else {
                holder.mLlStockInfo.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) holder.mLlStockInfo, View.GONE);
            }

            // Only the first highlight fragment is used, placed after the study_conclusion label
            // so the label and fragment pass through the spannable styling together; an empty or
            // missing list shows the no_conclusion text instead.
            if (!GlobalUtil.checkListEmpty(innerReportResult.getHighlightAnalysisList())){
                String highLightAnalysis = innerReportResult.getHighlightAnalysis(0);
                EmSpannableString spannableString = new EmSpannableString(EmSpannableString.IRASpannableConfigs
                        .searchResultSpannableStyles(mContext, R.color.color_R1));
                holder.mTvContent.setText(
                                spannableString.getSpannableText(
                                        Utils.getContext().getString(R.string.study_conclusion)
                                                +highLightAnalysis));
            }else{
                holder.mTvContent.setText(Utils.getContext().getString(R.string.no_conclusion));
            }


            // Priority maps to the count of red stars: 0 or below gives none, 1 gives one, 2 gives
            // two, and 3 or more gives three, so a priority of 5 shows three red stars. Every
            // branch sets all three images, which resets recycled rows.
            if(innerReportResult.getPriority() <= 0){
                holder.mImgStar1.setImageResource(R.drawable.ic_star_report);
                holder.mImgStar2.setImageResource(R.drawable.ic_star_report);
                holder.mImgStar3.setImageResource(R.drawable.ic_star_report);
            }else if(innerReportResult.getPriority() == 1){
                holder.mImgStar1.setImageResource(R.drawable.ic_star_report_red);
                holder.mImgStar2.setImageResource(R.drawable.ic_star_report);
                holder.mImgStar3.setImageResource(R.drawable.ic_star_report);
            }else if(innerReportResult.getPriority() == 2){
                holder.mImgStar1.setImageResource(R.drawable.ic_star_report_red);
                holder.mImgStar2.setImageResource(R.drawable.ic_star_report_red);
                holder.mImgStar3.setImageResource(R.drawable.ic_star_report);
            }else if(innerReportResult.getPriority() >= 3){
                holder.mImgStar1.setImageResource(R.drawable.ic_star_report_red);
                holder.mImgStar2.setImageResource(R.drawable.ic_star_report_red);
                holder.mImgStar3.setImageResource(R.drawable.ic_star_report_red);
            }
        }
    }


    @Override
    protected View getConvertView(ViewGroup viewGroup) {
        // The row is inflated with a null parent, so the root layout params of
        // item_search_inner_study are not applied from a parent.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(R.layout.item_search_inner_study, null);
    }

    @Override
    protected ViewHolder holderChildView(View view) {
        return new ViewHolder(view);
    }

    /**
     * Looks up each row view once when a row is inflated, so getView can fill recycled rows
     * without repeated findViewById calls.
     */
    static class ViewHolder{

        TextView mTvTitle;
        TextView mTvContent;
        TextView mTvStockName;
        TextView mTvTotalValue;
        TextView mTvPeValue;
        LinearLayout mLlStockInfo;

        TextView mPublishTime;
        TextView mTvAuthor;

        ImageView mImgStar1;
        ImageView mImgStar2;
        ImageView mImgStar3;


        ViewHolder(View itemView) {
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvContent = itemView.findViewById(R.id.tv_content);

            mTvStockName = itemView.findViewById(R.id.tv_stock_name);
            mTvTotalValue = itemView.findViewById(R.id.tv_total_value);
            mTvPeValue = itemView.findViewById(R.id.tv_pe_value);
            mLlStockInfo = itemView.findViewById(R.id.ll_stock_info);

            mPublishTime = itemView.findViewById(R.id.publishTime);
            mTvAuthor = itemView.findViewById(R.id.tv_author);

            mImgStar3 = itemView.findViewById(R.id.img_star3);
            mImgStar2 = itemView.findViewById(R.id.img_star2);
            mImgStar1 = itemView.findViewById(R.id.img_star1);

        }
    }
}
