/*
 * Binds the shared section header used by research report lists: a title with an optional trailing
 * icon, an optional subtitle and an optional "more" link. Title taps go to a listener set by the
 * owner, which gets the title text; "more" taps pick a page from the bound header's type. Clicks
 * read the bean through getBean() when they happen, so they follow the most recent binding. The
 * VdsAgent calls pass the same click and visibility events to the GrowingIO SDK.
 */
package com.calnetor.irr.gongyong.modules.report.rank.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.holder.BaseHolder;
import com.calnetor.irr.gongyong.modules.report.rank.bean.HeaderCellBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * description: 研报列表通用header
 */
public class ResearchReportHeaderViewHolder extends BaseHolder {
    TextView mTvTitle;
    TextView mTvSubtitle;
    TextView mTvMore;

    /**
     * Optional; while null, title taps do nothing.
     */
    private OnTitleClickListener mOnTitleClickListener;

    public ResearchReportHeaderViewHolder(Context context, View itemView) {
        super(context, itemView);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvSubtitle = itemView.findViewById(R.id.tv_subtitle);
        mTvMore = itemView.findViewById(R.id.tv_more);
        // Both views share one handler, which tells them apart by view id.
        mTvMore.setOnClickListener(this::onViewClicked);
        mTvTitle.setOnClickListener(this::onViewClicked);
    }

    @Override
    protected void setContent(Context context, Object bean) {
        if (bean instanceof HeaderCellBean) {
            HeaderCellBean headerBean = (HeaderCellBean) bean;

            mTvTitle.setText(headerBean.getTitle());
            // An icon of 0 means no icon; any other value is used as a drawable resource id.
            if (headerBean.getIcon() != 0) {
                Drawable drawable = ContextCompat.getDrawable(Utils.getContext(), headerBean.getIcon());
                // setCompoundDrawables draws a drawable only within the bounds it has been given,
                // so the icon is sized to its minimum width and height first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvTitle.setCompoundDrawables(null, null, drawable, null);

                mTvTitle.setCompoundDrawablePadding(ScreenUtils.dp2px(4f));
            } else {
                // Clearing the icon stops a recycled holder from keeping the previous header's
                // icon.
                mTvTitle.setCompoundDrawables(null, null, null, null);
            }

            // A null or empty subtitle hides the view with GONE, so it takes no space.
            if (!TextUtils.isEmpty(headerBean.getSubtitle())) {
                mTvSubtitle.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mTvSubtitle, View.VISIBLE);
                mTvSubtitle.setText(TextUtils.isEmpty(headerBean.getSubtitle()) ? "" : headerBean.getSubtitle());
            } else {
                mTvSubtitle.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mTvSubtitle, View.GONE);
            }

            // The "more" link shows only when the bean enables it and is otherwise removed from
            // the layout.
            int moreVisibility = headerBean.isMoreEnable() ? View.VISIBLE : View.GONE;
            mTvMore.setVisibility(moreVisibility);
            VdsAgent.onSetViewVisibility(mTvMore, moreVisibility);
        }
    }

    public void onViewClicked(View view) {
        VdsAgent.lambdaOnClick(view);
        if (view.getId() == R.id.tv_title) {
            // A title tap is passed on only when both a header bean is bound and a listener is
            // set.
            if (getBean() instanceof HeaderCellBean && mOnTitleClickListener != null) {
                mOnTitleClickListener.onClick(view, ((HeaderCellBean) getBean()).getTitle());
            }
        } else if (view.getId() == R.id.tv_more) {
            if (getBean() instanceof HeaderCellBean) {
                // Tab index 0 opens the analyst tab and 1 the institution tab; the two
                // hot-research types pass a page type of company research or industry research
                // instead.
                switch (((HeaderCellBean) getBean()).getHeaderType()) {
                    case FOLLOW_ANALYST_HEADER:
                        // 我关注的分析师
                        ARouter.getInstance().build("/report_rrp/follow/main/tab")
                                .withInt("bundle_tab_index", 0)
                                .navigation();
                        break;
                    case FOLLOW_INSTITUTION_HEADER:
                        // 我关注的机构
                        ARouter.getInstance().build("/report_rrp/follow/main/tab")
                            .withInt("bundle_tab_index", 1)
                            .navigation();
                        break;
                    case RANKING_ANALYST:
                        ARouter.getInstance().build("/research/report/ranking/main")
                                .withInt("bundle_tab_index", 0)
                                .navigation();
                        break;
                    case RANKING_ORGANIZATION:
                        ARouter.getInstance().build("/research/report/ranking/main")
                                .withInt("bundle_tab_index", 1)
                                .navigation();
                        break;
                    case NEW_FORTUNE_ANALYST:
                        ARouter.getInstance().build("/research/report/newfortune/main")
                                .withInt("bundle_tab_index", 0)
                                .navigation();
                        break;
                    case NEW_FORTUNE_ORGANIZATION:
                        ARouter.getInstance().build("/research/report/newfortune/main")
                                .withInt("bundle_tab_index", 1)
                                .navigation();
                        break;
                    case RECOMMEND_HOT_STOCK:
                        ARouter.getInstance().build("/report_rrp/hot/research/tab")
                                .withString("bundle_page_type","公司研究")
                                .navigation();
                        break;
                    case RECOMMEND_HOT_INDUSTRY:
                        ARouter.getInstance().build("/report_rrp/hot/research/tab")
                                .withString("bundle_page_type","行业研究")
                                .navigation();
                        break;
                    // Any other header type opens the new fortune page with no tab index, so the
                    // page uses whatever tab it opens on by default.
                    default:
                        ARouter.getInstance().build("/research/report/newfortune/main")
                                .navigation();
                        break;
                }
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null turns off title taps.
     */
    public void setOnTitleClickListener(OnTitleClickListener listener) {
        mOnTitleClickListener = listener;
    }

    public interface OnTitleClickListener {
        /**
         * content is the bound header's title text.
         */
        void onClick(View view, String content);
    }
}
