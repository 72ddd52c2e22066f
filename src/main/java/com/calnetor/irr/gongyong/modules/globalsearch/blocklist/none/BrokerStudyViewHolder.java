/*
 * Builds and fills one search-result row for a broker research report from a BrokerStudyBean. The
 * constructor inflates item_search_broker_report and looks up its views, and setContent then
 * writes the title, source, report-type label, date, page count and rating into them. The title
 * goes through EmSpannableString when a highlighted title exists, while the source has its em tags
 * removed and is shown as plain text. Track info passed to injectSearchInfo is attached as the
 * root view's tag on the next setContent, so it must be injected before content is set.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calnetor.common_utils.Utils;
import com.calnetor.iia.module_common.utils.EmSpannableString;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.calnetor.irr.gongyong.modules.globalsearch.track.BlockCellTrackInfo;
import com.calnetor.irr.gongyong.modules.globalsearch.track.IInjectSearchInfo;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class BrokerStudyViewHolder implements IBaseViewHold<BrokerStudyBean>, IInjectSearchInfo {

    private View mRootView;
    private Context mContext;
    TextView mTvSource;
    TextView mTvMark;
    TextView mTvTitle;
    TextView mTvDate;
    TextView mTvPage;
    TextView mTvGrade;
    View mVBottomLine;
    private BlockCellTrackInfo mTrackInfo;
    /**
     * A null context leaves every view field null, so setContent and setBottomLineVisible need a
     * holder built with a real context.
     */
    public BrokerStudyViewHolder(Context context) {
        if (context == null) {
            return;
        }
        mContext = context;
        mRootView = View.inflate(context, R.layout.item_search_broker_report, null);
        mTvTitle = mRootView.findViewById(R.id.tv_title);
        mTvDate = mRootView.findViewById(R.id.tv_date);
        mTvSource = mRootView.findViewById(R.id.tv_source);
        mTvPage = mRootView.findViewById(R.id.tv_page);
        mTvGrade = mRootView.findViewById(R.id.tv_grade);
        mVBottomLine = mRootView.findViewById(R.id.v_bottom_line);
        mTvMark = mRootView.findViewById(R.id.tv_mark);
    }

    @Override
    public void setContent(int position, BrokerStudyBean content) {
        if (content == null) {
            return;
        }
        // With no highlighted title the plain title is shown; otherwise the highlighted one is
        // styled by EmSpannableString with the color_R1 search-result style.
        if (GlobalUtil.checkStringEmpty(content.getHighlightTitle())) {
            mTvTitle.setText(content.getTitle());
        } else {
            EmSpannableString mEmString = new EmSpannableString(EmSpannableString.IRASpannableConfigs.searchResultSpannableStyles(mContext, R.color.color_R1));
            mTvTitle.setText(mEmString.getSpannableText(content.getHighlightTitle()));
        }
        // An empty organisation name falls back to the no_data string, which then passes through
        // the same tag removal.
        String orgName = GlobalUtil.checkStringEmpty(content.getOrgName()) ? mContext.getString(R.string.no_data) : content.getOrgName();
        //数据来源，不含<em></em> 这些标签
        orgName = orgName.replaceAll("<em>", "");
        orgName = orgName.replaceAll("</em>", "");
        mTvSource.setText(orgName);
        // formatReportType maps a null report type to the default label.
        mTvMark.setText(formatReportType(content.getReportType()));

        mTvDate.setText(GlobalUtil.getNewsCellDate(content.getPublishTimeStm()));
        // The page count is joined to the study_page suffix, so a count of 12 shows as "12"
        // followed by that string.
        mTvPage.setText(content.getPageCount() + Utils.getContext().getString(R.string.study_page));
        // TextUtils.isEmpty treats both null and an empty string as missing, and either case shows
        // "--".
        if (!TextUtils.isEmpty(content.getRatingContent())) {
            mTvGrade.setText(content.getRatingContent());
        } else {
            mTvGrade.setText("--");
        }
        // Without injected track info the tag is left untouched.
        if (mTrackInfo != null) {
            // 搜索相关信息
            mRootView.setTag(mTrackInfo);
        }
    }

    /**
     * Maps the server's report-type code to a display label, so "BOND" yields R.string.bond. A
     * code outside the six listed, such as "FUND", keeps the hard-coded "其他" default, whereas
     * "OTHER" reads the share_others resource.
     */
    private String formatReportType(String reportType){
        String formatReportType = "其他";

        if (reportType == null) {
            return formatReportType;
        }
        switch (reportType){
            case "COMPANY":{
                formatReportType = mContext.getString(R.string.tab_title_company);
                break;
            }
            case "INDUSTRY":{
                formatReportType = mContext.getString(R.string.hangye);
                break;
            }
            case "MACRO":{
                formatReportType = mContext.getString(R.string.tab_title_marco);
                break;
            }
            case "BOND":{
                formatReportType = mContext.getString(R.string.bond);
                break;
            }
            case "MORNING":{
                formatReportType = mContext.getString(R.string.share_conference);
                break;
            }
            case "OTHER":{
                formatReportType = mContext.getString(R.string.share_others);
                break;
            }
        }
        return formatReportType;
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    /**
     * Sets the divider's visibility with a View constant such as View.GONE and reports the same
     * change to the GrowingIO VdsAgent.
     */
    @Override
    public void setBottomLineVisible(int visible) {
        mVBottomLine.setVisibility(visible);
        VdsAgent.onSetViewVisibility(mVBottomLine, visible);
    }

    /**
     * Only stores the info; it takes effect when setContent next runs.
     */
    @Override
    public void injectSearchInfo(BlockCellTrackInfo trackInfo) {
        mTrackInfo = trackInfo;
    }

}
