/*
 * Builds and fills one search-result row for a research data item. The constructor inflates the
 * row layout and looks up its text views, and setContent writes the title, body, source,
 * organization and date into them. Tracking info passed to injectSearchInfo is only attached to
 * the row root as its view tag inside setContent, so it must be injected before setContent runs
 * for that row.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none;

import android.content.Context;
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

public class ResearchDataViewHolder implements IBaseViewHold<ResearchDataBean>, IInjectSearchInfo {


    private Context mContext;
    private View mRootView;
    TextView mTvTitle;
    TextView mTvContent;
    TextView mTvDate;
    TextView mTvSource;
    TextView mTvOrganize;
    private BlockCellTrackInfo mTrackInfo;

    public ResearchDataViewHolder(Context context) {
        // With a null context nothing is inflated, so every view stays null and getRootView
        // returns null.
        if (context == null) {
            return;
        }
        this.mContext = context;
        mRootView = View.inflate(context, R.layout.item_research_data, null);
        mTvTitle = mRootView.findViewById(R.id.tv_title);
        mTvContent = mRootView.findViewById(R.id.tv_content);

        mTvDate = mRootView.findViewById(R.id.tv_date);
        mTvSource = mRootView.findViewById(R.id.tv_source);
        mTvOrganize = mRootView.findViewById(R.id.tv_organize);
        mVBottomLine = mRootView.findViewById(R.id.v_bottom_line);
    }

    View mVBottomLine;

    @Override
    public void setContent(int position, ResearchDataBean data) {
        if (data == null) {
            return;
        }

        // A non-empty highlighted title wins. It is styled through EmSpannableString with the
        // search-result spans in color R1. Otherwise the plain title is shown unstyled.
        if (!GlobalUtil.checkStringEmpty(data.getHighlightTitle())) {
            EmSpannableString emSpannableString = new EmSpannableString(EmSpannableString.IRASpannableConfigs.searchResultSpannableStyles(mContext, R.color.color_R1));
            CharSequence title = emSpannableString.getSpannableText(data.getHighlightTitle());
            mTvTitle.setText(title);
        } else {
            mTvTitle.setText(data.getTitle());
        }

        mTvContent.setText(data.getContent());

        // Each label prefix comes from a string resource and the value is appended by plain string
        // concatenation, so a null source or organization name shows up as the text "null".
        mTvSource.setText(Utils.getContext().getString(R.string.research_data_from) + data.getTitleSource());
        mTvOrganize.setText(Utils.getContext().getString(R.string.research_data_belong) + data.getRrOrgName());

        mTvDate.setText(GlobalUtil.getNewsCellDate(data.getPublishTimeStm()));

        // Without injected tracking info the root keeps whatever tag it already had.
        if (mTrackInfo != null) {
            mRootView.setTag(mTrackInfo);
        }
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public void setBottomLineVisible(int visible) {
        mVBottomLine.setVisibility(visible);
        // Reports the same visibility change to the VdsAgent analytics hook after applying it to
        // the view.
        VdsAgent.onSetViewVisibility(mVBottomLine, visible);
    }

    @Override
    public void injectSearchInfo(BlockCellTrackInfo trackInfo) {
        this.mTrackInfo = trackInfo;
    }

}
