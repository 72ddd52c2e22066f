/*
 * Builds the aviation exact-view header: a filter summary line above an indicator chart, plus a
 * radio-group popup for choosing filter values. Tapping the filter button asks the presenter for
 * the filter map, fills the popup with it and shows the popup anchored to the box view. The
 * popup's bottom button sends the checked values to the presenter and then closes the popup. The
 * chart's landscape button routes to "/search/aviation/exact/land", and the presenter pushes slot
 * data and summary text back through the contract setters.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.aviation.exact;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.bean.CheckBoxBean;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.aviation.IAviationContract;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.BlockIndicChartView;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseSimpleTitleView;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.RadioGroupPopupWindow;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AviationExactView extends BaseSimpleTitleView implements IAviationContract.IExactView{

    TextView mFilterContent;
    BlockIndicChartView mChartLayout;

    /**
     * One popup is built with the view and reused for every filter tap, so its data map is
     * replaced on each show rather than rebuilt.
     */
    private RadioGroupPopupWindow mFilterPopupWindow = new RadioGroupPopupWindow(mContext,false);

    public AviationExactView(Context context) {
        super(context);
        // Commit runs before dismiss, so the checked map is read while the popup still holds the
        // user's choices.
        mFilterPopupWindow.setBottomButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitFilter();
                mFilterPopupWindow.dismiss();
            }
        });
    }

    //提交过滤条件
    private void commitFilter(){
        if(mFilterPopupWindow!=null){
            Map<String, String> checkedMap = mFilterPopupWindow.getCheckedMap();
            // A null or differently typed presenter fails this check, so the selection is silently
            // dropped.
            if(getPresenter() instanceof IAviationContract.IExactPresenter){
                ((IAviationContract.IExactPresenter) getPresenter()).refreshFilterInfo(checkedMap);
            }
        }
    }

    @Override
    protected View createHeadView() {
        View headView = View.inflate(mContext, R.layout.item_aviation_index, null);
        mFilterContent = (TextView) headView.findViewById(R.id.filterContent);
        mChartLayout = (BlockIndicChartView) headView.findViewById(R.id.chartLayout);
        View filterBtn = headView.findViewById(R.id.filterBtnLayout);
        filterBtn.setOnClickListener(this::onViewClicked);
        // Must come after the findViewById calls, because initView dereferences mChartLayout.
        initView();
        return headView;
    }

    public void onViewClicked(View view) {
        // Only an index presenter can supply the filter map; with any other presenter the tap does
        // nothing.
        if(getPresenter()!=null&&getPresenter() instanceof IAviationContract.IIndexPresenter){
            LinkedHashMap<String, List<CheckBoxBean>> filterMap = ((IAviationContract.IIndexPresenter) getPresenter()).getFilterMap();
            mFilterPopupWindow.setDataMap(filterMap);
            mFilterPopupWindow.show(getBoxView());
        }
    }

    private void initView(){
        //显示可全屏操作
        mChartLayout.mHeaderContainer.setVisibility(View.VISIBLE);
        mChartLayout.mLandHeaderContainer.setVisibility(View.GONE);
        mChartLayout.mLastValueContainer.setVisibility(View.VISIBLE);
        mChartLayout.mLabelContainer.setVisibility(View.GONE);
        mChartLayout.setOnLandBtnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                jumpLand();
            }
        });
    }

    private void jumpLand(){
        ARouter.getInstance().build("/search/aviation/exact/land").navigation();
    }

    @Override
    public void setSlotInfo(DataSlotBean slotBean) {
        mChartLayout.setSlotInfo(slotBean);
    }
    @Override
    public void setFilterBtnData(String filterSb) {
        mFilterContent.setText(filterSb);
    }
}
