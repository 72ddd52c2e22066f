/*
 * Shows research-report items as a horizontal pager of cards. A subclass supplies the page layout
 * through getLayoutId. createItemView inflates that layout for each page, and createItemHolder
 * wraps the view in a Holder that binds one ReportNetBean.DataBean. The adapter installed in init
 * narrows pages to 80% width when there are two or more items, so part of the next page is
 * visible. The module type stored by setModuleType is handed to each Holder when it is created,
 * and a tapped Holder opens the report detail route and sends click tracking.
 */
package com.calnetor.irr.home.homev2.main.card.cards.reportlist;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_view.holder.BaseClickHolder;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.common_view.widget.tag.TagContainerLayout;
import com.calnetor.common_view.widget.tag.TagView;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.view.ultraviewpager.BaseUltraViewPagerWrapper;
import com.calnetor.irr.home.R;
import com.calnetor.iia.report.common.bean.ReportNetBean;
import com.calnetor.irr.home.utils.HomeTrackUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractViewPageWrapper extends BaseUltraViewPagerWrapper<ReportNetBean.DataBean>{
    public AbstractViewPageWrapper(Context context) {
        super(context);
    }

    public AbstractViewPageWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init() {
        setAdapter(new Adapter() {
            @Override
            public float getPageWidth(int position) {
                final List<ReportNetBean.DataBean> list = getList();
                if (list != null && list.size() > 1) {
                    return 0.8f;
                }
                return super.getPageWidth(position);
            }
        });
    }

    @Override
    protected BaseHolder<ReportNetBean.DataBean> createItemHolder(Context context, View itemView, int position) {
        // The current mModuleType is passed by value. Calling setModuleType after a holder exists
        // does not change that holder's tracking.
        return new Holder(context, itemView, mModuleType);
    }

    @Override
    protected View createItemView(Context context, ViewGroup parent, int position) {
        // The view is not attached here because the pager adds it itself. Passing the parent still
        // gives the inflated root its layout params.
        return LayoutInflater.from(context)
                .inflate(getLayoutId(), parent, false);
    }

    public abstract int getLayoutId();

    /**
     * Null means holders skip the module-specific click tracking and send only the fixed
     * report-cell event.
     */
    private Integer mModuleType;

    public void setModuleType(Integer moduleType) {
        this.mModuleType = moduleType;
    }

    public static class Holder extends BaseClickHolder<ReportNetBean.DataBean> {

        TextView mTvTitle;
        TextView mTvTarget;
        TextView mTvTargetDesc;
        TextView mTvTicker;
        TextView mTvContent;
        TagContainerLayout mTagGroup;

        String mNoData;

        Holder(Context context, View itemView, Integer moduleType) {
            // On click, the handler reads the holder's current bean, so it always uses the last
            // bound item. It opens the detail route with that item's report id as a long "id"
            // extra. It then sends a click event with fixed module, page and click ids, and adds
            // feed module tracking only when a module type was given.
            super(context, itemView, holder -> {
                ARouter
                        .getInstance()
                        .build("/outreport/detail")
                        .withLong("id", ((ReportNetBean.DataBean) holder.getBean()).getReportId())
                        .navigation();
                Tracking.INSTANCE.getHelper()
                        .clickTrack(new ClickTrackInfo.Builder()
                                .setModuleId(3)
                                .setPageId(1)
                                .setClickId(22)
                                .setName("研究报告Cell")
                                .build());

                if (moduleType != null) {
                    HomeTrackUtils.clickFeedFuncCardTrack(moduleType);
                }
            });
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvTarget = itemView.findViewById(R.id.tv_target);
            mTvTargetDesc = itemView.findViewById(R.id.tv_target_desc);
            mTvTicker = itemView.findViewById(R.id.tv_ticker);

            mTvContent = itemView.findViewById(R.id.tv_content);
            mTagGroup = itemView.findViewById(R.id.tag_container);

            // The placeholder is resolved once per holder and reused by checkString for every
            // bind.
            mNoData = context.getString(R.string.no_data);
        }

        @Override
        protected void setContent(Context context, ReportNetBean.DataBean data) {
            if (data != null) {
                setVisibility(true);
                // Tags are hidden first so that a reused holder whose new item has no label list
                // does not keep the previous item's tags. A non-null but empty list still makes
                // the container visible with no tags.
                mTagGroup.setVisibility(View.GONE);

                mTvTitle.setText(checkString(data.getStockNM()));
                mTvTicker.setText(data.getTicker());
                // The percent text is blank and the description row hidden under the same
                // condition: null, NaN or infinite values.
                mTvTarget.setText(checkPercentNumber(data.getTargetChgPct()));
                mTvTarget.setTextColor(ContextCompat.getColor(mContext, getColor(data.getTargetChgPct())));
                mTvTargetDesc.setVisibility(descVisibility(data.getTargetChgPct()) ? View.VISIBLE : View.GONE);

                mTvContent.setText(checkString(data.getReportTitle()));


                if (data.getLabelList() != null) {
                    List<ReportNetBean.DataBean.LabelListBean> list = data.getLabelList();
                    // At most two labels are shown; for example, five labels keep only the first
                    // two. subList is a view over the bean's list, not a copy.
                    if (list.size() > 2) list = list.subList(0, 2);
                    List<TagView.TagItem> tags = new ArrayList<>();
                    for (ReportNetBean.DataBean.LabelListBean labelListBean : list) {
                        tags.add(new TagView.TagItem(labelListBean.getLabelNM(), labelListBean));
                    }
                    mTagGroup.setTags(tags);
                    mTagGroup.setVisibility(View.VISIBLE);
                }
            } else {
                // A null item hides the holder instead of showing placeholders.
                setVisibility(false);
            }
        }

        /**
         * Picks a color resource by sign: 2.5 gives color_R3, -1.0 gives color_G3, and 0, null or
         * NaN give color_H8, because NaN fails both comparisons.
         */
        private int getColor(Double value) {
            if (value != null) {
                if (value > 0) return R.color.color_R3;
                if (value < 0) return R.color.color_G3;
                return R.color.color_H8;
            } else {
                return R.color.color_H8;
            }
        }

        private String checkString(String s) {
            // Null and "" both become the no-data placeholder.
            return TextUtils.isEmpty(s) ? mNoData : s;
        }

        private String checkPercentNumber(Double value) {
            // Math.abs(value) < Double.MAX_VALUE rules out both infinities, so only finite numbers
            // are formatted.
            if (value != null && !value.isNaN() && Math.abs(value) < Double.MAX_VALUE) {
                return NumberFormatUtils.anyNumber2StringWithPercent(value);
            }
            return "";
        }

        private boolean descVisibility(Double value) {
            return value != null && !value.isNaN() && Math.abs(value) < Double.MAX_VALUE;
        }
    }
}
