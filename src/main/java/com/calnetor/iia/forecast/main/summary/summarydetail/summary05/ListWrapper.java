/*
 * Renders message groups in a linear layout. Each item shows the group's icon and label followed
 * by up to five numbered news rows. MessageSummaryView builds the ListBean items and marks the
 * last one, and this wrapper uses that flag to hide the divider under the final group. Tapping a
 * news row routes through OuterNewsService, looked up via ARouter, and records a click track.
 */
package com.calnetor.iia.forecast.main.summary.summarydetail.summary05;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.forecast.R;
import com.calnetor.iia.forecast.common.bean.response.MessagePlaneBean;
import com.calnetor.iia.forecast.main.summary.common.MessageCellView;
import com.calnetor.iia.module_common.base.wrapper.BaseListLinearLayoutWrapper;
import com.calnetor.irr.rrp_api.news.OuterNewsService;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class ListWrapper extends BaseListLinearLayoutWrapper<ListBean> {

    ListWrapper(View view) {
        super(view, 3);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.forecast_item_summary_message;
    }

    @Override
    protected BaseHolder<ListBean> createItemHolder(Context context, View view) {
        return new Holder(context, view);
    }

    /**
     * Binds one ListBean, which wraps a MessagePlaneBean, to the item layout.
     */
    class Holder extends BaseHolder<ListBean> {

        TextView mTvTitle;
        LinearLayout mContainer;
        View mDivider;

        Holder(Context context, View view) {
            super(context, view);
            mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            mContainer = (LinearLayout) view.findViewById(R.id.ll_container);
            mDivider = view.findViewById(R.id.v_divider);
        }

        @Override
        protected void setContent(Context context, ListBean bean) {
            MessagePlaneBean messagePlaneBean = bean.getBean();

            // The group string picks both the icon and the label. "hot" and "marco" get their own,
            // and any other value falls back to the "other" icon and label.
            Drawable drawable = getGroupDrawable(messagePlaneBean.getGroup());
            // setCompoundDrawables draws using the drawable's bounds, so a 15 dp square is set
            // first, converted to pixels.
            drawable.setBounds(0, 0, ScreenUtils.dp2px(15), ScreenUtils.dp2px(15));
            mTvTitle.setCompoundDrawables(drawable, null, null, null);
            mTvTitle.setText(getGroupDesc(messagePlaneBean.getGroup()));

            // News rows are added only when the group's list has entries.
            if (!CollectionUtils.isEmpty(messagePlaneBean.getNewsList())) {
                int i = 0;
                // show at most 5 news items per group
                for (MessagePlaneBean.NewsListBean newsItem : messagePlaneBean.getNewsList()) {
                    // The counter caps the rows: a list of seven shows rows numbered 1 to 5 and
                    // drops the rest.
                    if (i >= 5) {
                        break;
                    }
                    MessageCellView messageCellView = new MessageCellView(context);
                    // Numbering is i + 1, so the first row reads "1. " followed by the title, and
                    // the abstract is the content.
                    messageCellView.setSubtitleAndContent(String.format("%s. %s", i + 1, newsItem.getTitle()), newsItem.getAbs());
                    messageCellView.setOnClickListener(v -> {
                        VdsAgent.lambdaOnClick(v);
                        // If no service is found, the jump is skipped but the click is still
                        // tracked (module 7, page 5, click 2).
                        OuterNewsService service = ARouter.getInstance().navigation(OuterNewsService.class);
                        if (service != null) {
                            service.adaptNewsJump(String.valueOf(newsItem.getNewsId()), newsItem.getInfoUrl(), newsItem.getCopyrightLock());
                        }
                        Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                                .setModuleId(7)
                                .setPageId(5)
                                .setName("股票")
                                .setClickId(2)
                                .build());
                    });
                    mContainer.addView(messageCellView);
                    i++;
                }
            }
            // Only the item flagged as last line hides its divider.
            int visibility = bean.isLastLine() ? View.GONE : View.VISIBLE;
            mDivider.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(mDivider, visibility);
        }

        private String getGroupDesc(String group) {
            switch (group) {
                case "hot":
                    return "热门";
                case "marco":
                    return "宏观";
                case "other":
                default:
                    return "其他";
            }
        }

        private Drawable getGroupDrawable(String group) {
            switch (group) {
                case "hot":
                    return ContextCompat.getDrawable(mContext, R.drawable.forecast_ic_hot);
                case "marco":
                    return ContextCompat.getDrawable(mContext, R.drawable.forecast_ic_marco);
                case "other":
                default:
                    return ContextCompat.getDrawable(mContext, R.drawable.forecast_ic_others);
            }
        }
    }
}
