/*
 * Shows one news search result as a row with a title, a snippet, a source and a date, and opens
 * the article when the row is tapped. The constructor finds the four text views and resolves the
 * highlight color once. setContent fills them for each bound bean. The click handler reads
 * whichever bean is bound at tap time, so a recycled row always jumps to its current item. Any
 * bean that is not a NewsCellBean makes setContent call setVisibility(false) instead of filling
 * the views.
 */
package com.calnetor.iia.news.search.common.holders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.utils.HighlightTextUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.news.R;
import com.calnetor.iia.news.search.common.ISearchBean;
import com.calnetor.iia.news.search.common.beans.NewsCellBean;
import com.calnetor.irr.rrp_api.news.OuterNewsService;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class NewsViewHolder extends BaseHolder<ISearchBean> {

    TextView mTvTitle;
    TextView mTvContent;
    TextView mTvSource;
    TextView mTvDate;

    /**
     * Resolved once in the constructor and shared with VSaidViewHolder, which highlights its own
     * text with the same color.
     */
    int mColorR3;

    public NewsViewHolder(Context context, View convertView) {
        super(context, convertView);
        mTvTitle = convertView.findViewById(R.id.tv_title);
        mTvContent = convertView.findViewById(R.id.tv_content);
        mTvSource = convertView.findViewById(R.id.tv_source);
        mTvDate = convertView.findViewById(R.id.tv_date);
        mColorR3 = ContextCompat.getColor(context, R.color.color_R3);

        // Registered once per holder, but getBean() is read inside the handler, so the tap uses
        // the bean bound at that moment rather than the one bound when the holder was built.
        RxJavaUtils.viewClick(convertView, v -> {
            VdsAgent.lambdaOnClick(v);
            ISearchBean searchCellBean = getBean();
            if (searchCellBean instanceof NewsCellBean) {
                NewsCellBean newsCellBean = (NewsCellBean) searchCellBean;
                String newsId = String.valueOf(newsCellBean.getId());
                // The service is looked up through ARouter on every tap; if the lookup returns
                // null, the tap does nothing.
                OuterNewsService newsService = ARouter.getInstance().navigation(OuterNewsService.class);
                if (newsService != null) {
                    newsService.adaptNewsJump(newsId, newsCellBean.getInfoUrl(),newsCellBean.isCopyrightLock());
                }
            }
        });
    }

    @Override
    protected void setContent(Context context, ISearchBean bean) {
        if (bean instanceof NewsCellBean) {
            setVisibility(true);
            // Title and content go through highlightEmTagText with the cached color, while source
            // and date are set as plain text.
            mTvTitle.setText(HighlightTextUtils.highlightEmTagText(((NewsCellBean) bean).getTitle(), mColorR3));
            mTvContent.setText(HighlightTextUtils.highlightEmTagText(((NewsCellBean) bean).getContent(), mColorR3));
            mTvSource.setText(((NewsCellBean) bean).getBottomLeft());
            mTvDate.setText(((NewsCellBean) bean).getBottomRight());
        } else {
            setVisibility(false);
        }
    }
}
