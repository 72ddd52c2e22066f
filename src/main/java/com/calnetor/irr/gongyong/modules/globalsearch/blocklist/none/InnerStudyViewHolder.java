/*
 * Inflates item_search_inner_study and fills one inner research report row from an InnerStudyBean:
 * title, conclusion excerpt, author, publish date, an optional stock block and a three-star
 * priority rating. Highlighted title and conclusion text go through EmSpannableString with the
 * color_R1 search style. Track info stored by injectSearchInfo is set as the root view's tag
 * during setContent, so it has to be injected first.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetor.common_utils.Utils;
import com.calnetor.iia.module_common.utils.EmSpannableString;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.calnetor.irr.gongyong.modules.globalsearch.track.BlockCellTrackInfo;
import com.calnetor.irr.gongyong.modules.globalsearch.track.IInjectSearchInfo;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class InnerStudyViewHolder implements IBaseViewHold<InnerStudyBean>, IInjectSearchInfo {

    private View mRootView;
    private Context mContext;
    TextView mTvTitle;
    TextView mTvContent;
    TextView mTvStockName;
    TextView mTvTotalValue;
    TextView mTvPeValue;
    LinearLayout mLlStockInfo;
    TextView mPublishTime;
    TextView mTvAuthor;
    ImageView mImgStar3;
    ImageView mImgStar2;
    ImageView mImgStar1;
    View mVBottomLine;
    private BlockCellTrackInfo mTrackInfo;

    /**
     * With a null context nothing is inflated and all view fields stay null, so the other methods
     * need a holder built with a real context.
     */
    public InnerStudyViewHolder(Context context) {
        if (context == null) {
            return;
        }
        mContext = context;
        mRootView = View.inflate(context, R.layout.item_search_inner_study, null);
        mTvTitle = mRootView.findViewById(R.id.tv_title);
        mTvContent = mRootView.findViewById(R.id.tv_content);
        mTvStockName = mRootView.findViewById(R.id.tv_stock_name);
        mTvTotalValue = mRootView.findViewById(R.id.tv_total_value);
        mTvPeValue = mRootView.findViewById(R.id.tv_pe_value);
        mLlStockInfo = mRootView.findViewById(R.id.ll_stock_info);
        mPublishTime = mRootView.findViewById(R.id.publishTime);
        mTvAuthor = mRootView.findViewById(R.id.tv_author);
        mImgStar3 = mRootView.findViewById(R.id.img_star3);
        mImgStar2 = mRootView.findViewById(R.id.img_star2);
        mImgStar1 = mRootView.findViewById(R.id.img_star1);
        mVBottomLine = mRootView.findViewById(R.id.v_bottom_line);
    }

    @Override
    public void setContent(int position, InnerStudyBean content) {
        if (content == null) {
            return;
        }

        if (GlobalUtil.checkStringEmpty(content.getHighlightTitle())) {
            mTvTitle.setText(content.getTitle());
        } else {
            EmSpannableString mEmString = new EmSpannableString(EmSpannableString.IRASpannableConfigs.searchResultSpannableStyles(mContext, R.color.color_R1));
            mTvTitle.setText(mEmString.getSpannableText(content.getHighlightTitle()));
        }

        // An empty excerpt shows the no_conclusion text. Otherwise the study_conclusion prefix is
        // joined to the excerpt before styling, so the prefix is part of the styled string.
        if (GlobalUtil.checkStringEmpty(content.getContent())) {
            mTvContent.setText(Utils.getContext().getString(R.string.no_conclusion));
        } else {
            EmSpannableString mEmString = new EmSpannableString(EmSpannableString.IRASpannableConfigs.searchResultSpannableStyles(mContext, R.color.color_R1));

            mTvContent.setText(mEmString.getSpannableText(Utils.getContext().getString(R.string.study_conclusion) + content.getContent()));
        }

        // Author and publish date are shown as received, with no formatting.
        mTvAuthor.setText(content.getRealname());
        mPublishTime.setText(content.getPublishDate());

        // The stock block is shown only when the report has a linked security and is set to GONE
        // otherwise, with each change reported to VdsAgent.
        if (content.getSecBean() != null) {
            mLlStockInfo.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mLlStockInfo, View.VISIBLE);
            mTvStockName.setText(content.getSecBean().getSecShort());
            // PE and market value both pass through GlobalUtil.dF. Market value is first divided
            // by 100000000, so 25000000000 reaches dF as 250.0, and the unit_of_billion suffix is
            // appended afterwards.
            mTvPeValue.setText(GlobalUtil.dF(content.getSecBean().getPe()));

            //市值


            mTvTotalValue.setText(GlobalUtil.dF(content.getSecBean().getMarketValue() / 100000000d)
                    + Utils.getContext().getString(R.string.unit_of_billion));
        } else {
            mLlStockInfo.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mLlStockInfo, View.GONE);
        }
        // Priority fills stars from the first image: 0 or less leaves all three as ic_star_report,
        // 2 makes the first two red, and 3 or more makes all three red. Every branch sets all
        // three images, so no earlier image survives.
        if (content.getPriority() <= 0) {
            mImgStar1.setImageResource(R.drawable.ic_star_report);
            mImgStar2.setImageResource(R.drawable.ic_star_report);
            mImgStar3.setImageResource(R.drawable.ic_star_report);
        } else if (content.getPriority() == 1) {
            mImgStar1.setImageResource(R.drawable.ic_star_report_red);
            mImgStar2.setImageResource(R.drawable.ic_star_report);
            mImgStar3.setImageResource(R.drawable.ic_star_report);
        } else if (content.getPriority() == 2) {
            mImgStar1.setImageResource(R.drawable.ic_star_report_red);
            mImgStar2.setImageResource(R.drawable.ic_star_report_red);
            mImgStar3.setImageResource(R.drawable.ic_star_report);
        } else if (content.getPriority() >= 3) {
            mImgStar1.setImageResource(R.drawable.ic_star_report_red);
            mImgStar2.setImageResource(R.drawable.ic_star_report_red);
            mImgStar3.setImageResource(R.drawable.ic_star_report_red);
        }
        // Without injected track info the root view's tag is left as it was.
        if (mTrackInfo != null) {
            // 搜索相关信息
            mRootView.setTag(mTrackInfo);
        }
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    /**
     * Sets the divider's visibility with a View constant and mirrors the change to VdsAgent.
     */
    @Override
    public void setBottomLineVisible(int visible) {
        mVBottomLine.setVisibility(visible);
        VdsAgent.onSetViewVisibility(mVBottomLine, visible);
    }

    /**
     * Only stores the info; it reaches the view on the next setContent.
     */
    @Override
    public void injectSearchInfo(BlockCellTrackInfo trackInfo) {
        mTrackInfo = trackInfo;
    }

}
