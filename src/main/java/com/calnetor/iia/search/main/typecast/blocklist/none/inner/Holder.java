/*
 * Binds one internal-research item into its row view: a title, a conclusion line, the author and
 * publish date, an optional stock strip with short name, PE and market value, and a three-star
 * priority rating. Highlighted text passes through an EmSpannableString set up with the
 * search-result styles and color_R1. Each branch sets the affected views in both of its cases, so
 * a reused row does not keep the title, conclusion, stock strip or stars of the item it showed
 * before. A null item leaves the row untouched.
 */
package com.calnetor.iia.search.main.typecast.blocklist.none.inner;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnetor.common_utils.string.StringUtil;
import com.calnetor.common_view.base.BaseApp;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia.module_common.utils.EmSpannableString;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none.InnerStudyBean;

/**
 * description: 内部研究列表项的 Holder
 */
public class Holder extends BaseHolder<InnerStudyBean> {

    @BindView(R2.id.note_RelativeLayout)
    RelativeLayout mNoteRelativeLayout;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_content)
    TextView mTvContent;
    @BindView(R2.id.tv_author)
    TextView mTvAuthor;
    @BindView(R2.id.l_organization_and_time)
    TextView mPublishTime;
    @BindView(R2.id.v_bottom_line)
    View mVBottomLine;
    @BindView(R2.id.ll_stock_info)
    LinearLayout mLlStockInfo;
    @BindView(R2.id.tv_stock_name)
    TextView mTvStockName;
    @BindView(R2.id.tv_pe_value)
    TextView mTvPeValue;
    @BindView(R2.id.tv_total_value)
    TextView mTvTotalValue;
    @BindView(R2.id.img_star1)
    ImageView mImgStar1;
    @BindView(R2.id.img_star2)
    ImageView mImgStar2;
    @BindView(R2.id.img_star3)
    ImageView mImgStar3;

    public Holder(Context context, View itemView) {
        super(context, itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setContent(Context context, InnerStudyBean data) {
        if (data != null) {
            // The highlighted title is preferred. Only when it is null or empty does the code fall
            // back to the plain title, which is shown without styling.
            if (!TextUtils.isEmpty(data.getHighlightTitle())) {
                EmSpannableString irrSpannableString = new EmSpannableString(EmSpannableString.IRASpannableConfigs
                        .searchResultSpannableStyles(mContext,
                                R.color.color_R1));
                mTvTitle.setText(irrSpannableString.getSpannableText(data.getHighlightTitle()));
            } else {
                mTvTitle.setText(data.getTitle());
            }
            // A non-empty conclusion is prefixed with the search_study_conclusion string before
            // styling, so prefix and content render as one spanned text; otherwise the
            // search_no_conclusion string is shown instead.
            if (!TextUtils.isEmpty(data.getContent())) {
                EmSpannableString irrSpannableString = new EmSpannableString(EmSpannableString.IRASpannableConfigs
                        .searchResultSpannableStyles(mContext,
                                R.color.color_R1));
                mTvContent.setText(
                        irrSpannableString.getSpannableText(
                                BaseApp.getInstance().getString(R.string.search_study_conclusion)
                                        + data.getContent()));
            } else {
                mTvContent.setText(BaseApp.getInstance().getString(R.string.search_no_conclusion));
            }
            mTvAuthor.setText(data.getRealname());
            mPublishTime.setText(data.getPublishDate());
            // The stock strip is shown only when the item carries a security bean and is hidden
            // otherwise.
            if (data.getSecBean() != null) {
                mLlStockInfo.setVisibility(View.VISIBLE);
                mTvStockName.setText(data.getSecBean().getSecShort());
                mTvPeValue.setText(StringUtil.dF2(data.getSecBean().getPe()));
                // Market value is divided by 1E08 before StringUtil.dF2 formats it, and then the
                // search_unit_of_billion string is appended; for example 2.5E10 becomes 250 before
                // formatting.
                mTvTotalValue.setText(StringUtil.dF2(data.getSecBean().getMarketValue() / 1E08) + BaseApp.getInstance().getString(R.string.search_unit_of_billion));
            } else {
                mLlStockInfo.setVisibility(View.GONE);
            }
            // Priority sets red stars from the left: 0 or below shows none, 1 and 2 show that
            // many, and 3 or more shows all three. For example, priority 5 reaches the last branch
            // and turns all three red. The four branches cover every int, so all three images are
            // always reset.
            if (data.getPriority() <= 0) {
                mImgStar1.setImageResource(R.drawable.search_ic_star_report);
                mImgStar2.setImageResource(R.drawable.search_ic_star_report);
                mImgStar3.setImageResource(R.drawable.search_ic_star_report);
            } else if (data.getPriority() == 1) {
                mImgStar1.setImageResource(R.drawable.search_ic_star_report_red);
                mImgStar2.setImageResource(R.drawable.search_ic_star_report);
                mImgStar3.setImageResource(R.drawable.search_ic_star_report);
            } else if (data.getPriority() == 2) {
                mImgStar1.setImageResource(R.drawable.search_ic_star_report_red);
                mImgStar2.setImageResource(R.drawable.search_ic_star_report_red);
                mImgStar3.setImageResource(R.drawable.search_ic_star_report);
            } else if (data.getPriority() >= 3) {
                mImgStar1.setImageResource(R.drawable.search_ic_star_report_red);
                mImgStar2.setImageResource(R.drawable.search_ic_star_report_red);
                mImgStar3.setImageResource(R.drawable.search_ic_star_report_red);
            }
        }
    }
}
