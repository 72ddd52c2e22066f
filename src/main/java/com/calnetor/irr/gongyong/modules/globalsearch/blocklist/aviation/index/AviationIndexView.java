/*
 * Renders the aviation index block: a header with a filter button and a chart, plus a help link
 * that opens a hint popup. Tapping the filter button asks the presenter for the current options
 * and shows them in a radio popup. The popup's bottom button sends the checked pair back through
 * refreshFilterInfo. The presenter then calls refreshSingleLine or refreshMultiLine, which switch
 * the chart's header rows and the filter row before loading the series.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.aviation.index;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.bean.CheckBoxBean;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.aviation.IAviationContract;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.BlockIndicChartView;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseSimpleTitleView;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.RadioGroupPopupWindow;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AviationIndexView extends BaseSimpleTitleView implements IAviationContract.IIndexView {

    /**
     * These three are null until createHeadView has run, so the refresh and filter-text methods
     * depend on it having been called first.
     */
    View mFilterLayout;
    BlockIndicChartView mChartLayout;
    TextView mFilterContent;

    private RadioGroupPopupWindow mFilterPopupWindow;
    private SimpleHintPopupWindow mHintPopupWindow;

    public AviationIndexView(Context context) {
        super(context);
        // The filter popup is created in portrait mode (isLand false), so it opens at full width
        // from the top.
        mFilterPopupWindow = new RadioGroupPopupWindow(mContext, false);
        mFilterPopupWindow.setBottomButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The checked pair goes to the presenter first, and then the popup closes.
                commitFilter();
                mFilterPopupWindow.dismiss();
            }
        });
    }

    private void commitFilter() {
        if (mFilterPopupWindow != null) {
            Map<String, String> checkedMap = mFilterPopupWindow.getCheckedMap();
            // The presenter is cast only after an instanceof check, so any other presenter type
            // makes the selection a no-op.
            if (getPresenter() instanceof IAviationContract.IIndexPresenter) {
                ((IAviationContract.IIndexPresenter) getPresenter()).refreshFilterInfo(checkedMap);
            }
        }
    }

    @Override
    protected View createHeadView() {
        View view = View.inflate(mContext, R.layout.item_aviation_index, null);
        mFilterContent = (TextView) view.findViewById(R.id.filterContent);
        mChartLayout = (BlockIndicChartView) view.findViewById(R.id.chartLayout);
        mFilterLayout = view.findViewById(R.id.filterBtnLayout);
        // The filter button goes through onViewClicked, which rebuilds the popup's options on
        // every tap.
        mFilterLayout.setOnClickListener(this::onViewClicked);
        initView();
        return view;
    }

    private void initView() {
        // Turns the title's "more" text into a help label; setCompoundDrawables needs explicit
        // bounds, hence setBounds, and the icon goes in the right-hand slot despite the variable
        // name.
        TextView textView = getMoreTextView();
        if (textView != null) {
            textView.setText("说明");
            Drawable left = ContextCompat.getDrawable(mContext, R.drawable.ic_mark_question);
            left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
            textView.setCompoundDrawables(null, null, left, null);
            textView.setCompoundDrawablePadding(ScreenUtils.dp2px(5));
        }
        // The last-value row is enabled by default; refreshMultiLine hides its container again.
        mChartLayout.setLastValueVisible(true);
        mChartLayout.setOnLandBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                jumpLand();
            }
        });
    }

    private void jumpLand() {
        // Opens the landscape page by its ARouter path, with no extras attached to the navigation.
        ARouter.getInstance().build("/search/aviation/index/land").navigation();
    }

    public void onViewClicked(View view) {
        VdsAgent.lambdaOnClick(view);
        if (getPresenter() != null && getPresenter() instanceof IAviationContract.IIndexPresenter) {
            // Options are fetched from the presenter on each tap, so the popup shows the latest
            // filter reply and selection.
            LinkedHashMap<String, List<CheckBoxBean>> filterMap = ((IAviationContract.IIndexPresenter) getPresenter()).getFilterMap();
            mFilterPopupWindow.setDataMap(filterMap);
            mFilterPopupWindow.show(getBoxView());
        }
    }

    @Override
    public void setFilterDataView(String data) {
        mFilterContent.setText(data);
    }

    @Override
    public void showHintPopupWindow(String title, String content) {
        // The hint popup is created lazily in portrait mode and then reused; if it is already
        // showing, only its text changes.
        if (mHintPopupWindow == null) {
            mHintPopupWindow = new SimpleHintPopupWindow(mContext, false);
        }
        mHintPopupWindow.setHintText(title, content);
        if (!mHintPopupWindow.isShowing()) {
            mHintPopupWindow.show(getBoxView());
        }
    }

    @Override
    public void refreshSingleLine(DataSlotBean dataProvider) {
        // In the single-line layout the last-value row and the filter row are shown and the label
        // row is hidden; each visibility change is also reported to VdsAgent.
        mChartLayout.mLandHeaderContainer.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mChartLayout.mLandHeaderContainer, View.GONE);
        mChartLayout.mHeaderContainer.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mChartLayout.mHeaderContainer, View.VISIBLE);
        mChartLayout.mLastValueContainer.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mChartLayout.mLastValueContainer, View.VISIBLE);
        mChartLayout.mLabelContainer.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mChartLayout.mLabelContainer, View.GONE);
        mFilterLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mFilterLayout, View.VISIBLE);
        mChartLayout.setSlotInfo(dataProvider);
    }

    @Override
    public void refreshMultiLine(DataSlotBean dataProvider) {
        // In the multi-line layout the label row replaces the last-value row and the filter row is
        // hidden.
        mChartLayout.mLandHeaderContainer.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mChartLayout.mLandHeaderContainer, View.GONE);
        mChartLayout.mHeaderContainer.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mChartLayout.mHeaderContainer, View.VISIBLE);
        mChartLayout.mLastValueContainer.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mChartLayout.mLastValueContainer, View.GONE);
        mChartLayout.mLabelContainer.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mChartLayout.mLabelContainer, View.VISIBLE);
        mFilterLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mFilterLayout, View.GONE);
        mChartLayout.setSlotInfo(dataProvider);
    }
}
